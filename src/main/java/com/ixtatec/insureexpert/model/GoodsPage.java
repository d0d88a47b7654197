/*
 * Holds one page of goods with the total count and a next-page flag derived from caller-supplied
 * page numbers.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.shop.Goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分页
 */
public class GoodsPage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<Goods> list;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<Goods> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<Goods> list) {
        // Stores the given reference as is; passing null makes the next getList call create a
        // fresh empty list.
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
