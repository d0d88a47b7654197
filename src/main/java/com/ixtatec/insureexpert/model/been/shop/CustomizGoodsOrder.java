/*
 * Describes one customized-goods order: codes, SKU, quantity, user, paid amount, dates, status
 * code and its text, pay-type text, the linked PersonalCustomiz and the goods in it. Most getters
 * return the field as stored, null included. The exceptions are getOrderStatusDesc, which turns
 * null into "", and getExpireTime, which turns null into "2"; both store that default in the
 * field.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

/**
 * 定制商品订单描述
 */
public class CustomizGoodsOrder extends BaseBean {

    /** 订单id */
    private int id;
    /** 订单编号 */
    private String orderCode;
    /** 商品SKU */
    private String goodsSKU;
    /** 商品数量 */
    private int goodsNumber;
    /** 用户id */
    private int userId;
    /** 支付金额 */
    private double payMoney;
    /** 创建时间 */
    private String createdate;
    /** 更新时间 */
    private String updatedate;
    /** 过期时间 */
    private String expireTime;
    /** 订单状态 */
    private int orderStatus;
    /** 订单状态描述 */
    private String orderStatusDesc;

    /** 支付方式书描述 */
    private String  paytypeDesc;

    public String getPaytypeDesc() {
        return paytypeDesc;
    }

    public void setPaytypeDesc(String paytypeDesc) {
        this.paytypeDesc = paytypeDesc;
    }

    /**
     * Declared after the pay-type accessors but is an ordinary field. getPersonalCustomiz returns
     * null until it is set.
     */
    private PersonalCustomiz personalCustomiz;

    /**
     * Holds Goods items, so each entry carries that class's price and quantity fallbacks.
     */
    private List<Goods> goodsInfos;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getGoodsSKU() {
        return goodsSKU;
    }

    public void setGoodsSKU(String goodsSKU) {
        this.goodsSKU = goodsSKU;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returned exactly as stored; no scaling like the Coupons money getters.
     */
    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


    public String getOrderStatusDesc() {
        // Null becomes "" and is kept in the field.
        if(orderStatusDesc == null)orderStatusDesc = "";
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getExpireTime() {
        // A null expiry is replaced by the literal "2" and stored. GoodsOrderDesc.getExpireTime
        // uses the same default.
        if(expireTime == null)expireTime = "2";
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public PersonalCustomiz getPersonalCustomiz() {
        return personalCustomiz;
    }

    public void setPersonalCustomiz(PersonalCustomiz personalCustomiz) {
        this.personalCustomiz = personalCustomiz;
    }

    public List<Goods> getGoodsInfos() {
        // Unlike the list getters in CustomMadeGoodsHome, this one gives no empty default, so it
        // returns null until setGoodsInfos is called.
        return goodsInfos;
    }

    public void setGoodsInfos(List<Goods> goodsInfos) {
        this.goodsInfos = goodsInfos;
    }
}
