/*
 * Pairs a list of custom-made goods categories with a list of goods types. Both getters create and
 * store an empty ArrayList when the field is null, so callers can iterate or add without a null
 * check. Items added to that list stay in the bean.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CustomMadeGoodsHome extends BaseBean {

    private List<CustomMadeGoodsCategory> goodsModelList;
    private List<GoodsType> advertTypeList;

    public List<CustomMadeGoodsCategory> getGoodsModelList() {
        if(goodsModelList == null)goodsModelList = new ArrayList<>();
        return goodsModelList;
    }

    public void setGoodsModelList(List<CustomMadeGoodsCategory> goodsModelList) {
        this.goodsModelList = goodsModelList;
    }

    public List<GoodsType> getAdvertTypeList() {
        if(advertTypeList == null)advertTypeList = new ArrayList<>();
        return advertTypeList;
    }

    public void setAdvertTypeList(List<GoodsType> advertTypeList) {
        this.advertTypeList = advertTypeList;
    }
}
