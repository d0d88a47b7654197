/*
 * Data holder for one showcase case, combining category, display text and review outcome; getters
 * and setters only copy values, and no field is validated or derived from another.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 精彩案例
 */
public class CaseBean extends BaseBean {
    private int id;
    /**
     * tag_id and tag_name arrive side by side and are never checked against each other here.
     */
    private int tag_id; // 分类id
    private String tag_name; // 分类名称
    private String title;
    private String cover_pic;
    private String background; // 案例背景
    private String content;
    /**
     * Stored as a raw int; the meaning of each number is not defined in this class.
     */
    private int review_status; // 审核状态
    /**
     * Set independently of review_status, so a reason may be present whatever the status holds.
     */
    private String failure_reason; // 审核失败原因
    /**
     * Kept as a String, so any date parsing or comparison happens outside this class.
     */
    private String lastupdatetime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReview_status() {
        return review_status;
    }

    public void setReview_status(int review_status) {
        this.review_status = review_status;
    }

    public String getFailure_reason() {
        return failure_reason;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }
}
