/*
 * Holds one name, sequence and value triple. It starts with an empty name and -1 for both numbers,
 * so an unset entry reads as an empty name with -1 for each number.
 */
package com.ixtatec.insureexpert.model.been;

public class DictBeen {
    private String name = "";
    private int seq = -1;
    private int value = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
