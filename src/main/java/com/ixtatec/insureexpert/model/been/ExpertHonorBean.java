/*
 * Holds one honor of an expert: an id, a heading string and its content, with plain getters and
 * setters.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 专家荣誉
 */
public class ExpertHonorBean extends BaseBean {
    private int id;
    private String index; // 标题
    /**
     * Stored as given, null included; nothing here trims or checks it.
     */
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
