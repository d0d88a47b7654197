/*
 * Holds one VIP article category: a display name, a picture URL and an integer category id, each
 * with a plain getter and setter.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * VIP文章分类
 */
public class VipArticleCategory extends BaseBean {
    private String name;
    private String image_url;
    /**
     * Reads 0 until set, since it is a primitive int.
     */
    private int academyType; // 分类id

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getAcademyType() {
        return academyType;
    }

    public void setAcademyType(int academyType) {
        this.academyType = academyType;
    }
}
