/*
 * Carries one page of follow or fan entries with the overall count; the list getter never hands
 * back null, and the next-page check compares page numbers the caller supplies rather than
 * totalSize.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.FollowFansBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注/粉丝分页
 */
public class FollowFansPage extends BaseBean {
    private int totalSize;
    /**
     * Caches the answer of the latest isHaveNextPage call; false until that method runs.
     */
    private boolean isHaveNextPage = false;
    private List<FollowFansBean> dataList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<FollowFansBean> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<FollowFansBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // For example curPage 2 of totalPage 3 gives true, while 3 of 3 gives false.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
