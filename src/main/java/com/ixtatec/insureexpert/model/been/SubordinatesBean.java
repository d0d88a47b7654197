/*
 * Holds one subordinate user with contact details, a registration time and a real-name status, all
 * copied in and out unchecked.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 下级
 */
public class SubordinatesBean extends BaseBean {
    private int id;
    private String name;
    private String mobile;
    /**
     * A String, so callers must parse it to a number before using it as a time.
     */
    private String createtime; // 注册时间(毫秒)
    /**
     * An int rather than a boolean; only 1 is documented, and other values are stored unchecked.
     */
    private int verified; // 1已实名

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }
}
