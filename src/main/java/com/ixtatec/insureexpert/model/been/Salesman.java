/*
 * Holds one salesman's details, a numeric salesman code plus name, headicon, mobile and qqNumber
 * strings, with plain getters and setters.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 业务员
 */
public class Salesman extends BaseBean {
    /**
     * Stored as an int, so any leading zeros in a code are not kept; the setter accepts any value.
     */
    private int code; // 业务员码
    private String uname;
    private String headicon;
    private String mobile;
    /**
     * A String rather than a number, so it is stored exactly as received.
     */
    private String qqNumber;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getHeadicon() {
        return headicon;
    }

    public void setHeadicon(String headicon) {
        this.headicon = headicon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }
}
