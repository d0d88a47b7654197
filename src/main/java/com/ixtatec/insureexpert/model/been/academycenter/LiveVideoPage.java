/*
 * Holds one page of LiveVideo items and a total count. getList never hands back null: on first
 * call it creates an empty list and keeps it, so items added to that result stay in the page.
 * Whether another page exists is computed by isHaveNextPage from page numbers the caller passes.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播分页
 */
public class LiveVideoPage extends BaseBean {
    private int totalSize;
    /**
     * Written only by isHaveNextPage, which keeps its last answer here; it has no getter of its
     * own.
     */
    private boolean isHaveNextPage = false;
    private List<LiveVideo> list;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<LiveVideo> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<LiveVideo> list) {
        this.list = list;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // Strict comparison: totalPage 3 with curPage 2 gives true, with curPage 3 gives false.
        // totalSize plays no part.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
