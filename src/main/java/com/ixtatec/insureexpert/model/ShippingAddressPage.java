/*
 * Holds one page of shipping addresses, the total count and a next-page flag; the addresses are
 * exposed through getList and setList.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.shop.ShippingAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址分页
 */
public class ShippingAddressPage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<ShippingAddress> list;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<ShippingAddress> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ShippingAddress> list) {
        this.list = list;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // Depends only on its two arguments: curPage 0 against totalPage 1 gives true, 1 against 1
        // gives false.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
