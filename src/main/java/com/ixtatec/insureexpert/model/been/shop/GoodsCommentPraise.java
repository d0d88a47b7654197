/*
 * Holds the praise rate and average score of goods comments as two strings. They are kept as the
 * text given, so no number parsing or formatting happens here.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 商品好评度、平均评分
 */
public class GoodsCommentPraise extends BaseBean {
    private String haopingValue; // 好评度
    private String avgValue; // 平均评分

    public String getHaopingValue() {
        return haopingValue;
    }

    public void setHaopingValue(String haopingValue) {
        this.haopingValue = haopingValue;
    }

    public String getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(String avgValue) {
        this.avgValue = avgValue;
    }
}
