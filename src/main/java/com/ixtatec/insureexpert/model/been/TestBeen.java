package com.ixtatec.insureexpert.model.been;

import io.realm.RealmObject;
import io.realm.ag;
import io.realm.internal.RealmObjectProxy;

/**
 * Description : 测试
 */
public class TestBeen extends RealmObject implements ag{

    private int id;
    private String name;
    /**
     * Id starts at 0 and name at "", so getters return no null on a fresh instance.
     */
    public TestBeen() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        a(0);
        a("");
    }

    public int getId() {
        return a();
    }

    public void setId(int id) {
        a(id);
    }

    public String getName() {
        return b();
    }

    /**
     * Name is written through a(String) but read through b(). The overloads a(int) and a(String)
     * set different fields.
     */
    public void setName(String name) {
        a(name);
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public void a(int id) {
        this.id = id;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public String b() {
        return name;
    }
}
