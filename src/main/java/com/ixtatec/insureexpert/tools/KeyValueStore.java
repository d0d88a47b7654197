package com.ixtatec.insureexpert.tools;

import com.ixtatec.insureexpert.model.been.KeyValueBeen;

import io.realm.Realm;

/**
 * KeyValueStore对数据的存储
 */

public class KeyValueStore {

    /**
     * Each call opens its own default Realm instance and closes it after the write transaction.
     */
    public static void save(final String key, final String value) {
        final Realm mRealm = Realm.getDefaultInstance();
        mRealm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                KeyValueBeen keyValue = new KeyValueBeen();
                keyValue.setKey(key);
                keyValue.setValue(value);
                realm.b(keyValue);
            }
        });
        mRealm.close();
    }
    public static String get(final String key) {
        final Realm mRealm = Realm.getDefaultInstance();
        KeyValueBeen item = mRealm.where(KeyValueBeen.class)
                .a("key", key)
                .c();
        mRealm.close();
        // "" is returned when no entry matches the key.
        String result = "";
        if (null != item) {
            result = item.getValue();
        }
        return result;
    }

}
