/*
 * Holds an int id and a name as a Realm object, in the same pattern as KeyValueBeen. The public
 * getters and setters go through realmGet$/realmSet$ from TestBeenRealmProxyInterface, so a proxy
 * subclass can supply its own storage.
 */
package com.ixtatec.insureexpert.model.been;

import io.realm.RealmObject;
import io.realm.TestBeenRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Description : 测试
 */
public class TestBeen extends RealmObject implements TestBeenRealmProxyInterface{

    private int id;
    private String name;
    public TestBeen() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Setting the defaults after injecting the proxy context gives id 0 and name "" rather
        // than null.
        realmSet$id(0);
        realmSet$name("");
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$name() {
        return name;
    }
}
