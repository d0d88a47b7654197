/*
 * Minimal holder for one apprentice record with an int id and two Strings, nickname and headicon,
 * copied in and out without any checks.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 徒弟
 */
public class DiscipleBean extends BaseBean {
    /**
     * Defaults to 0 when no value has been set.
     */
    private int id;
    private String nickname;
    private String headicon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadicon() {
        return headicon;
    }

    public void setHeadicon(String headicon) {
        this.headicon = headicon;
    }
}
