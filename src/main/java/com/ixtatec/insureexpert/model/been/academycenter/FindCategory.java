/*
 * Groups a titled list of ArticleBeen items under two int type codes, with plain getters and
 * setters.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

import com.ixtatec.insureexpert.model.been.ArticleBeen;

import java.util.List;

public class FindCategory {
    private int               mainType;
    private int               vicType;
    private String            title;
    private List<ArticleBeen> items;

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public int getMainType() {
        return mainType;
    }

    public void setVicType(int vicType) {
        this.vicType = vicType;
    }

    public int getVicType() {
        return vicType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getItems. getItems returns null until a list is set.
     */
    public void setItems(List<ArticleBeen> items) {
        this.items = items;
    }

    public List<ArticleBeen> getItems() {
        return items;
    }
}
