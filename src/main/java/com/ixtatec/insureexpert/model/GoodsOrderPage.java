/*
 * Wraps one page of goods orders and their total count; the entries sit in a field named list, not
 * dataList as in several sibling page beans.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.shop.GoodsOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单分页
 */
public class GoodsOrderPage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<GoodsOrder> list;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<GoodsOrder> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<GoodsOrder> list) {
        this.list = list;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // Recomputed on each call from the arguments alone, so totalSize does not affect it;
        // curPage 1 with totalPage 2 gives true.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
