// Stand-in for Realm's RealmQuery: conditions on the fields of one model class, run over the
// objects the store holds.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends x> {
    final Class<E> type;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<Boolean> greater = new ArrayList<>();

    RealmQuery(Class<E> type) {
        this.type = type;
    }

    /**
     * equalTo
     */
    public RealmQuery<E> a(String fieldName, String value) {
        return add(fieldName, value, false);
    }

    /**
     * equalTo
     */
    public RealmQuery<E> a(String fieldName, int value) {
        return add(fieldName, value, false);
    }

    /**
     * greaterThan
     */
    public RealmQuery<E> a(String fieldName, long value) {
        return add(fieldName, value, true);
    }

    private RealmQuery<E> add(String fieldName, Object value, boolean greaterThan) {
        fields.add(q.field(type, fieldName));
        values.add(value);
        greater.add(greaterThan);
        return this;
    }

    /**
     * findAll. A listener added to the results is told of them at once and after every commit
     * that changes this model class.
     */
    public ab<E> b() {
        return new ab<E>(this, null, null);
    }

    /**
     * findFirst: the stored object, or null when none matches.
     */
    public E c() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> find() {
        List<E> found = new ArrayList<>();
        for (x object : q.table(type)) {
            if (matches(object)) {
                found.add(type.cast(object));
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        for (int n = 0; n < fields.size(); n++) {
            Object stored = q.read(fields.get(n), object);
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
