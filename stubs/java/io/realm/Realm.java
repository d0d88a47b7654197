// Stand-in for Realm: the names the app calls on Realm in full, over the in-memory store of q (the
// same class under its short name). init starts an empty store, as the store lives as long as the
// app's process.
package io.realm;

import android.content.Context;

public class Realm extends q {

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        tables.clear();
        liveResults.clear();
        changed.clear();
    }

    /**
     * setDefaultConfiguration. Every instance works on the one in-memory store.
     */
    public static void c(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * executeTransaction
     */
    public void a(Transaction transaction) {
        b();
        transaction.execute(this);
        c();
    }

    public <E extends x> RealmQuery<E> where(Class<E> clazz) {
        return a(clazz);
    }

    /**
     * copyFromRealm: a copy that is not kept in the store.
     */
    public <E extends x> E c(E object) {
        return copy(object);
    }
}
