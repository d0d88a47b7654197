/*
 * Holds one page of live video items with total and page sizes. getDataList never returns null,
 * because it creates and keeps an empty list when none was set.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.academycenter.LiveVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师大咖分页
 */

public class LiveVideoBeenPage extends BaseBean {
    private int totalSize;
    private int pageSize;
    private boolean isHaveNextPage = false;

    private List<LiveVideo> dataList;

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

    public void setDataList(List<LiveVideo> dataList) {
        this.dataList = dataList;
    }

    public List<LiveVideo> getDataList() {
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * The page counts come from the caller rather than the stored sizes; for example, curPage 2
     * with totalPage 5 gives true.
     */
    public boolean isHaveNextPage(int totalPage,int curPage) {
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
