/*
 * Extends CommentBean with an integer score; everything else about the comment comes from the
 * parent class.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.been.CommentBean;

/**
 * 商品评论，即 CommentBean 加上评分
 */
public class GoodsComment extends CommentBean {
    private int score; // 评分

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
