/*
 * Holds one page of coupons from a paged response: the total count, the coupon list, and a
 * next-page check that works only from the page numbers the caller passes in.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.shop.Coupons;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券分页
 */
public class CouponsPage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<Coupons> list;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<Coupons> getList() {
        // Created lazily, so callers always get a list, empty when the response carried none.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<Coupons> list) {
        this.list = list;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // Also stored in the field; curPage 0 of totalPage 0 gives false, as does any curPage at
        // or past totalPage.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
