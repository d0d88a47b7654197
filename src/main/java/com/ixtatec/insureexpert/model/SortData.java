/*
 * Names one category by code and display name plus a section type. The strings start empty, and
 * type starts at -1, which lies outside the listed codes.
 */
package com.ixtatec.insureexpert.model;

public class SortData {
    private String sortCode = "";
    private String sortName = "";
    private int type = -1;  //0 保险问答， 1 能力培训， 2 法律维权

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
