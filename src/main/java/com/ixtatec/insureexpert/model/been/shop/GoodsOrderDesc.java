/*
 * Summarizes a placed shop order. Money values are kept as strings. Status and pay type are int
 * codes, each with a description string that is stored and returned unchanged. Four money getters
 * (pointsMoney, couponMoney, orderFreight, orderAmount) turn null into "0". The create, update and
 * pay dates turn null into "", and getExpireTime turns null into "2". Each default is written back
 * into its field. originalTotlePrice, the status and pay-type descriptions, and businessNo have no
 * default and may come back null.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

public class GoodsOrderDesc extends BaseBean {

    /** 订单ID */
    private int id;
    /** 订单编号 */
    private String orderCode;
    /** 积分抵扣金额 */
    private String pointsMoney;
    /** 优惠券抵扣金额 */
    private String couponMoney;
    /** 运费 */
    private String orderFreight;
    /** 商品总价 */
    private String originalTotlePrice;
    /**   订单金额（抵扣后订单总价） */
    private String orderAmount;

    /** 订单状态 */
    private int orderStatus;

    /** 支付类型 */
    private int payType;

    /** 订单状态描述*/
    private String orderStatusDesc;
     /** 支付类型描述*/
    private String paytypeDesc;
    /** 创建日期 */
    private String createdate;
    /** 更新日期 */
    private String updatedate;
    /** 付款时间 */
    private String paydate;
    /** 过期时间 */
    private String expireTime;
    /** 用户id */
    private int userId;

    /**
     * Returned as stored; 0 when never set.
     */
    private int addressId;

    // 总金额
    private int totleAmount;

    private String businessNo;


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

    public String getPointsMoney() {
        // Null becomes "0" and is kept in the field. The date getters use "" instead.
        if (pointsMoney == null) pointsMoney = "0";
        return pointsMoney;
    }

    public void setPointsMoney(String pointsMoney) {
        this.pointsMoney = pointsMoney;
    }

    public String getCouponMoney() {
        if (couponMoney == null) couponMoney = "0";
        return couponMoney;

    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getOrderFreight() {
        if(orderFreight == null)orderFreight = "0";
        return orderFreight;

    }

    public void setOrderFreight(String orderFreight) {
        this.orderFreight = orderFreight;
    }

    public String getOriginalTotlePrice() {
        // No default, unlike the other money getters: returns null until set.
        return originalTotlePrice;
    }

    public void setOriginalTotlePrice(String originalTotlePrice) {
        this.originalTotlePrice = originalTotlePrice;
    }

    public String getOrderAmount() {
        if (orderAmount == null) orderAmount = "0";
        return orderAmount;

    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getCreatedate() {
        if(createdate == null)createdate = "";
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getUpdatedate() {
        if(updatedate == null)updatedate = "";
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getPaydate() {
        if(paydate == null)paydate = "";
        return paydate;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public String getExpireTime() {
        // A null expiry becomes the literal "2" and is stored, matching CustomizGoodsOrder.
        if(expireTime == null)expireTime = "2";
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getTotleAmount() {
        return totleAmount;
    }

    public void setTotleAmount(int totleAmount) {
        this.totleAmount = totleAmount;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getPaytypeDesc() {
        return paytypeDesc;
    }

    public void setPaytypeDesc(String paytypeDesc) {
        this.paytypeDesc = paytypeDesc;
    }

    public String getOrderStatusDesc() {
        // Returns null when unset, whereas CustomizGoodsOrder's getter gives "".
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
