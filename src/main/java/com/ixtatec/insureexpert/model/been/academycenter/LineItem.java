/*
 * Groups a titled list of OfflineLearning entries under two int type codes, with plain getters and
 * setters.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

import java.util.List;

public class LineItem {
    private int                    mainType;
    private int                    vicType;
    private String                 title;
    private List<OfflineLearning> items;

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
     * Keeps the given list by reference, so outside changes to it are visible here. getItems
     * returns null until set.
     */
    public void setItems(List<OfflineLearning> items) {
        this.items = items;
    }

    public List<OfflineLearning> getItems() {
        return items;
    }
}
