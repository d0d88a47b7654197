/*
 * Holds one message with its id, type, receiving user id, title, content, url and a long creation
 * time. Each starts at 0 or "", so the getters return non-null values unless a setter is passed
 * null.
 */
package com.ixtatec.insureexpert.model.been;

/**
 * Description : 消息二级界面
 */
public class NoticeSecondBeen {
    private int id = 0;
    private int messageType = 0;
    private int receiveUserId = 0;
    private String title = "";
    private String messageContent = "";
    private String url = "";
    private long createtime = 0;

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * As in NoticeBeen, accessor names use underscores (getMessage_type, getReceive_user_id,
     * getMessage_content) while the fields are camelCase, so binding by property name sees the
     * underscore forms.
     */
    public int getMessage_type() {
        return messageType;
    }

    public void setMessage_type(int messageType) {
        this.messageType = messageType;
    }

    public int getReceive_user_id() {
        return receiveUserId;
    }

    public void setReceive_user_id(int receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage_content() {
        return messageContent;
    }

    public void setMessage_content(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
