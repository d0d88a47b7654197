/*
 * Holds one goods order's detail as a plain data holder: the order description, courier info,
 * shipping address, chosen goods list, an after-sale status code and the seconds left before the
 * order times out. Every getter returns the stored field unchanged, so the three object fields and
 * the list stay null until they are set.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

/**
 * <p>
 * 商品订单详情
 */
public class GoodsOrderInfo extends BaseBean {
    /**
     * 订单信息
     */
    private GoodsOrderDesc orderInfo = null;
    /**
     * 物流信息
     */
    private CourierInfo courierInfo = null;
    /**
     * 收货地址信息
     */
    private ShippingAddress addressInfo = null;
    /**
     * 已选择的商品列表
     */
    private List<Goods> list = null;
    /**
     * 售后服务状态
     */
    private int saleServiceStatus = 0;
    /**
     * 订单超时时间还剩余多少秒
     */
    private int expireTime = 0;

    public GoodsOrderDesc getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(GoodsOrderDesc orderInfo) {
        this.orderInfo = orderInfo;
    }

    public CourierInfo getCourierInfo() {
        return courierInfo;
    }

    public void setCourierInfo(CourierInfo courierInfo) {
        this.courierInfo = courierInfo;
    }

    public ShippingAddress getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(ShippingAddress addressInfo) {
        this.addressInfo = addressInfo;
    }

    public List<Goods> getList() {
        return list;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }

    public int getSaleServiceStatus() {
        return saleServiceStatus;
    }

    public void setSaleServiceStatus(int saleServiceStatus) {
        this.saleServiceStatus = saleServiceStatus;
    }

    /**
     * This is the remaining-seconds value as it was stored; no countdown happens here, so it
     * reflects the moment it was set and stays 0 if it was never set.
     */
    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }
}
