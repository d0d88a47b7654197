/*
 * Runs one live room screen in two modes chosen by the anchor extra. A viewer plays the pull URL
 * in a VideoView and can send gifts; an anchor sees the room id and push URL and can end the
 * broadcast. onCreate reads the intent extras before initView and initData, since both branch on
 * the mode. Chat works the same in both modes: initData loads stored history and registers
 * incomingMessageObserver, sendChat posts to the room's group session, and onDestroy unregisters
 * the observer.
 */
package com.ixtatec.insureexpert.video.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.video.nim.model.Gift;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 直播间。观众：播放拉流地址，可送礼物。主播：显示房间号和推流地址（供推流端使用），可结束直播。
 * Both chat in the room's NIM conversation (a group session named by the room id).
 */
public class LiveRoomActivity extends BaseActivity {

    private boolean anchor;
    private String roomId;
    /**
     * Pull address for a viewer, push address for an anchor.
     */
    private String url;
    private boolean live;

    private VideoView videoView;
    private TextView chatView;
    private EditText chatInput;

    /**
     * Opens the room as a viewer. url is the pull address; live is true for a room that is
     * broadcasting, where the end of the stream means the broadcast ended.
     */
    public static void startAudience(Context context, String roomId, String url, boolean live) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        // Extras: key_a is the anchor flag, key_b the room id, key_c the stream address and key_d
        // the live flag.
        intent.putExtra("key_a", false);
        intent.putExtra("key_b", roomId);
        intent.putExtra("key_c", url);
        intent.putExtra("key_d", live);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the room as its anchor; pushUrl is where the broadcast is to be pushed.
     */
    public static void startLive(Context context, String roomId, String pushUrl) {
        // key_d is not set here, so live reads false for an anchor; only the viewer branch uses
        // it.
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("key_a", true);
        intent.putExtra("key_b", roomId);
        intent.putExtra("key_c", pushUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        anchor = getIntent().getBooleanExtra("key_a", false);
        roomId = getIntent().getStringExtra("key_b");
        url = getIntent().getStringExtra("key_c");
        live = getIntent().getBooleanExtra("key_d", false);
        setTitleText("直播间 " + roomId);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        videoView = (VideoView) findView(R.id.live_video_view);
        TextView infoView = (TextView) findView(R.id.live_info_tv);
        View giftButton = findView(R.id.live_gift_btn);
        View endButton = findView(R.id.live_end_btn);
        chatView = (TextView) findView(R.id.live_chat_tv);
        chatInput = (EditText) findView(R.id.live_chat_et);
        findView(R.id.live_chat_send_btn).setOnClickListener(this);
        giftButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        // Each mode hides the controls of the other; the anchor has no player, so the push address
        // is shown as text.
        if (anchor) {
            videoView.setVisibility(View.GONE);
            giftButton.setVisibility(View.GONE);
            infoView.setText("房间号：" + roomId + "\n推流地址：" + url);
        } else {
            endButton.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        showChatHistory();
        // The observer field is created with the object, so it already exists here; the same
        // instance must be passed with false in onDestroy to unregister it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        // An anchor returns here with chat set up but no playback and no gift list refresh.
        if (anchor) {
            return;
        }
        // Refreshes the cached gift list for the gift picker.
        AppApi.liveGifts();
        // Listeners are set before setVideoURI and start so that failures from the first playback
        // attempt reach them.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show("直播无法播放");
                // Returning true marks the error handled, so MediaPlayer shows no dialog of its
                // own and does not call the completion listener.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When live is false the screen stays open at the end of the stream.
                if (live) {
                    ToastUtils.show("直播已结束");
                    finish();
                }
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.live_gift_btn:
                showGifts();
                break;
            case R.id.live_end_btn:
                endLive();
                break;
            case R.id.live_chat_send_btn:
                // Trimmed, so text of only spaces sends nothing.
                sendChat(chatInput.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * The room's messages kept so far, oldest first.
     */
    private void showChatHistory() {
        // An empty message stamped with the current time anchors the query; QUERY_OLD with a limit
        // of 100 and true for ascending order returns up to the 100 latest messages before now.
        IMMessage now = MessageBuilder.createEmptyMessage(roomId, SessionTypeEnum.Team, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(now, QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        for (IMMessage message : messages) {
                            chatView.append(message.getContent() + "\n");
                        }
                    }

                    // A failed query leaves the chat view empty.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Others' messages in the room, shown as they arrive.
     */
    private Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> incoming) {
            for (IMMessage message : incoming) {
                // The observer sees every incoming message of the account, so only this room's
                // group session is shown.
                if (TextUtils.equals(message.getSessionId(), roomId) && message.getSessionType() == SessionTypeEnum.Team) {
                    chatView.append(message.getContent() + "\n");
                }
            }
        }
    };

    private void sendChat(String text) {
        if (text.isEmpty()) {
            return;
        }
        // Own messages are appended here directly; the incoming observer is only for received
        // ones.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(roomId, SessionTypeEnum.Team, text), false);
        chatView.append(text + "\n");
        chatInput.setText("");
    }

    private void showGifts() {
        // Read from the local cache; a room opened before liveGifts has saved a list offers no
        // gifts.
        final List<Gift> gifts = Gift.getGifts();
        if (gifts.isEmpty()) {
            ToastUtils.show("暂无礼物");
            return;
        }
        // names keeps the order of gifts, so the dialog's which index picks the matching Gift.
        String[] names = new String[gifts.size()];
        for (int i = 0; i < gifts.size(); i++) {
            names[i] = gifts.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle("送礼物")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendGift(gifts.get(which));
                    }
                })
                .show();
    }

    private void sendGift(Gift gift) {
        AppApi.sendLiveGift(gift.getId(), roomId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The server's message is shown whether the gift went through or not.
                ToastUtils.show(response.getMessage());
            }
        });
    }

    /**
     * The room is closed on the server first; the screen stays open when that fails.
     */
    private void endLive() {
        showProgress();
        // Progress blocks the screen until the server answers and is dismissed on either outcome.
        AppApi.endLive(roomId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    ToastUtils.show("直播已结束");
                    finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * An anchor leaving the room ends the broadcast.
     */
    @Override
    public void onBackPressed() {
        // The anchor's back press does not close the screen directly; it closes only through
        // endLive's success path.
        if (anchor) {
            endLive();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops chat from being appended to a destroyed screen.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        // The null check guards stopPlayback for a screen destroyed before initView assigned
        // videoView.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
