/*
 * Holds one coupon's data on top of BaseBean. The getters for name, start date, expiry date and
 * type name replace a null field with "" and store it, so callers never see null text from them.
 * The two money getters scale positive stored values down by 100 before returning them.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

public class Coupons extends BaseBean {

    /** 优惠券id */
    private int couponId;
    /**优惠券编码 */
    private String couponCode;
    /** 优惠券名称 */
    private String couponName;
    /** 开始时间 */
    private String startdate;
    /** 结束时间 */
    private String expirationDdate;
    /** 优惠券类型 */
    private String couponType;
    /** 下单满多少 */
    private int fullAmount;
    /** 优惠券面额 */
    private int couponRule;
    /** 判断是否已领取和使用 */
    private int ucId;
    private String coupontypeName;
    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        // The "" is written back into the field, so after the first read the field itself is no
        // longer null.
        if(couponName == null)couponName = "";
        return couponName;

    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getStartdate() {
        if(startdate == null)startdate = "";
        return startdate;

    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getExpirationDdate() {
        if(expirationDdate == null)expirationDdate = "";
        return expirationDdate;

    }

    public void setExpirationDdate(String expirationDdate) {
        this.expirationDdate = expirationDdate;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }


    public int getCouponRule() {
        // Integer division drops the fraction: a stored 1050 reads as 10, and 0 or a negative
        // value comes back unchanged. The setter takes the unscaled value, so passing this
        // getter's result back into setCouponRule would shrink it by 100 again on the next read.
        return (couponRule > 0) ? couponRule / 100 : couponRule;
    }

    public void setCouponRule(int couponRule) {
        this.couponRule = couponRule;
    }

    public int getFullAmount() {
        // Same scaling as getCouponRule: a stored 20000 reads as 200, and 199 reads as 1.
        return (fullAmount > 0) ? fullAmount / 100 : fullAmount;

    }

    public void setFullAmount(int fullAmount) {
        this.fullAmount = fullAmount;
    }

    public int getUcId() {
        return ucId;
    }

    public void setUcId(int ucId) {
        this.ucId = ucId;
    }

    public String getCoupontypeName() {
        if(coupontypeName == null)coupontypeName = "";
        return coupontypeName;
    }

    public void setCoupontypeName(String coupontypeName) {
        this.coupontypeName = coupontypeName;
    }
}
