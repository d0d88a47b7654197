// Stand-in for Realm's RealmResults (called ab in the app): the objects a query found, as a list.
// Results with change listeners stay live: each commit that changes their model class runs the
// query again and tells the listeners.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ab<E extends x> extends AbstractList<E> implements o<E> {
    private final RealmQuery<E> query;
    private final Field sortField;
    private final Sort sortOrder;
    private final List<E> objects = new ArrayList<>();
    private final List<s<ab<E>>> listeners = new ArrayList<>();

    ab(RealmQuery<E> query, Field sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        load();
    }

    private void load() {
        objects.clear();
        objects.addAll(query.find());
        if (sortField != null) {
            Collections.sort(objects, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E left, E right) {
                    Comparable l = (Comparable) q.read(sortField, left);
                    Comparable r = (Comparable) q.read(sortField, right);
                    if (l == null || r == null) {
                        return l == r ? 0 : (l == null ? -1 : 1);
                    }
                    return l.compareTo(r);
                }
            });
            if (sortOrder == Sort.DESCENDING) {
                Collections.reverse(objects);
            }
        }
    }

    Class<E> type() {
        return query.type;
    }

    void reload() {
        load();
        for (s<ab<E>> listener : new ArrayList<>(listeners)) {
            listener.a(this);
        }
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * deleteAllFromRealm
     */
    public void a() {
        q.table(type()).removeAll(objects);
        q.changed.add(type());
        objects.clear();
    }

    /**
     * addChangeListener
     */
    public void a(s<ab<E>> listener) {
        if (listeners.isEmpty()) {
            q.liveResults.add(this);
        }
        listeners.add(listener);
        listener.a(this);
    }

    /**
     * removeAllChangeListeners
     */
    public void d() {
        listeners.clear();
        // By identity: results as lists are equal whenever they hold the same objects.
        for (Iterator<ab<?>> it = q.liveResults.iterator(); it.hasNext(); ) {
            if (it.next() == this) {
                it.remove();
            }
        }
    }

    @Override
    public ab<E> a(String fieldName, Sort sortOrder) {
        return new ab<E>(query, q.field(type(), fieldName), sortOrder);
    }
}
