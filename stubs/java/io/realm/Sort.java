// Stand-in for Realm's Sort: the order of a sort by field.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
