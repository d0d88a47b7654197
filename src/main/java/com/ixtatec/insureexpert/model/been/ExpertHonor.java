/*
 * Groups a list of ExpertHonorBean entries under an expert id and a heading string. Nothing is
 * defaulted: expertId starts at 0, and headTitle and list stay null until set.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

public class ExpertHonor extends BaseBean {
    private int expertId;
    private String headTitle;
    private List<ExpertHonorBean> list;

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

    public List<ExpertHonorBean> getList() {
        return list;
    }

    public void setList(List<ExpertHonorBean> list) {
        this.list = list;
    }
}
