/*
 * Carries one shipment's tracking data: courier and order codes, delivery, last-arrival and sign
 * times, and a list of text entries. The time and last-arrival getters turn null into "" and keep
 * it. getList hands out the list in reverse order without touching the stored one.
 */
package com.ixtatec.insureexpert.model.been.shop;

import com.ixtatec.insureexpert.model.BaseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourierInfo extends BaseBean {
    private String kdcode;
    private String deliverytime;
    private String lasTarrivalInfo;
    private String signtime;
    private String csccode;
    private String ordercode;
    private String cscname;
    private List<String> list;

    public void setKdcode(String kdcode) {
        this.kdcode = kdcode;
    }

    public String getKdcode() {
        return kdcode;
    }

    public void setDeliverytime(String deliverytime) {
        this.deliverytime = deliverytime;
    }

    public String getDeliverytime() {
        if(deliverytime == null)deliverytime = "";
        return deliverytime;
    }

    public void setLasTarrivalInfo(String lasTarrivalInfo) {
        this.lasTarrivalInfo = lasTarrivalInfo;
    }

    public String getLasTarrivalInfo() {
        if(lasTarrivalInfo == null)lasTarrivalInfo = "";
        return lasTarrivalInfo;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getSigntime() {
        if(signtime == null)signtime = "";
        return signtime;
    }

    public void setCsccode(String csccode) {
        this.csccode = csccode;
    }

    public String getCsccode() {
        return csccode;
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up in what getList
     * returns.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        // A reversed copy, so the stored list keeps its order; empty before setList.
        List<String> reversed = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        Collections.reverse(reversed);   //反转List
        // Each call builds a fresh list: a stored ["a","b","c"] is returned as ["c","b","a"], and
        // edits to the returned list do not reach the stored one.
        return reversed;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setCscname(String cscname) {
        this.cscname = cscname;
    }

    public String getCscname() {
        return cscname;
    }

}
