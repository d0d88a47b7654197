/*
 * Identifies a user by string id, name and avatar url. All three are supplied to the only
 * constructor and can be changed later through setters.
 */
package com.ixtatec.insureexpert.model;

public class User {
    private String id;
    private String name;
    private String headUrl;

    public User(String id, String name, String headUrl){
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Joins the three fields into one readable line; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "id = " + id + "; name = " + name + "; headUrl = " + headUrl;
    }
}
