/*
 * Holds one page of articles with its total size, page size and page number. The items can arrive
 * under either dataList or list. Whichever getter runs first while its own field is null takes
 * over the other field's list, or creates an empty one if both are null. The getter that runs
 * later then picks up that same list.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.ArticleBeen;

import java.util.ArrayList;
import java.util.List;

/**
 *  文章分页
 */

public class ArticleBeenPage extends BaseBean {
    private int totalSize;
    private int pageSize;
    private int pageNo;
    private boolean isHaveNextPage = false;
    private List<ArticleBeen> dataList;
    private List<ArticleBeen> list;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setDataList(List<ArticleBeen> dataList) {
        this.dataList = dataList;
    }

    public List<ArticleBeen> getDataList() {
        // Once dataList is assigned here, a later setList call no longer changes what this getter
        // returns.
        if(dataList == null){
            if(list!= null){
                dataList = list;
            }else{
                dataList = new ArrayList<>();
            }
        }
        return dataList;
    }

    public List<ArticleBeen> getList() {
        if(list == null){
            if(dataList!=null){
                list = dataList;
            }else{
                list = new ArrayList<>();
            }
        }
        return list;
    }

    public void setList(List<ArticleBeen> list) {
        this.list = list;
    }

    /**
     * Stores and returns whether more pages follow; for example, curPage 2 with totalPage 3 gives
     * true, while curPage 3 gives false.
     */
    public boolean isHaveNextPage(int totalPage,int curPage) {
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
