/*
 * Holds one goods advertisement or type entry: a name, a jump URL and a picture URL, stored and
 * returned as plain strings.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 商品广告/类型入口
 */
public class GoodsType extends BaseBean {
    private String name;
    /**
     * Not checked here; whatever string is set is what getUrl returns.
     */
    private String url; // 跳转地址
    private String image_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
