/*
 * Data holder for the home screen payload, keeping each section in its own list. Each getter
 * returns its stored list as it is. A section whose setter was never called therefore comes back
 * null, and callers need to check before iterating it. Each setter keeps the caller's list
 * reference rather than a copy.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.Advertisement;
import com.ixtatec.insureexpert.model.been.CaseBean;
import com.ixtatec.insureexpert.model.been.EverydayListen;
import com.ixtatec.insureexpert.model.been.HomeButton;
import com.ixtatec.insureexpert.model.been.IndustryStatistics;

import java.util.List;

public class DZJHome {

    private List<Advertisement> homeRotations; //轮播广告
    /**
     * topics and moduleTools share the HomeButton type, so only the field an entry is stored in
     * decides which section it belongs to.
     */
    private List<HomeButton> topics;//热门话题
    private List<HomeButton> moduleTools; //功能模块
    private List<IndustryStatistics> statisticsInfo; //行业统计
    private List<EverydayListen> everyDayLearns; //每日听
    private List<CaseBean> caseInfos; //精彩案例

    public List<Advertisement> getHomeRotations() {
        return homeRotations;
    }

    public void setHomeRotations(List<Advertisement> homeRotations) {
        this.homeRotations = homeRotations;
    }

    public List<HomeButton> getTopics() {
        return topics;
    }

    public void setTopics(List<HomeButton> topics) {
        this.topics = topics;
    }

    public List<HomeButton> getModuleTools() {
        return moduleTools;
    }

    public void setModuleTools(List<HomeButton> moduleTools) {
        this.moduleTools = moduleTools;
    }

    public List<IndustryStatistics> getStatisticsInfo() {
        return statisticsInfo;
    }

    public void setStatisticsInfo(List<IndustryStatistics> statisticsInfo) {
        this.statisticsInfo = statisticsInfo;
    }

    public List<EverydayListen> getEveryDayLearns() {
        return everyDayLearns;
    }

    public void setEveryDayLearns(List<EverydayListen> everyDayLearns) {
        this.everyDayLearns = everyDayLearns;
    }

    public List<CaseBean> getCaseInfos() {
        return caseInfos;
    }

    public void setCaseInfos(List<CaseBean> caseInfos) {
        this.caseInfos = caseInfos;
    }
}
