// Stand-in for Realm's RealmResults: the objects a query found, as a list.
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

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final Field sortField;
    private final Sort sortOrder;
    private final List<E> objects = new ArrayList<>();
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(RealmQuery<E> query, Field sortField, Sort sortOrder) {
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
                    Comparable l = (Comparable) Realm.read(sortField, left);
                    Comparable r = (Comparable) Realm.read(sortField, right);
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
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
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
     * No write transaction is needed here, unlike Realm, which throws IllegalStateException when
     * objects are deleted outside one.
     */
    public void deleteAllFromRealm() {
        Realm.table(type()).removeAll(objects);
        Realm.changed.add(type());
        objects.clear();
    }

    /**
     * The listener is called at once here, before any commit, unlike Realm, which calls it only
     * once the results change.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listeners.isEmpty()) {
            Realm.liveResults.add(this);
        }
        listeners.add(listener);
        listener.onChange(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        // By identity: results as lists are equal whenever they hold the same objects.
        for (Iterator<RealmResults<?>> it = Realm.liveResults.iterator(); it.hasNext(); ) {
            if (it.next() == this) {
                it.remove();
            }
        }
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<E>(query, Realm.field(type(), fieldName), sortOrder);
    }
}
