/*
 * Holds a shopping cart: the number of selected entries, the total quantity, the total as a string
 * and the goods list. Values are stored as set, and nothing is computed here.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

/**
 * 购物车
 */
public class ShoppingCart extends BaseBean {
    private int count; // 选中的商品条数
    private int totleSize; // 总数量
    /**
     * Kept as text, so the total is shown as given rather than recalculated from the list.
     */
    private String totle; // 合计总数
    private List<Goods> list; // 商品列表

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotleSize() {
        return totleSize;
    }

    public void setTotleSize(int totleSize) {
        this.totleSize = totleSize;
    }

    public String getTotle() {
        return totle;
    }

    public void setTotle(String totle) {
        this.totle = totle;
    }

    public List<Goods> getList() {
        return list;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }
}
