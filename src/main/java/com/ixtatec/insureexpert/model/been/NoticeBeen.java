/*
 * Holds an entry's id, type, unread count, icon, name, last message text and read flag. Each field
 * is initialised, so the getters return 0, "" or false until set.
 */
package com.ixtatec.insureexpert.model.been;

/**
 * Description : 消息中心的javabean
 */
public class NoticeBeen {
    private int id = 0;
    private int messageType = 0;
    private int unreadMessageCount = 0;
    private String icon = "";
    private String name = "";
    private String lastMessageContent = "";
    private boolean read = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessors use underscore names such as getMessage_type and getUnread_message_count while
     * the fields are camelCase. Code that binds by accessor name therefore sees message_type and
     * unread_message_count, so keep the two in step when renaming.
     */
    public int getMessage_type() {
        return messageType;
    }

    public void setMessage_type(int messageType) {
        this.messageType = messageType;
    }

    public int getUnread_message_count() {
        return unreadMessageCount;
    }

    public void setUnread_message_count(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
