/*
 * Groups a list of EverydayListen items under one date string. getDateTime turns null into a
 * stored empty string, while getLearns returns the stored list, or null if it was never set.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.List;

public class EverydayListens extends BaseBean {
    private String dateTime;
    private List<EverydayListen> learns;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        if (dateTime == null)
            dateTime = "";
        return dateTime;
    }


    public void setLearns(List<EverydayListen> learns) {
        this.learns = learns;
    }

    public List<EverydayListen> getLearns() {
        return learns;
    }
}
