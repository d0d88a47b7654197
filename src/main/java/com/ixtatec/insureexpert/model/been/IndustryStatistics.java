/*
 * Carries a pair of strings, a statistic and its value, with plain setters and getters that return
 * null until set; it extends BaseBean.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * Description :  行业统计返回的javabean
 */
public class IndustryStatistics extends BaseBean{

    private String statistics_value;
    private String statistics;
    public void setStatistics_value(String statistics_value) {
        this.statistics_value = statistics_value;
    }
    public String getStatistics_value() {
        return statistics_value;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }
    public String getStatistics() {
        return statistics;
    }


}
