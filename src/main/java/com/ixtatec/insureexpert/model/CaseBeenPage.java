/*
 * Holds one page of cases with total and page sizes. getDataList never returns null: when no list
 * was set, it creates an empty one and keeps it, so items added to the returned list stay.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.CaseBean;

import java.util.ArrayList;
import java.util.List;

public class CaseBeenPage extends BaseBean {
    private int totalSize;
    private int pageSize;
    private boolean isHaveNextPage = false;
    private List<CaseBean> dataList;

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

    public void setDataList(List<CaseBean> dataList) {
        this.dataList = dataList;
    }

    public List<CaseBean> getDataList() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Stores and returns whether curPage is below totalPage; for example, curPage 1 with totalPage
     * 1 gives false.
     */
    public boolean isHaveNextPage(int totalPage,int curPage) {
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
