/*
 * Holds one message left for an expert, with the author's user id, display fields, text and a
 * numeric creation time; a special id value also lets an instance act as a list placeholder.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 专家留言
 */
public class ExpertCommentBean extends BaseBean {
    private int id; // id为-1表示留言输入行
    private int user_id;
    private String nickname;
    private String headicon;
    private String content;
    /**
     * A long is required: millisecond timestamps for current dates exceed the int maximum of
     * 2147483647, which is passed about 24.8 days after the epoch.
     */
    private long createtime; // 毫秒时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
