// Stand-in for Realm's OrderedRealmCollection: results that can be sorted by a field.
package io.realm;

public interface OrderedRealmCollection<E extends RealmModel> {
    /**
     * The same objects ordered by the named field.
     */
    RealmResults<E> sort(String fieldName, Sort sortOrder);
}
