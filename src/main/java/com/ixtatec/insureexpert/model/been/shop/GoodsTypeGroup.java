/*
 * Groups goods entries under one display style: bannerType holds a style code, the GOODS_TYPE
 * constants name the codes 0 to 5, and homeAdvertList holds the entries shown in that style.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

/**
 * <p>
 * 商品分类集合
 */
public class GoodsTypeGroup extends BaseBean {
    /**
     * 显示Banner
     */
    public static final int GOODS_TYPE_0 = 0;
    /**
     * 大图显示商品
     */
    public static final int GOODS_TYPE_1 = 1;
    /**
     * 不留遗憾
     */
    public static final int GOODS_TYPE_2 = 2;
    /**
     * 自定义个性化
     */
    public static final int GOODS_TYPE_3 = 3;
    /**
     * 特惠专场
     */
    public static final int GOODS_TYPE_4 = 4;
    /**
     * 样式商品
     */
    public static final int GOODS_TYPE_5 = 5;

    /**
     * 商品样式
     */
    private int bannerType;
    /**
     * 商品分类列表
     */
    private List<GoodsType> homeAdvertList;

    /**
     * Returns the stored code unchecked; nothing here limits it to the 0 to 5 range of the
     * constants.
     */
    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * This is null until it is set; no empty-list default is supplied.
     */
    public List<GoodsType> getHomeAdvertList() {
        return homeAdvertList;
    }

    public void setHomeAdvertList(List<GoodsType> homeAdvertList) {
        this.homeAdvertList = homeAdvertList;
    }
}
