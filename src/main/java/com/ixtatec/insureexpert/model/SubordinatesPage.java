/*
 * Describes one page of subordinate users along with the total count and the number of them who
 * are real-name verified, mirroring the other page beans plus that extra counter.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.SubordinatesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下级分页
 */
public class SubordinatesPage extends BaseBean {
    private int totalSize;
    /**
     * Kept separately from totalSize and not derived from dataList, so it is only as current as
     * the last setRealCount call.
     */
    private int realCount; // 已实名人数
    private boolean isHaveNextPage = false;
    private List<SubordinatesBean> dataList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getRealCount() {
        return realCount;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public List<SubordinatesBean> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<SubordinatesBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
