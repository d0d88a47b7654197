/*
 * Stores a search-history entry in Realm as a keyword with a millisecond timestamp. The public
 * getters and setters go through the realmGet$/realmSet$ accessors, which read and write the plain
 * fields. Both constructors stamp the current time.
 */
package com.ixtatec.insureexpert.model.been.shop;

import io.realm.KeywordRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

/**
 * <p/>
 * 搜索历史关键字
 */
public class Keyword extends RealmObject implements KeywordRealmProxyInterface {
    private String keyword;

    private long time;

    public Keyword() {
        setTime(new Date().getTime());
    }

    public Keyword(String keyword) {
        setKeyword(keyword);
        setTime(new Date().getTime());
    }

    public String getKeyword() {
        return realmGet$keyword();
    }

    public void setKeyword(String keyword) {
        realmSet$keyword(keyword);
    }

    /**
     * A stored time of 0 is treated as unset and replaced with the current time, so this getter
     * can write to the object.
     */
    public long getTime() {
        if (realmGet$time() == 0) {
            setTime(new Date().getTime());
        }
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    @Override
    public String realmGet$keyword() {
        return keyword;
    }

    @Override
    public void realmSet$time(long timestamp) {
        this.time = timestamp;
    }

    @Override
    public void realmSet$keyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public long realmGet$time() {
        return time;
    }
}
