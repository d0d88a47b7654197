/*
 * Adds to GoodsOrderDesc the item count and goods of an order. It also has two helpers that format
 * the inherited amount and freight with two decimals.
 */
package com.ixtatec.insureexpert.model.been.shop;

import java.util.List;

/**
 * 商品订单列表项，即 GoodsOrderDesc 加上订单内的商品
 */
public class GoodsOrder extends GoodsOrderDesc {
    private int orderTotle; // 商品件数
    private List<Goods> goodsInfo; // 订单商品

    public int getOrderTotle() {
        return orderTotle;
    }

    public void setOrderTotle(int orderTotle) {
        this.orderTotle = orderTotle;
    }

    public List<Goods> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<Goods> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * 订单金额，保留两位小数
     */
    public String getOrderAmountStr() {
        // Rounds to two places: 12.5 gives "12.50" and 3.456 gives "3.46". String.format uses the
        // default locale, so some locales write a comma instead of a dot.
        return String.format("%.2f", Double.valueOf(getOrderAmount()));
    }

    /**
     * 运费，保留两位小数
     */
    public String getOrderFreightStr() {
        // Same two-decimal format for the freight: 0 gives "0.00".
        return String.format("%.2f", Double.valueOf(getOrderFreight()));
    }
}
