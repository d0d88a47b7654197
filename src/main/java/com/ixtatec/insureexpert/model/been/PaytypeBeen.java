/*
 * Holds one payment option's id, type, name, icon and a double deposit, with accessors named
 * pay_type and pay_name while the fields are camelCase.
 */
package com.ixtatec.insureexpert.model.been;

/**
 * Description :支付的bean
 */
public class PaytypeBeen {

    private int id;
    private int payType;
    private String payName;
    private String icon;
    private double deposit;

    /**
     * The deposit is a binary floating-point double, so sums can show rounding, such as 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPay_type() {
        return this.payType;
    }

    public void setPay_type(int payType) {
        this.payType = payType;
    }

    public String getPay_name() {
        return this.payName;
    }

    public void setPay_name(String payName) {
        this.payName = payName;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
