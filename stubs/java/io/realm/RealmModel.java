// Stand-in for Realm's RealmModel: the mark of a class the store keeps.
package io.realm;

public interface RealmModel {
}
