/*
 * Holds one group of ArticleBeen items with a style code, a kind code, a kind name and a flag read
 * by isMore, exposed through getters and setters.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

import com.ixtatec.insureexpert.model.been.ArticleBeen;

import java.util.ArrayList;
import java.util.List;

public class YXYFindCategory {
    private int               styleType;
    private int               kindType;
    private String            kindName;
    private List<ArticleBeen> itemList;
    private boolean           more;

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setKindType(int kindType) {
        this.kindType = kindType;
    }

    public int getKindType() {
        return kindType;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    /**
     * Returns "" in place of null and keeps it in the field.
     */
    public String getKindName() {
        if (kindName == null) {
            kindName = "";
        }
        return kindName;
    }

    public void setItemList(List<ArticleBeen> itemList) {
        this.itemList = itemList;
    }

    /**
     * Creates and stores an empty ArrayList when none is set, so the result is never null and
     * items added to it stay in this object. A list passed to setItemList is kept by reference.
     */
    public List<ArticleBeen> getItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        return itemList;
    }
}
