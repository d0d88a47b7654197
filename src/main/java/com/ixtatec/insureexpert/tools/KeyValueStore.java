/*
 * Stores string pairs in the default Realm as KeyValueBeen objects: save writes inside a
 * transaction and get reads the value back by key, each opening and closing its own Realm
 * instance. get returns an empty string when no object has the key.
 */
package com.ixtatec.insureexpert.tools;

import com.ixtatec.insureexpert.model.been.KeyValueBeen;

import io.realm.Realm;

/**
 * KeyValueStore对数据的存储
 */

public class KeyValueStore {

    public static void save(final String key, final String value) {
        final Realm mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                KeyValueBeen keyValue = new KeyValueBeen();
                keyValue.setKey(key);
                keyValue.setValue(value);
                // copyToRealmOrUpdate replaces a stored object with the same primary key instead
                // of adding another one.
                realm.copyToRealmOrUpdate(keyValue);
            }
        });
        mRealm.close();
    }
    public static String get(final String key) {
        final Realm mRealm = Realm.getDefaultInstance();
        KeyValueBeen item = mRealm.where(KeyValueBeen.class)
                .equalTo("key", key)
                .findFirst();
        String result = "";
        if (null != item) {
            // The value is read before close, since a managed Realm object cannot be used after
            // its Realm is closed.
            result = item.getValue();
        }
        mRealm.close();
        return result;
    }

}
