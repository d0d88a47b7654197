/*
 * Pairs a goods ID with its attribute text.
 */
package com.ixtatec.insureexpert.model.been.shop;

import android.text.TextUtils;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * <p/>
 * 商品属性
 */
public class GoodsPro extends BaseBean {
    private int goodsId;    // 商品ID
    private String goodspro;    // 商品属性

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * A null or empty attribute is replaced with an empty string and stored back, so callers never
     * get null.
     */
    public String getGoodspro() {
        if (TextUtils.isEmpty(goodspro)) {
            goodspro = "";
        }
        return goodspro;
    }

    public void setGoodspro(String goodspro) {
        this.goodspro = goodspro;
    }
}
