/*
 * Holds one page of custom goods orders from a paged response: the total count, the order list,
 * and a next-page check that works only from the page numbers the caller passes in.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.shop.CustomizGoodsOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制商品订单分页
 */
public class CustomizGoodsOrderPage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<CustomizGoodsOrder> list;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<CustomizGoodsOrder> getList() {
        // Created lazily, so the getter never returns null; setList(null) makes the next call
        // create a fresh empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<CustomizGoodsOrder> list) {
        this.list = list;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // Also stored in the field; curPage 4 of totalPage 5 gives true, curPage 5 gives false.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
