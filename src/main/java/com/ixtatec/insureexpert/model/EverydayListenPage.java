/*
 * Holds one page of daily listening items with total and page sizes. getDataList creates and keeps
 * an empty list when none was set, so it never returns null.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.EverydayListen;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日听分页
 */

public class EverydayListenPage extends BaseBean {
    private int totalSize;
    private int pageSize;
    private boolean isHaveNextPage = false;

    private List<EverydayListen> dataList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setDataList(List<EverydayListen> dataList) {
        this.dataList = dataList;
    }

    public List<EverydayListen> getDataList() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Also saves the result in isHaveNextPage; for example, totalPage 0 with curPage 0 yields
     * false.
     */
    public boolean isHaveNextPage(int totalPage,int curPage) {
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
