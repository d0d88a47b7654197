/*
 * Holds one team-showcase entry for an expert: an id, a heading, the team name and an imgs string,
 * each copied without checks.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 专家团队风采
 */
public class ExpertTeamCoverBean extends BaseBean {
    private int id;
    private String index; // 标题
    private String title; // 团队名称
    /**
     * Kept as one String that this class never splits or validates.
     */
    private String imgs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
