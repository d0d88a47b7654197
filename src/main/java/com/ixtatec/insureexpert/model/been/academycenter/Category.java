/*
 * Holds one module entry: an id, creation and update timestamps kept as strings, a name, an icon
 * and three int codes. Values are read and written through plain getters and setters with no
 * checks.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

public class Category {

    private int    id;
    private String createTime;
    private String lastUpdateTime;
    private String moduleName;
    private String icon;
    private int    moduleType;
    private int    sortType;
    private int    enableStatus;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Setter and getter use the lowercase name createtime while the field is createTime. The value
     * is stored as given, null included.
     */
    public void setCreatetime(String createtime) {
        this.createTime = createtime;
    }

    public String getCreatetime() {
        return createTime;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastUpdateTime = lastupdatetime;
    }

    public String getLastupdatetime() {
        return lastUpdateTime;
    }

    /**
     * module_name maps to moduleName. The other underscore accessors below map to their camelCase
     * fields the same way.
     */
    public void setModule_name(String module_name) {
        this.moduleName = module_name;
    }

    public String getModule_name() {
        return moduleName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setModule_type(int module_type) {
        this.moduleType = module_type;
    }

    public int getModule_type() {
        return moduleType;
    }

    public void setSort_type(int sort_type) {
        this.sortType = sort_type;
    }

    public int getSort_type() {
        return sortType;
    }

    public void setEnable_status(int enable_status) {
        this.enableStatus = enable_status;
    }

    public int getEnable_status() {
        return enableStatus;
    }
}
