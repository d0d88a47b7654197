package com.ixtatec.insureexpert.model.been;

import io.realm.RealmObject;
import io.realm.i;
import io.realm.internal.RealmObjectProxy;

/**
 * Description : 键值对 数据实体
 */
public class KeyValueBeen extends RealmObject implements i{
    private String key;
    private String value;

    /**
     * Public getters and setters route through a and b, which read and write key and value.
     */
    public String getKey() {
        return a();
    }

    public void setKey(String key) {
        a(key);
    }

    public String getValue() {
        return b();
    }

    public void setValue(String value) {
        b(value);
    }

    /**
     * Key and value start as "", so a new instance returns no null before a setter is called.
     */
    public KeyValueBeen() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        a("");
        b("");
    }

    @Override
    public String a() {
        return key;
    }

    @Override
    public void a(String key) {
        this.key = key;
    }

    @Override
    public String b() {
        return value;
    }

    @Override
    public void b(String value) {
        this.value = value;
    }
}
