/*
 * Holds one page of expert articles, whose element type adds nothing to ArticleBeen, along with
 * the total count and a next-page check.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家文章分页
 */
public class ExpertArticlePage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<ExpertArticleBeen> list;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<ExpertArticleBeen> getList() {
        // Creating and keeping the list on first read means callers can add to getList() directly
        // even when the source carried no list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ExpertArticleBeen> list) {
        this.list = list;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
