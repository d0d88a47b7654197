/*
 * Holds one follow or fan relation entry: its own id, the other user's id, that user's name and
 * headicon, and a user type.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 关注/粉丝
 */
public class FollowFansBean extends BaseBean {
    /**
     * Defaults to 0 until set.
     */
    private int id;
    private int targetId; // 对方用户id
    private String name;
    private String headicon;
    /**
     * Stored as a raw int, so values other than 0 and 1 are kept as given.
     */
    private int user_type; // 0普通用户 1专家

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadicon() {
        return headicon;
    }

    public void setHeadicon(String headicon) {
        this.headicon = headicon;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
