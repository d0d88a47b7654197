/*
 * Holds a title with two int type codes, mainType and vicType, through plain getters and setters.
 * getTitle returns null until set, and the setters store values unchanged.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

public class SubCategory {
    private int    mainType;
    private int    vicType;
    private String title;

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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
