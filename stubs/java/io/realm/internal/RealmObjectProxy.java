// Stand-in for Realm's RealmObjectProxy: the interface of the proxies Realm generates for managed
// objects. The in-memory store keeps plain model objects, so nothing here implements it; the models
// only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
