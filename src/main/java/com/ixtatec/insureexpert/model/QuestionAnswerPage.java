/*
 * Carries one page of question-and-answer items plus the total count, with a lazily created list
 * and a next-page check.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.model.been.QuestionAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答分页
 */
public class QuestionAnswerPage extends BaseBean {
    private int totalSize;
    private boolean isHaveNextPage = false;
    private List<QuestionAnswer> dataList;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<QuestionAnswer> getDataList() {
        // A null list, whether never set or reset through setDataList(null), is replaced by an
        // empty ArrayList that is then kept.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setDataList(List<QuestionAnswer> dataList) {
        this.dataList = dataList;
    }

    /**
     * 是否还有下一页: curPage < totalPage
     */
    public boolean isHaveNextPage(int totalPage, int curPage) {
        isHaveNextPage = curPage < totalPage;
        return isHaveNextPage;
    }
}
