/*
 * Holds a button entry's id, name, icon, type, sort and enable values as plain fields with setters
 * and getters, extending BaseBean. No getter supplies a default, so string fields stay null until
 * set.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * Description :  首页按钮 javabean
 */
public class HomeButton extends BaseBean {

    private int id;
    /**
     * Both time fields are kept as strings, unlike the long dates of ExpertNewsBean, so any
     * parsing or comparison has to happen in the caller.
     */
    private String createtime;
    private String lastupdatetime;
    /**
     * Field and accessor names keep the underscore form, for example module_name with
     * getModule_name, so a rename should change both together.
     */
    private String module_name;
    private String icon;
    private int module_type;
    private int sort_type;
    private int enable_status;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setEnable_status(int enable_status) {
        this.enable_status = enable_status;
    }

    public int getEnable_status() {
        return enable_status;
    }

}
