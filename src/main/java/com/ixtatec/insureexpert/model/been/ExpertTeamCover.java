/*
 * Groups an expert id and a head title with a list of ExpertTeamCoverBean items, extending
 * BaseBean.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

public class ExpertTeamCover extends BaseBean{

    private int expertId;
    private String headTitle;
    private List<ExpertTeamCoverBean> list;


    public int getExpertId() {
        return expertId;
    }

    public void setExpertId(int expertId) {
        this.expertId = expertId;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    /**
     * Returns the stored list reference as is, which is null until setList is called, so callers
     * should check for null.
     */
    public List<ExpertTeamCoverBean> getList() {
        return list;
    }

    public void setList(List<ExpertTeamCoverBean> list) {
        this.list = list;
    }
}
