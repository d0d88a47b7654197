/*
 * Bundles one page of invitations with the total record count; getDataList never returns null and
 * isHaveNextPage records its own result.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.InvitationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请函分页
 */
public class InvitationBeanPage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<InvitationBean> dataList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<InvitationBean> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<InvitationBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        // Strict comparison: when curPage equals totalPage, including both 0 for an empty result,
        // there is no next page.
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
