/*
 * Plain Serializable bean for one live room: each field has a setter, and callers read the room
 * number, push address, RTMP pull address and status back through getters. Nothing is checked or
 * derived; values stay as given.
 */
package com.ixtatec.insureexpert.video.server.entity;

import java.io.Serializable;

/**
 * 直播间信息：房间号、推流地址、三种拉流地址和直播状态（2 = 直播中）。
 */
public class RoomInfoEntity implements Serializable {

    /**
     * Stays 0 until setRoomid is called, as do status and every unset field's default.
     */
    private int roomid;
    private String pushUrl;
    private String rtmpPullUrl;
    private String hlsPullUrl;
    private String httpPullUrl;
    /**
     * Starts at 0, so an entity that was never given a status does not read as live.
     */
    private int status;

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public void setHttpPullUrl(String httpPullUrl) {
        this.httpPullUrl = httpPullUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
