/*
 * Stores a key and a value string as a Realm object. The public getters and setters go through the
 * realmGet$/realmSet$ accessors of KeyValueBeenRealmProxyInterface, so a Realm proxy subclass that
 * overrides them reads and writes its own storage instead of the plain fields.
 */
package com.ixtatec.insureexpert.model.been;

import io.realm.KeyValueBeenRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Description : 键值对 数据实体
 */
public class KeyValueBeen extends RealmObject implements KeyValueBeenRealmProxyInterface{
    private String key;
    private String value;

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    public KeyValueBeen() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults are set through realmSet$ after the proxy context is injected, so both fields
        // start as "" rather than null.
        realmSet$key("");
        realmSet$value("");
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
