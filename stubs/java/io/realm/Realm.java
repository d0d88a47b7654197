// Stand-in for Realm: an in-memory store of model objects, kept by model class for as long as the
// app's process runs, so init starts an empty store.
// The models carry no primary-key annotation, so the store takes a model's first field as its key:
// saving an object whose key is stored already updates the stored object.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm {

    /**
     * Stored objects by model class. A query finds these objects themselves, as Realm hands out
     * managed objects; copyFromRealm gives copies.
     */
    static final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();

    /**
     * Results that have change listeners. A commit runs again those whose model class it changed.
     */
    static final List<RealmResults<?>> liveResults = new ArrayList<>();

    /**
     * Model classes changed since the last commit.
     */
    static final Set<Class<?>> changed = new HashSet<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        tables.clear();
        liveResults.clear();
        changed.clear();
    }

    /**
     * Every instance works on the one in-memory store.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Writes go to the store at once; the commit tells the listeners.
     */
    public void beginTransaction() {
    }

    /**
     * Live results of the changed classes load again and tell their listeners.
     */
    public void commitTransaction() {
        List<RealmResults<?>> toTell = new ArrayList<>();
        for (RealmResults<?> results : liveResults) {
            if (changed.contains(results.type())) {
                toTell.add(results);
            }
        }
        changed.clear();
        for (RealmResults<?> results : toTell) {
            results.reload();
        }
    }

    /**
     * The store keeps a copy, or updates the stored object with the same key.
     */
    public void copyToRealmOrUpdate(RealmModel object) {
        Class<?> type = object.getClass();
        List<Field> fields = fields(type);
        Object key = read(fields.get(0), object);
        changed.add(type);
        for (RealmModel stored : table(type)) {
            if (Objects.equals(read(fields.get(0), stored), key)) {
                for (Field field : fields) {
                    write(field, stored, read(field, object));
                }
                return;
            }
        }
        table(type).add(copy(object));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(clazz);
    }

    /**
     * A copy that is not kept in the store.
     */
    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    /**
     * Copies that are not kept in the store.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /**
     * The store stays in memory whatever instance is closed.
     */
    public void close() {
    }

    static List<RealmModel> table(Class<?> type) {
        List<RealmModel> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }

    /**
     * The stored fields of a model class, in the order they are declared.
     */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            List<Field> declared = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    declared.add(field);
                }
            }
            fields.addAll(0, declared);
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getSimpleName() + ".");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : fields(object.getClass())) {
                write(field, copy, read(field, object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
