/*
 * Holds one live video entry: status codes and names, room and expert ids, counts, start and end
 * times, and text and image fields. Several String getters replace a null field with an empty
 * string and store it back, so later reads, and the field itself, hold "". The other String
 * getters can return null. All setters store what they are given without checks.
 */
package com.ixtatec.insureexpert.model.been.academycenter;

import com.ixtatec.insureexpert.model.BaseBean;

public class LiveVideo extends BaseBean {
    private int    id;
    private int    live_status;
    private String level_name;
    private String live_status_name;
    private int    roomid;
    private String title;
    private String introduction;
    private int    appoint_status;
    private int    partake_total;
    private int    expert_id;
    private int    partake_status;
    private String partake_status_name;
    private int    view_count;
    private String live_start_time;
    private String live_end_time;
    private String expert_name;
    private String cover_pic;
    private String icon;
    private String expert_introduction;
    private String playback_url;

    /**
     * Declared apart from the other fields but handled the same way. It is a plain int with
     * getTagTypes and setTagTypes, and is 0 until set.
     */
    private int tagTypes;
    public int getTagTypes() {
        return tagTypes;
    }

    public void setTagTypes(int tagTypes) {
        this.tagTypes = tagTypes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getAppoint_status() {
        return appoint_status;
    }

    public void setAppoint_status(int appoint_status) {
        this.appoint_status = appoint_status;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    /**
     * Lazy default: if nothing was set, or null was set, the first call writes "" into the field
     * and returns it. A later setLive_status_name(null) makes the next call do this again.
     */
    public String getLive_status_name() {
        if (live_status_name == null) {
            live_status_name = "";
        }
        return live_status_name;
    }

    public void setLive_status_name(String live_status_name) {
        this.live_status_name = live_status_name;
    }

    /**
     * Same null-to-empty rule as getLive_status_name.
     */
    public String getLevel_name() {
        if (level_name == null) {
            level_name = "";
        }
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    /**
     * Same rule: a null title reads as "", so callers can use the result without a null check.
     */
    public String getTitle() {
        if (title == null) {
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * No guard here, so this returns null if no introduction was set, unlike
     * getExpert_introduction.
     */
    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getPartake_total() {
        return partake_total;
    }

    public void setPartake_total(int partake_total) {
        this.partake_total = partake_total;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    /**
     * May return null; there is no empty-string default here.
     */
    public String getPlayback_url() {
        return playback_url;
    }

    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    /**
     * Start and end times are kept as raw strings, with no parsing or ordering check between them,
     * and either may be null.
     */
    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public void setExpert_id(int expert_id) {
        this.expert_id = expert_id;
    }

    public int getExpert_id() {
        return expert_id;
    }

    public void setExpert_name(String expert_name) {
        this.expert_name = expert_name;
    }

    /**
     * getExpert_name returns the field unchanged and may return null.
     */
    public String getExpert_name() {
        return expert_name;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    /**
     * cover_pic gets the empty-string default, while getIcon below returns its field unchanged,
     * null included.
     */
    public String getCover_pic() {
        if (cover_pic == null) {
            cover_pic = "";
        }
        return cover_pic;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPartake_status() {
        return partake_status;
    }

    public void setPartake_status(int partake_status) {
        this.partake_status = partake_status;
    }

    /**
     * Same null-to-empty rule, written back into partake_status_name.
     */
    public String getPartake_status_name() {
        if (partake_status_name == null) {
            partake_status_name = "";
        }
        return partake_status_name;
    }

    public void setPartake_status_name(String partake_status_name) {
        this.partake_status_name = partake_status_name;
    }

    /**
     * Same rule, so this never returns null, unlike getIntroduction.
     */
    public String getExpert_introduction() {
        if (expert_introduction == null) {
            expert_introduction = "";
        }
        return expert_introduction;
    }

    public void setExpert_introduction(String expert_introduction) {
        this.expert_introduction = expert_introduction;
    }
}
