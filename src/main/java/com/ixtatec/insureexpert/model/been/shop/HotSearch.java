/*
 * Holds the default search word and the list of hot search words as set; getList returns null
 * until a list is assigned.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

/**
 * 热门搜索
 */
public class HotSearch extends BaseBean {
    private String defaultKey; // 默认搜索词
    private List<String> list; // 热门搜索词

    public String getDefaultKey() {
        return defaultKey;
    }

    public void setDefaultKey(String defaultKey) {
        this.defaultKey = defaultKey;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
