/*
 * Holds one daily task row: a name, a value, a sequence number, a limit value and a running total,
 * all stored without checks.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

public class DailyTaskBean extends BaseBean {
    /**
     * Seven sequence constants run from 1 to 7. setSeq accepts any int, and an unset seq is 0,
     * which matches none of them.
     */
    public static final int SEQ_1 = 1;
    public static final int SEQ_2 = 2;
    public static final int SEQ_3 = 3;
    public static final int SEQ_4 = 4;
    public static final int SEQ_5 = 5;
    public static final int SEQ_6 = 6;
    public static final int SEQ_7 = 7;

    private String name;
    private int value;
    private int seq;
    private int limmit_value;
    /**
     * value, limmit_value and mytotal default to 0, and nothing here relates them, so mytotal can
     * exceed limmit_value.
     */
    private int mytotal;


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSeq() {
        return seq;
    }


    public void setLimmit_value(int limmit_value) {
        this.limmit_value = limmit_value;
    }

    public int getLimmit_value() {
        return limmit_value;
    }


    public void setMytotal(int mytotal) {
        this.mytotal = mytotal;
    }

    public int getMytotal() {
        return mytotal;
    }
}
