/*
 * Groups a titled list of LiveVideo entries under two int type codes, with plain getters and
 * setters.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

import java.util.List;

public class LiveItem {
    private int              mainType;
    private int              vicType;
    private String           title;
    private List<LiveVideo> items;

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
     * Keeps the given list by reference. getItems returns null until a list is set.
     */
    public void setItems(List<LiveVideo> items) {
        this.items = items;
    }

    public List<LiveVideo> getItems() {
        return items;
    }
}
