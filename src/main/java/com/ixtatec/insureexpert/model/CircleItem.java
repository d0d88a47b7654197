/*
 * A circle post keyed by id, holding its list of likes and its list of comments. Both lists stay
 * null until set; nothing here supplies an empty default.
 */
package com.ixtatec.insureexpert.model;

import java.util.List;

/**
 * 圈子条目
 */
public class CircleItem {
    private String id;
    private List<FavortItem> favorters; // 点赞列表
    private List<CommentItem> comments; // 评论列表

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null when no list was set, unlike the page classes, so callers must check.
     */
    public List<FavortItem> getFavorters() {
        return favorters;
    }

    public void setFavorters(List<FavortItem> favorters) {
        this.favorters = favorters;
    }

    public List<CommentItem> getComments() {
        return comments;
    }

    public void setComments(List<CommentItem> comments) {
        this.comments = comments;
    }
}
