/*
 * Plain holder for one carousel ad with its title, image address and jump address, each a String
 * with no checks in the setters.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 轮播广告
 */
public class Advertisement extends BaseBean {
    private String title_name; // 标题
    private String pic_url; // 图片地址
    /**
     * Stored as given; null or empty values pass through unchanged to whoever reads them.
     */
    private String skip_url; // 跳转地址

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getSkip_url() {
        return skip_url;
    }

    public void setSkip_url(String skip_url) {
        this.skip_url = skip_url;
    }
}
