/*
 * Holds one book published by an expert: an id, a heading, the book's name and a cover-image
 * string.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 专家出版书籍
 */
public class ExpertBookBean extends BaseBean {
    /**
     * Primitive int, so an absent value reads as 0.
     */
    private int id;
    private String index; // 标题
    private String bookName; // 书名
    /**
     * Held as one unparsed String; this class does not split or check it.
     */
    private String bookImgs; // 封面图片

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookImgs() {
        return bookImgs;
    }

    public void setBookImgs(String bookImgs) {
        this.bookImgs = bookImgs;
    }
}
