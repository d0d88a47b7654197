/*
 * Holds one after-sale service request on an order. It carries the request's id and code, the
 * order code, a service type, the problem text, pictures, a status with its text, the handling
 * result and the goods involved. Every field is stored and returned as given, with no checks or
 * conversions.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

/**
 * 售后服务
 */
public class AfterSale extends BaseBean {
    private int serviceId; // 售后服务id
    private String serviceCode; // 售后服务编号
    private String ordercode; // 订单编号
    private int serviceType; // 服务类型
    private String serviceContent; // 问题描述
    /**
     * Several picture addresses in one comma-separated string; getPicture returns it unsplit, so
     * callers split it themselves.
     */
    private String picture; // 图片，逗号分隔
    /**
     * Only the value 2, cancelled, is given a meaning here; statusDesc carries the readable text
     * for the status.
     */
    private int status; // 状态 2已撤销
    private String statusDesc; // 状态描述
    private String optionResult; // 处理结果
    /**
     * Null until set. Unlike LiveVideoPage.getList, getGoodsInfo does not replace null with an
     * empty list, so callers check before iterating.
     */
    private List<Goods> goodsInfo; // 售后商品

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getOptionResult() {
        return optionResult;
    }

    public void setOptionResult(String optionResult) {
        this.optionResult = optionResult;
    }

    public List<Goods> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<Goods> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
