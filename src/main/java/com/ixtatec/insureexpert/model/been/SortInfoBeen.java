/*
 * Pairs a numeric category code with its display name; both are set and read without any checks.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 分类信息
 */
public class SortInfoBeen extends BaseBean {
    /**
     * Defaults to 0 until set.
     */
    private int sortCode;
    private String sortName;

    public int getSortCode() {
        return sortCode;
    }

    public void setSortCode(int sortCode) {
        this.sortCode = sortCode;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
