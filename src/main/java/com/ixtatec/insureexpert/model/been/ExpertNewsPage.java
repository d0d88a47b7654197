/*
 * Carries one page of ExpertNewsBean items with the total count and a next-page flag, using the
 * list and getList naming.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家新闻资讯分页
 */
public class ExpertNewsPage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<ExpertNewsBean> list;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<ExpertNewsBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ExpertNewsBean> list) {
        this.list = list;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // Overwrites the field on every call; with curPage 2 and totalPage 2 the result is false.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
