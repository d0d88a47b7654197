// Stand-in for Realm's RealmQuery: conditions on the fields of one model class, run over the
// objects the store holds.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    final Class<E> type;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<Boolean> greater = new ArrayList<>();

    RealmQuery(Class<E> type) {
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(fieldName, value, true);
    }

    private RealmQuery<E> add(String fieldName, Object value, boolean greaterThan) {
        fields.add(Realm.field(type, fieldName));
        values.add(value);
        greater.add(greaterThan);
        return this;
    }

    /**
     * A listener added to the results is told of them at once and after every commit
     * that changes this model class.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(this, null, null);
    }

    /**
     * The stored object, or null when none matches.
     */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> find() {
        List<E> found = new ArrayList<>();
        for (RealmModel object : Realm.table(type)) {
            if (matches(object)) {
                found.add(type.cast(object));
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        for (int n = 0; n < fields.size(); n++) {
            Object stored = Realm.read(fields.get(n), object);
            if (greater.get(n)) {
                if (((Number) stored).longValue() <= ((Number) values.get(n)).longValue()) {
                    return false;
                }
            } else if (!Objects.equals(stored, values.get(n))) {
                return false;
            }
        }
        return true;
    }
}
