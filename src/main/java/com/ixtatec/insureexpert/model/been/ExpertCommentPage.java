/*
 * Holds one page of expert messages with the total count; the list getter supplies an empty list
 * rather than null.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家留言分页
 */
public class ExpertCommentPage extends BaseBean {
    private int totalSize;
    /**
     * Starts false and changes only when isHaveNextPage runs.
     */
    private boolean isHaveNextPage = false;
    private List<ExpertCommentBean> dataList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<ExpertCommentBean> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<ExpertCommentBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // Only the caller's numbers matter: curPage 1, totalPage 1 gives false; curPage 1,
        // totalPage 4 gives true.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
