/*
 * Lets an expert go live through three chained server callbacks. createRoom asks the server for a
 * chat room and caches the returned addresses in InsureExpertCache. startLive then marks that room
 * as live and, only on success, opens LiveRoomActivity as anchor with the push address. The
 * progress indicator opened in createRoom stays up across both calls and is dismissed by whichever
 * step ends the chain.
 */
package com.ixtatec.insureexpert.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.im.InsureExpertCache;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.video.server.entity.RoomInfoEntity;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 专家进入直播：创建直播间，把它标记为直播中，再以主播身份进入直播间。
 */
public class EnterLiveActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, EnterLiveActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_live);
        setTitleText("进入直播");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        findView(R.id.enter_live_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.enter_live_btn:
                // The room is created only from the Runnable handed to runIfLoggedIn.
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        createRoom();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The server decides who may broadcast; its message is shown when it refuses.
     */
    private void createRoom() {
        showProgress();
        AppApi.createChatRoom(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // A failed response and a successful one without a JSON object both end here, with
                // the server's message shown.
                JSONObject json = response.isSuccess() ? response.getJsonObject() : null;
                if (json == null) {
                    dismissProgress();
                    ToastUtils.show(response.getMessage());
                    return;
                }
                RoomInfoEntity info = new RoomInfoEntity();
                // optInt gives 0 for a missing roomid, and that 0 becomes the room id passed on to
                // startLive.
                info.setRoomid(json.optInt("roomid"));
                info.setPushUrl(json.optString("pushUrl"));
                info.setRtmpPullUrl(json.optString("rtmpPullUrl"));
                info.setHlsPullUrl(json.optString("hlsPullUrl"));
                info.setHttpPullUrl(json.optString("httpPullUrl"));
                InsureExpertCache.setRoomInfoEntity(info);
                startLive(info);
            }
        });
    }

    /**
     * The room enters the live list only once its status is updated; the anchor screen opens
     * after that.
     */
    private void startLive(final RoomInfoEntity info) {
        final String roomId = info.getRoomid() + "";
        AppApi.updateLiveStatus(roomId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Ends the progress that createRoom opened, on either outcome.
                dismissProgress();
                if (response.isSuccess()) {
                    LiveRoomActivity.startLive(EnterLiveActivity.this, roomId, info.getPushUrl());
                    // Finishing removes this screen, so leaving the live room does not return to
                    // it.
                    finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }
}
