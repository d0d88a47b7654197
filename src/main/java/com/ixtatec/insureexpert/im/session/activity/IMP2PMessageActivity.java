/*
 * Runs a one-to-one chat screen whose session comes from intent extras. These are set either by
 * the start overloads or, when opened from a notification, rebuilt from the last pushed message's
 * payload. onCreate fills params and contactName before super.onCreate, then sets the title and
 * online subtitle and registers observers for user info, friend changes, custom notifications and
 * online state; onDestroy unregisters the same set. When chatType is not 1, the server's current
 * time and the payload's startcoachtime give the seconds already used. A Handler then counts the
 * remaining time of a 1800-second session down once per second and closes the screen when it runs
 * out.
 */
package com.ixtatec.insureexpert.im.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.im.session.fragment.MessageFragment;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.OnlineStateChangeListener;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObservable;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * P2P消息收发界面。
 */
public class IMP2PMessageActivity extends BaseMessageActivity {

    /**
     * Session extras from the intent or push payload; initToolBar and initCurrTime do nothing
     * while it is null.
     */
    private HashMap<String, Object> params;
    private TextView remainingTimeTv;
    /**
     * True from onResume until onStop, so it stays true while the screen is paused but still
     * started.
     */
    private boolean isResume = false;  //是否在可见状态
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick takes one second off, redraws the label and posts the next tick. The label
            // is looked up lazily if initToolBar had not found it.
            if (msg.what == what) {   //定时器
                fzSurplusTime--;//总时间每次减
                String timeF = getTimeF(fzSurplusTime);
                if (remainingTimeTv != null) {
                    remainingTimeTv.setText(timeF);
                } else {
                    remainingTimeTv = (TextView) findViewById(R.id.remainingTimeTv);
                    if (remainingTimeTv != null) {
                        remainingTimeTv.setText(timeF);
                    }
                }
                // Ticks continue down to 0, so the screen closes on the tick that brings the count
                // to -1. Example: with 1200 seconds left, the first tick shows 00:19:59.
                if (fzSurplusTime >= 0) {
                    mHandler.sendEmptyMessageDelayed(what, 1000);
                } else {//不在倒计时狀態，去除活動
                    finish();
                    Toast.makeText(getApplicationContext(), "辅导结束...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


    /**
     * Splits a second count into zero-padded hours, minutes and seconds. Example: 3725 gives hour
     * 1, minute 2, second 5 and the text "01:02:05". Exactly 0 returns the ended message instead.
     */
    public String getTimeF(long time) {
        String timeF = "";
        long hour = time / 3600;
        String retime1 = "";
        if (hour >= 10) {
            retime1 = hour + "";
        } else {
            retime1 = "0" + hour;
        }
        long minute = time % 3600 / 60;
        String retime2 = "";
        if (minute >= 10) {
            retime2 = minute + "";
        } else {
            retime2 = "0" + minute;
        }
        long second = time % 3600 % 60;
        String retime3 = "";
        if (second >= 10) {
            retime3 = second + "";
        } else {
            retime3 = "0" + second;
        }
        timeF = "您还剩余：" + retime1 + ":" + retime2 + ":" + retime3 + " 时间";
        if (hour == 0 && minute == 0 && second == 0) {
            return "已结束辅导";
        }
        return timeF;
    }

    /**
     * Message code that marks a countdown tick in mHandler; it is also what onDestroy removes.
     */
    private static final int what = 1;
    /**
     * Starts at a full 1800-second session, and initCurrTime subtracts the seconds already used.
     */
    private int fzSurplusTime = 1800;//剩余辅导时间（秒）
    /**
     * Session start time in milliseconds taken from params; it is compared against the server
     * time.
     */
    private long startcoachtime = 0;

    /**
     * Every start overload sends the peer account as "account". CLEAR_TOP with SINGLE_TOP reuses
     * an instance already at the top instead of stacking a new one.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, IMP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    /**
     * params travels as a Serializable extra and is only added when non-null, so onCreate sees
     * null for callers that pass none.
     */
    public static void start(Context context, String contactId, String nickName, HashMap<String, Object> params) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("name", nickName);
        if (params != null) {
            intent.putExtra("params", params);
        }
        intent.setClass(context, IMP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void start(Context context, String contactId, String nickName, HashMap<String, Object> params, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("name", nickName);
        if (params != null) {
            intent.putExtra("params", params);
        }
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, IMP2PMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private String contactName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        params = (HashMap<String, Object>) intent.getSerializableExtra("params");
        // Set when opened from a notification. Only the newest message in the list is used to
        // rebuild the session.
        ArrayList<IMMessage> notifyList = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (notifyList != null && notifyList.size() > 0) {
            IMMessage im = notifyList.get(notifyList.size() - 1);
            // Runs only when no params extra came with the intent, so explicit start calls keep
            // their own params.
            if (params == null) {
                // params
                params = new HashMap<String, Object>();
                params.putAll(im.getPushPayload());
                try {
                    // Flips sendType from 1 to 0 and any other integer to 1. A missing or
                    // non-Integer value throws, is caught, and leaves the copied value unchanged.
                    int integer = (Integer) params.get("sendType");
                    if (integer == 1) {
                        params.put("sendType", 0);
                    } else {
                        params.put("sendType", 1);
                    }
                } catch (Exception e) {
                }
                // The payload's uuid becomes the chat account before the uuid key is overwritten
                // with the current user's id.
                String uuid = (String) params.get("uuid");
                intent.putExtra("account", uuid);

                // 当前用户信息
                UserBeen userBeen = UserManager.getCurrentUser();
                // Writes the current user's uuid and display name into params, preferring username
                // and falling back to nickname when it is empty.
                if (userBeen != null) {
                    params.put("uuid", userBeen.getUser_uuid());
                    String nickname = userBeen.getUsername();
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = userBeen.getNickname();
                    }
                    params.put("nickname", nickname);
                }
                // Takes the title from the sender's nickname. When that is empty or contains
                // "(null)", it reads the nickname key of params, which by now holds the value
                // written just above if a current user exists.
                contactName = im.getFromNick();
                if (TextUtils.isEmpty(contactName) || contactName.contains("(null)")) {
                    contactName = (String) params.get("nickname");
                }
            }
        }

        // An explicit "name" extra always wins over a name derived from the notification.
        if (intent.getStringExtra("name") != null) {
            contactName = intent.getStringExtra("name");
        }
        // contactName and params are already set here, and initToolBar reads both.
        super.onCreate(savedInstanceState);

        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        // Exceptions from initCurrTime are swallowed, so a malformed payload just leaves the
        // countdown off.
        try {
            initCurrTime();
        } catch (Exception e) {
        }
    }

    private void initCurrTime() {
        if (params == null) {
            return;
        }
        Object chatType = params.get("chatType");
        if (chatType == null) {
            return;
        }
        int currType = 0;
        // chatType may arrive as an Integer or a numeric String. Any other type counts as 0 and so
        // gets the timer.
        if (chatType instanceof Integer) {
            currType = (int) chatType;
        } else if (chatType instanceof String) {
            currType = Integer.parseInt((String) chatType);
        }
        if (currType != 1) {
            if (remainingTimeTv != null) {
                remainingTimeTv.setVisibility(View.VISIBLE);
            }
            // Unboxing this Object throws if startcoachtime is missing or not a Long; that
            // exception reaches the catch in onCreate.
            startcoachtime = (long) params.get("startcoachtime");
            AppApi.coachCurrentTime(new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    if (response.isSuccess()) {
                        String time = response.getData();
                        // Nothing happens unless the call succeeds, the server returns a time and
                        // a start time is known.
                        if (DateUtils.isNotEmpty(time) && startcoachtime > 0) {
                            // Both times are in milliseconds, so dividing by 1000 gives seconds.
                            // Example: start 1,000,000 and server 1,600,000 give 600 seconds used
                            // and 1200 left.
                            int times = (int) ((Long.parseLong(time) - startcoachtime) / 1000);//已经辅导时间.秒

                            if (times > 1800) {//超过辅导时间
                                ToastUtils.show("你的辅导已结束");
                                finish();
                            } else {
                                fzSurplusTime -= times;
                                // The first tick fires one second later, and each tick then
                                // schedules the next.
                                mHandler.sendEmptyMessageDelayed(what, 1000);
                            }
                        }
                    }
                }
            });
        } else {
            if (remainingTimeTv != null) {
                remainingTimeTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same false flag used to register, removing each listener added in
        // onCreate.
        registerObservers(false);
        registerOnlineStateChangeListener(false);
        //关闭倒计时
        mHandler.removeMessages(what);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    /**
     * The title changes only when the lookup gives a non-empty name without "(null)". A lookup
     * that throws closes the screen with an unknown-user toast.
     */
    private void requestBuddyInfo() {
        try {
            String title = null;
            title = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
            if (!TextUtils.isEmpty(title) && !title.contains("(null)")) {
                setTitle(title);
            }
        } catch (Exception e) {
            ToastUtils.show("未知用户");
            finish();
        }
    }

    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        // The same register flag subscribes or unsubscribes custom notifications and friend-data
        // changes.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
    }

    private void registerOnlineStateChangeListener(boolean register) {
        // When online state is disabled, both adding and removing are skipped, so the two calls
        // stay balanced.
        if (!NimUIKit.enableOnlineState()) {
            return;
        }
        if (register) {
            NimUIKit.addOnlineStateChangeListeners(onlineStateChangeListener);
        } else {
            NimUIKit.removeOnlineStateChangeListeners(onlineStateChangeListener);
        }
    }

    private void displayOnlineState() {
        if (!NimUIKit.enableOnlineState()) {
            return;
        }
        // The subtitle text comes from the kit's content provider for this session's account.
        String detailContent = NimUIKit.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    /**
     * ************************ 好友资料变更 ***************************
     */

    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {

        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Each of the four friend callbacks recomputes the title from sessionId whatever
            // accounts are passed, with the same null-name guard as requestBuddyInfo.
            String title = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
            if (!TextUtils.isEmpty(title) && !title.contains("(null)")) {
                setTitle(title);
            }
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            String title = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
            if (!TextUtils.isEmpty(title) && !title.contains("(null)")) {
                setTitle(title);
            }
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            String title = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
            if (!TextUtils.isEmpty(title) && !title.contains("(null)")) {
                setTitle(title);
            }
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            String title = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P);
            if (!TextUtils.isEmpty(title) && !title.contains("(null)")) {
                setTitle(title);
            }
        }
    };

    /**
     * ************************  在线状态 ***************************
     */

    OnlineStateChangeListener onlineStateChangeListener = new OnlineStateChangeListener() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 事件中的好友帐号
            if (accounts.contains(sessionId)) {
                // 更新好友的在线状态
                displayOnlineState();
            }
        }
    };

    /**
     * ************************  用户资料 ***************************
     */

    private UserInfoObservable.UserInfoObserver uinfoObserver;

    private void registerUserInfoObserver() {
        // Built once and reused, so unregisterUserInfoObserver removes the same instance that was
        // registered.
        if (uinfoObserver == null) {
            uinfoObserver = new UserInfoObservable.UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Reloads the title only when the changed accounts include this chat's peer.
                    if (accounts.contains(sessionId)) {
                        requestBuddyInfo();
                    }
                }
            };
        }
        UserInfoHelper.registerObserver(uinfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (uinfoObserver != null) {
            UserInfoHelper.unregisterObserver(uinfoObserver);
        }
    }

    /**
     * ***************************** 命令消息 **************************************
     */

    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Ignores notifications meant for another session or for a non-P2P session type.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    protected void showCommandMessage(CustomNotification message) {
        // Notifications that arrive after onStop are dropped, not queued.
        if (!isResume) {
            return;
        }
        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            // A payload id of 1 shows the typing hint, and any other id shows the raw content.
            // Content that fails to parse is ignored.
            int id = json.getIntValue("id");
            if (id == 1) {
                Toast.makeText(this, "对方正在输入...", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "command: " + content, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        // Passes all intent extras to the fragment plus the P2P session type under "type".
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_im_nim_message;
    }

    @Override
    protected void initToolBar() {
        // Only screens with params get a toolbar titled with contactName. The countdown label is
        // hidden here and shown by initCurrTime for non-1 chat types.
        if (params != null) {
            ToolBarOptions options = new ToolBarOptions();
            options.titleString = contactName;
            setToolBar(R.id.toolbar, options);
            remainingTimeTv = (TextView) findViewById(R.id.remainingTimeTv);
            remainingTimeTv.setVisibility(View.GONE);
        }
    }
}
