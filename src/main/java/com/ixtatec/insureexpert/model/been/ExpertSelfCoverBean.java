/*
 * Holds one expert personal-showcase picture entry as an int id and an imgs string that nothing
 * here parses.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 专家个人风采图片
 */
public class ExpertSelfCoverBean extends BaseBean {
    private int id;
    private String imgs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
