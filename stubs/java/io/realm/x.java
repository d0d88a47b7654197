// Stand-in for Realm's RealmModel (called x in the app): the mark of a class the store keeps.
package io.realm;

public interface x {
}
