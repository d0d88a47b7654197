/*
 * Joins a live room as a viewer. enterRoom shows a cancelable progress dialog and fetches the
 * room's stream info. It builds and caches a RoomInfoEntity from the response and opens the
 * audience screen only when the room status is live. The cancelled flag is written by the dialog's
 * cancel listener and read in the response callback.
 */
package com.ixtatec.insureexpert.helper;

import android.content.Context;
import android.content.DialogInterface;

import com.ixtatec.insureexpert.im.InsureExpertCache;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.video.activity.LiveRoomActivity;
import com.ixtatec.insureexpert.video.server.entity.RoomInfoEntity;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class LiveRoomJoiner {
    /**
     * Set by the progress dialog's cancel listener and checked only just before the audience
     * screen is launched.
     */
    private boolean cancelled;

    public void enterRoom(final Context context, final int roomId) {
        // Reset on each call so that a cancel from an earlier join does not block this one.
        cancelled = false;
        DialogMaker.showProgressDialog(context, null, "进入房间中", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
            }
        }).setCanceledOnTouchOutside(false);

        AppApi.academyLive(roomId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The dialog is dismissed before the success check, so it closes on failure as
                // well.
                DialogMaker.dismissProgressDialog();
                if (response.isSuccess()) {
                    JSONObject json = response.getJsonObject();
                    RoomInfoEntity info = new RoomInfoEntity();
                    info.setRoomid(roomId);
                    info.setPushUrl(json.optString("pushUrl"));
                    info.setRtmpPullUrl(json.optString("rtmpPullUrl"));
                    info.setHlsPullUrl(json.optString("hlsPullUrl"));
                    info.setHttpPullUrl(json.optString("httpPullUrl"));
                    info.setStatus(json.optInt("live_status"));
                    // The entity is cached even when the room is not live or the user has
                    // cancelled.
                    InsureExpertCache.setRoomInfoEntity(info); // 缓存

                    // 2 = live
                    if (info.getStatus() != 2) {
                        ToastUtils.show("当前房间, 不在直播中");
                    } else {
                        // A cancel stops only the launch. The not-live and not-found toasts still
                        // appear after cancelling.
                        if (!cancelled) {
                            // The room id is turned into a string by concatenating it with "".
                            LiveRoomActivity.startAudience(context, info.getRoomid() + "", info.getRtmpPullUrl(), true);
                        }
                    }
                } else {
                    ToastUtils.show("未能找到相应的直播间");
                }
            }
        });
    }
}
