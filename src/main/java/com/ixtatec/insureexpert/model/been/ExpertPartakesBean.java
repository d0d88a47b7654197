/*
 * Extends PartakesBeen with a float score for the course, adding only its getter and setter.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.PartakesBeen;

/**
 * 专家主讲课程，即 PartakesBeen 加上课程评分
 */
public class ExpertPartakesBean extends PartakesBeen {
    private float score; // 评分

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
