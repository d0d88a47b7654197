/*
 * Holds one page of disciple records from a paged response: the total count, the record list, and
 * a next-page check that works only from the page numbers the caller passes in.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.DiscipleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 徒弟分页
 */
public class DisciplePage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<DiscipleBean> dataList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<DiscipleBean> getDataList() {
        // Created lazily, so callers get an empty list instead of null when the response carried
        // none.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<DiscipleBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // Also stored in the field; curPage 2 of totalPage 2 gives false, curPage 1 of 2 gives
        // true.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
