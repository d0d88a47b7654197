/*
 * Holds the data for confirming an order: goods, shipping address, chosen coupon, coupon value,
 * the user's points and points used, goods count, freight and totals, plus a salesman code. The
 * getters do not compute any total from the goods list or from one another; each returns what was
 * set. The one default is getSalesmanCode, which turns null into "".
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

public class GoodsOrderConfirm extends BaseBean {

    private List<Goods> goodsList;
    private ShippingAddress userAddress;
    /**
     * A double returned as stored; unlike Coupons.getCouponRule, it is not divided by 100 on read.
     */
    private double couponRule;
    private int userIntegral;
    private int integralUsed;
    private int goodsTotal;
    private double totalFreight;
    private Coupons couponInfo;
    /**
     * Set separately from aggregateAmount below; no getter derives one from the other.
     */
    private double totalAmount;
    private String salesmanCode;

    // 总金额
    private double aggregateAmount;

    public ShippingAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(ShippingAddress userAddress) {
        this.userAddress = userAddress;
    }

    public Coupons getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(Coupons couponInfo) {
        this.couponInfo = couponInfo;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }


    public int getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(int userIntegral) {
        this.userIntegral = userIntegral;
    }

    public int getIntegralUsed() {
        return integralUsed;
    }

    public void setIntegralUsed(int integralUsed) {
        this.integralUsed = integralUsed;
    }

    public int getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(int goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public double getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(double totalFreight) {
        this.totalFreight = totalFreight;
    }

    public double getAggregateAmount() {
        return aggregateAmount;
    }

    public void setAggregateAmount(double aggregateAmount) {
        this.aggregateAmount = aggregateAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getCouponRule() {
        return couponRule;
    }

    public void setCouponRule(double couponRule) {
        this.couponRule = couponRule;
    }

    public String getSalesmanCode() {
        // Null becomes "" and is stored in the field.
        if (salesmanCode == null) salesmanCode = "";
        return salesmanCode;
    }

    public void setSalesmanCode(String salesmanCode) {
        this.salesmanCode = salesmanCode;
    }
}
