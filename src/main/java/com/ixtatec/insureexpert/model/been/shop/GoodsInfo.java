/*
 * Gathers what a product detail view shows: the product, a hot-sale list, cart count, comments,
 * attribute list and praise scores. Two derived getters turn the rating fields into display
 * strings. getHaopingdu picks between its own percentage, the nested GoodsCommentPraise value, or
 * a fixed text. getAvgpingfen reads only the nested object. The other accessors return fields as
 * stored, null lists included.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

public class GoodsInfo extends BaseBean {

    /** 商品信息 */
    private Goods goodsInfo;
    /** 热销产品集合 */
    private List<Goods> hotList;
    /** 购物车数量 */
    private int carCount;
    /** 评论总数 */
    private int commentCount;
    /** 好评度 */
    private double haopingValue;
    /** 精准度、质量、服务评分信息 */
    private GoodsCommentPraise goodsValue;
    private List<GoodsComment> commentList;

    private List<GoodsPro> prolist;     //商品属性

    public List<GoodsPro> getProlist() {
        return prolist;
    }

    public void setProlist(List<GoodsPro> prolist) {
        this.prolist = prolist;
    }

    public Goods getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(Goods goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<Goods> getHotList() {
        return hotList;
    }

    public void setHotList(List<Goods> hotList) {
        this.hotList = hotList;
    }

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public double getHaopingValue() {
        return haopingValue;
    }

    public void setHaopingValue(double haopingValue) {
        this.haopingValue = haopingValue;
    }

    public GoodsCommentPraise getGoodsValue() {
        return goodsValue;
    }

    public void setGoodsValue(GoodsCommentPraise goodsValue) {
        this.goodsValue = goodsValue;
    }

    public String getHaopingdu(){

        // Worked through: commentCount 5 and haopingValue 98.5 give "98.5%". The same count with
        // haopingValue 0 defers to goodsValue.getHaopingValue(), or gives "0.00%" when goodsValue
        // is null. A commentCount of 0 or less always gives "100%". Because a double is
        // concatenated, 98 shows as "98.0%".
        if(commentCount > 0) return haopingValue > 0 ? haopingValue + "%" : (goodsValue != null ? goodsValue.getHaopingValue() : "0.00%");
        else return "100%";
    }

    public String getAvgpingfen(){
        // Gives "0" when no praise object is set.
        return goodsValue != null ? goodsValue.getAvgValue() : "0";
    }

    public List<GoodsComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<GoodsComment> commentList) {
        this.commentList = commentList;
    }
}
