/*
 * Holds one insurance company as an integer code and a name, with plain accessors; the code reads
 * 0 until set.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 保险公司
 */
public class Company extends BaseBean {
    private int code; // 公司编码
    private String name; // 公司名称

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
