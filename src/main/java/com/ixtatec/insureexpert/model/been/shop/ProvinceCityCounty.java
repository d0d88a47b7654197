/*
 * Holds one province, city or county entry as an integer area code and its name, with plain
 * getters and setters.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 省市县
 */
public class ProvinceCityCounty extends BaseBean {
    private int code; // 地区编码
    private String areaname; // 地区名称

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
}
