/*
 * Holds one invitation: sender, template, the event's name, time and place with map coordinates,
 * sponsor, contact number and the invitation picture address. Every member is a plain field with a
 * getter and setter; nothing is validated, converted or derived.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 邀请函
 */
public class InvitationBean extends BaseBean {
    private int id;
    private int uid;
    /**
     * Marked as a template id, the same kind of value InvitationTemplateBean keeps in its id
     * field.
     */
    private int templatetype; // 模板id
    private String nick; // 邀请人
    private String activityname; // 活动名称
    /**
     * Although it holds milliseconds, the value is a String, so callers must parse it, for example
     * with Long.parseLong, before formatting a date.
     */
    private String activitytime; // 活动时间(毫秒)
    private String address;
    /**
     * Doubles default to 0.0, so an unset position reads as latitude 0, longitude 0 rather than as
     * missing.
     */
    private double lat;
    private double lng;
    private String floor; // 楼层/门牌
    private String content;
    private String sponsor; // 主办方
    /**
     * Kept as a String, which preserves leading zeros and any plus sign that an int would lose.
     */
    private String mobile;
    private String url; // 邀请函图片地址

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTemplatetype() {
        return templatetype;
    }

    public void setTemplatetype(int templatetype) {
        this.templatetype = templatetype;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public String getActivitytime() {
        return activitytime;
    }

    public void setActivitytime(String activitytime) {
        this.activitytime = activitytime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
