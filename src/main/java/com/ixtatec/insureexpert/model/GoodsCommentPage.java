/*
 * Holds one page of product comments plus the total record count, in the same shape as the other
 * paging beans.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.shop.GoodsComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论分页
 */
public class GoodsCommentPage extends BaseBean {
    private int totalSize;
    /**
     * Starts false and is written only by isHaveNextPage.
     */
    private boolean isHaveNextPage = false;
    private List<GoodsComment> dataList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<GoodsComment> getDataList() {
        // Lazily creates an empty list and keeps it, so items added through the returned list stay
        // in this object.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<GoodsComment> dataList) {
        this.dataList = dataList;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // E.g. curPage 3 with totalPage 3 yields false.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
