/*
 * A single comment: its id, author, the user it replies to, and its text. Only the id can be read
 * back here; the other fields are only set.
 */
package com.ixtatec.insureexpert.model;

/**
 * 评论
 */
public class CommentItem {
    private String id;
    private User user;
    /**
     * Left null when the comment replies to no one in particular.
     */
    private User toReplyUser; // 被回复的人
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setToReplyUser(User toReplyUser) {
        this.toReplyUser = toReplyUser;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
