/*
 * A single like, made of its id and the liking user; only the id can be read back.
 */
package com.ixtatec.insureexpert.model;

/**
 * 点赞
 */
public class FavortItem {
    private String id;
    private User user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
