/*
 * Holds one personal customization request: customer name, mobile number, job number, goods
 * quantity and requirement text, with no validation of any field.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * <p/>
 * 个性化定制
 */
public class PersonalCustomiz extends BaseBean {
    private String customName;  // 名字
    private String mobileNumber;    // 手机号
    private String jobNumber;   // 职工号
    private int goodsNumber;    // 商品数量
    private String customDesc;  // 定制要求

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /**
     * Each String getter in this class replaces a null field with an empty string and stores it,
     * so reads never return null; unlike GoodsPro, an empty string that was already set is
     * returned as is.
     */
    public String getCustomName() {
        if (customName == null) {
            customName = "";
        }
        return customName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMobileNumber() {
        if (mobileNumber == null) {
            mobileNumber = "";
        }
        return mobileNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getJobNumber() {
        if (jobNumber == null) {
            jobNumber = "";
        }
        return jobNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    /**
     * The quantity has no bound check; it defaults to 0 and can hold a negative value if one is
     * set.
     */
    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setCustomDesc(String customDesc) {
        this.customDesc = customDesc;
    }

    public String getCustomDesc() {
        if (customDesc == null) {
            customDesc = "";
        }
        return customDesc;
    }
}
