// Stand-in for Realm's OrderedRealmCollection (called o in the app): results that can be sorted by
// a field.
package io.realm;

public interface o<E extends x> {
    /**
     * sort: the same objects ordered by the named field.
     */
    ab<E> a(String fieldName, Sort sortOrder);
}
