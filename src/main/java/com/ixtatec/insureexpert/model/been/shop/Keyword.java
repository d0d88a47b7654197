package com.ixtatec.insureexpert.model.been.shop;

import io.realm.RealmObject;
import io.realm.k;

import java.util.Date;

/**
 * <p/>
 * 搜索历史关键字
 */
public class Keyword extends RealmObject implements k {
    private String keyword;

    private long time;

    /**
     * Both constructors stamp the current time in milliseconds, so a new keyword never starts with
     * time 0.
     */
    public Keyword() {
        setTime(new Date().getTime());
    }

    public Keyword(String keyword) {
        setKeyword(keyword);
        setTime(new Date().getTime());
    }

    public String getKeyword() {
        return a();
    }

    public void setKeyword(String keyword) {
        a(keyword);
    }

    /**
     * A stored 0 counts as unset: reading it replaces it with the current time and writes that
     * back.
     */
    public long getTime() {
        if (b() == 0) {
            setTime(new Date().getTime());
        }
        return b();
    }

    public void setTime(long time) {
        a(time);
    }

    @Override
    public String a() {
        return keyword;
    }

    @Override
    public void a(long timestamp) {
        this.time = timestamp;
    }

    @Override
    public void a(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public long b() {
        return time;
    }
}
