/*
 * Holds one page of offline learning items with total size, page size and page number. Items may
 * be supplied under either dataList or list. Whichever getter runs first while its own field is
 * null borrows the other field's list, or creates an empty one. So when only one field is set, or
 * neither, both getters end up returning the same list.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.academycenter.OfflineLearning;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下学习
 */

public class OfflineLearningPage extends BaseBean {
    private int totalSize;
    private int pageSize;
    private boolean isHaveNextPage = false;

    private List<OfflineLearning> dataList;
    private int pageNo;
    private List<OfflineLearning> list;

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

    public void setDataList(List<OfflineLearning> dataList) {
        this.dataList = dataList;
    }

    public List<OfflineLearning> getDataList() {
        // After this assignment, setList no longer affects what getDataList returns, because
        // dataList is no longer null.
        if(dataList == null){
            if(list != null){
                dataList = list;
            }else{
                dataList = new ArrayList<>();
            }
        }
        return dataList;
    }

    /**
     * Reads neither totalSize nor pageSize; for example, curPage 3 with totalPage 3 gives false.
     */
    public boolean isHaveNextPage(int totalPage,int curPage) {
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<OfflineLearning> getList() {
        // If setDataList and setList were both given different lists, each getter keeps returning
        // its own list.
        if(list == null){
            if(dataList != null){
                list = dataList;
            }else{
                list = new ArrayList<>();
            }
        }
        return list;
    }

    public void setList(List<OfflineLearning> list) {
        this.list = list;
    }
}
