/*
 * Holds one invitation template: the template id, its name and the template image address, all
 * copied without checks.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 邀请函模板
 */
public class InvitationTemplateBean extends BaseBean {
    /**
     * The value an InvitationBean refers to through templatetype, per the two field comments.
     */
    private int id; // 模板id
    private String name; // 模板名称
    private String url; // 模板图片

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
