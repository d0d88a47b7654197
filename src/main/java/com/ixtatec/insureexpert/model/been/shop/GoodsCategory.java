/*
 * Holds one goods category as an integer id and a name, with plain getters and setters and no
 * validation.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 商品分类
 */
public class GoodsCategory extends BaseBean {
    /**
     * Reads 0 until set.
     */
    private int categoryid;
    private String categoryname;

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }
}
