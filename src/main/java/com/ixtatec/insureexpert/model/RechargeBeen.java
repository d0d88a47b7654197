/*
 * Holds one recharge option: its id, whole-number price and amount, a type flag and a remark. Each
 * is exposed through an unchecked getter and setter.
 */
package com.ixtatec.insureexpert.model;

/**
 * 充值数据
 */

public class RechargeBeen {
    /**
     * id 序号
     * amount_value 充值数量
     * remark 充值备注
     * price 金额
     * type //是否是热门  0 不是 1 是
     */
    private int id;
    /**
     * Price is an int, so no fractional amount can be stored, unlike the float prices of the
     * article beans.
     */
    private int price;
    private int type;
    private int amount_value;

    /**
     * Has no initialiser, so it reads as null until set.
     */
    private String remark;

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAmount_value() {
        return amount_value;
    }

    public void setAmount_value(int amount_value) {
        this.amount_value = amount_value;
    }
}
