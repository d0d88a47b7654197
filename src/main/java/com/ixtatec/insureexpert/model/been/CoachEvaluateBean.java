/*
 * Holds one coaching evaluation: a numeric score, free text and a comma-separated tag string that
 * is stored unsplit.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 辅导评价
 */
public class CoachEvaluateBean extends BaseBean {
    /**
     * An int with no range check in the setter, so any value the source supplies is kept.
     */
    private int score; // 评分
    private String content;
    private String tag_content; // 评价标签，逗号分隔

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTag_content() {
        return tag_content;
    }

    public void setTag_content(String tag_content) {
        this.tag_content = tag_content;
    }
}
