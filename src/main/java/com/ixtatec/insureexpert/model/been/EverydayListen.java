/*
 * Holds one daily-listening entry that points at separate content through targetid, with text, an
 * audio address and a collected flag; all access is plain get and set.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 每日听
 */
public class EverydayListen extends BaseBean {
    /**
     * Distinct from targetid, which the field comment marks as the content id; the two are never
     * compared here.
     */
    private int id;
    private int targetid; // 每日听内容id
    private String title;
    private String content;
    private String media_url; // 音频地址
    private String tagName;
    /**
     * Creation time is kept as an unparsed String.
     */
    private String createtime;
    private boolean collect_status; // 是否收藏

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTargetid() {
        return targetid;
    }

    public void setTargetid(int targetid) {
        this.targetid = targetid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * Defaults to false, meaning not collected, until a value is set.
     */
    public void setCollect_status(boolean collect_status) {
        this.collect_status = collect_status;
    }

    public boolean getCollect_status() {
        return collect_status;
    }
}
