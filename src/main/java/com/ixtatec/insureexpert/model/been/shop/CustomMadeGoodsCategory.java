/*
 * Holds one category of custom-made goods: an id, a name, an icon and the goods listed under it,
 * each with a plain getter and setter.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

/**
 * 定制商品分类
 */
public class CustomMadeGoodsCategory extends BaseBean {
    private int categoryId;
    private String categoryName;
    private String icon;
    /**
     * Returned by getGoodsList exactly as set, so it is null until a list is assigned and callers
     * must check before iterating.
     */
    private List<Goods> goodsList; // 分类下的商品

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }
}
