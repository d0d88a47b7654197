// Stand-in for Realm's RealmChangeListener: told the new contents of the results it listens to.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
