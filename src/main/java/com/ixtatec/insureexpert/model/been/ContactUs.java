/*
 * Holds four contact channels as plain strings. Each getter replaces a null field with an empty
 * string and stores it, so reads never return null. Setters store values unchanged, including
 * null.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

public class ContactUs extends BaseBean {
    private String wechatcode; //微信号
    private String mobile; //电话
    private String qq; //QQ
    private String email; //邮箱地址

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        if (mobile == null)
            mobile = "";
        return mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }


    public String getQq() {
        if (qq == null)
            qq = "";
        return qq;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        if (email == null)
            email = "";
        return email;
    }


    public void setWechatcode(String wechatcode) {
        this.wechatcode = wechatcode;
    }

    public String getWechatcode() {
        if (wechatcode == null)
            wechatcode = "";
        return wechatcode;
    }

}
