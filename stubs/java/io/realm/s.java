// Stand-in for Realm's RealmChangeListener (called s in the app): told the new contents of the
// results it listens to.
package io.realm;

public interface s<T> {
    void a(T t);
}
