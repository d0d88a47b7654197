/*
 * Shows one coaching order and drives the expert's actions on it: accepting it, starting the chat
 * session, or opening the message history. The order id comes from "key_a", and a non-positive id
 * closes the screen at once. loadCoach fetches the order, and initData maps it onto the views,
 * where the progress code decides which action control is visible. The order is reloaded on every
 * onStart and whenever a local broadcast through DispenseInfoReceiver reports a change to the same
 * id. Starting a session first asks the server for its current time, and the chat opens only
 * within 1800 seconds of the recorded coaching start.
 */
package com.ixtatec.insureexpert.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.im.session.SessionHelper;
import com.ixtatec.insureexpert.im.session.activity.MessageHistoryActivity;
import com.ixtatec.insureexpert.model.been.CoachBean;
import com.ixtatec.insureexpert.receiver.DispenseInfoReceiver;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 辅导详情
 */
public class CoachSpecInfoActivity extends BaseActivity implements DispenseInfoReceiver.ChangeListener {

    private TextView expertStatusView;
    private Button startCoachButton;
    private Button coachInfoButton;

    private TextView contentView;
    private TextView timeView;
    private TextView coachStatusView;
    private LinearLayout typeLayout;
    private TextView modelView;
    private TextView typeView;
    private TextView expertView;
    private TextView payStatusView;
    /**
     * Registered in onCreate and unregistered in onDestroy; its callbacks arrive in onChange.
     */
    private DispenseInfoReceiver receiver = null;

    /**
     * Null until loadCoach first runs and creates a stub holding only the id; each successful
     * server response then replaces the whole object.
     */
    private CoachBean coachBean = null;
    int orderId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_spec_info);

        receiver = new DispenseInfoReceiver(this);
        // Only local broadcasts whose action is this receiver's class name and whose data uses the
        // "defdzj" scheme reach onChange.
        IntentFilter filter = new IntentFilter(DispenseInfoReceiver.class.getName());
        filter.addDataScheme("defdzj");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        setTitleText("辅导详情");

        orderId = getIntent().getIntExtra("key_a", 0);
        // The receiver is registered before this check, so onDestroy still has a registration to
        // remove when the screen finishes here.
        if (orderId <= 0) {
            finish();
        } else {
            initView();
            // coachBean is still null at this point, so initData changes nothing; the views are
            // filled when the response from loadCoach arrives.
            initData();
            loadCoach();
        }
    }

    @Override
    protected void initView() {

        expertStatusView = (TextView) findViewById(R.id.expertStatusView);
        startCoachButton = (Button) findViewById(R.id.startCoachBtn);
        coachInfoButton = (Button) findViewById(R.id.coachInfoBtn);

        contentView = (TextView) findViewById(R.id.contentView);
        timeView = (TextView) findViewById(R.id.timeView);
        coachStatusView = (TextView) findViewById(R.id.coachStatusView);
        typeLayout = (LinearLayout) findViewById(R.id.typeLayout);
        modelView = (TextView) findViewById(R.id.modelView);
        typeView = (TextView) findViewById(R.id.typeView);
        expertView = (TextView) findViewById(R.id.expertView);
        payStatusView = (TextView) findViewById(R.id.payStatusView);

        startCoachButton.setOnClickListener(this);
        expertStatusView.setOnClickListener(this);
        coachInfoButton.setOnClickListener(this);
        startCoachButton.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        // Refreshes the order whenever the screen comes back to the foreground; on first launch
        // this runs just after the load started in onCreate.
        super.onStart();

        loadCoach();

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.expertStatusView:
                String status = expertStatusView.getText().toString();
                // Acts only on the accept label that initData sets for progress 1; the waiting and
                // locked labels fall through.
                if ("接单".equals(status)) {
                    receiveCoach();
                }
                break;
            case R.id.startCoachBtn:
                if (coachBean != null) {
                    // Disabled while the time request is in flight and re-enabled in the callback
                    // whatever the outcome, so repeated taps cannot stack requests.
                    startCoachButton.setEnabled(false);
                    AppApi.coachCurrentTime(new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            startCoachButton.setEnabled(true);

                            if (response.isSuccess()) {
                                String date1 = response.getData();
                                String date2 = coachBean.getStartcoachtime();
                                if (DateUtils.isNotEmpty(date1) && DateUtils.isNotEmpty(date2)) {
                                    // The difference is divided by 1000 and compared with 1800, so
                                    // both values are handled as millisecond timestamps. For
                                    // example, a gap of 1,900,000 gives diff 1900, which is over
                                    // 1800, so the session counts as ended. If either value is
                                    // empty, nothing happens.
                                    long t1 = Long.parseLong(date1);
                                    long t2 = Long.parseLong(date2);
                                    int diff = (int) ((t1 - t2) / 1000);
                                    if (diff > 1800) {
                                        ToastUtils.show("辅导已结束");
                                    } else {
                                        startCoachSession(t2);
                                    }
                                }

                            }
                        }
                    });
                }
                break;
            case R.id.coachInfoBtn:
                openMessageHistory();

                break;
        }
    }

    /**
     * Copies the order's fields into the views, with null text shown as empty. The progress code
     * selects the controls: 1 shows an enabled accept label, 2 a disabled waiting label, 3 only
     * the start button, and 8 a disabled locked label. Any other value shows only the history
     * button, except 5, which hides all three.
     */
    @Override
    protected void initData() {
        if (coachBean != null) {

            String str;
            //问题
            str = coachBean.getContent();
            String content = str == null ? "" : str;
            contentView.setText(content);

            //时间
            str = coachBean.getCreatetime();
            // A non-empty creation time is parsed as a long and formatted as "yyyy-MM-dd HH:mm";
            // an empty formatting result is shown as empty text.
            if (DateUtils.isNotEmpty(str)) {
                long time = Long.parseLong(str);
                String date = DateUtils.formatTime(time, "yyyy-MM-dd HH:mm");
                if (TextUtils.isEmpty(date)) {
                    date = "";
                }
                str = date;
            }
            String date = str == null ? "" : str;
            timeView.setText(date);

            //状态
            str = coachBean.getProgressname();
            String status = str == null ? "" : str;
            coachStatusView.setText(status);
            //类型
            str = coachBean.getModelname();
            String model = str == null ? "" : str;
            modelView.setText(model);
            //险种
            str = coachBean.getProblemname();
            String type = str == null ? "" : str;
            typeView.setText(type);

            // Model "2" hides the type row; any other model, null included, shows it.
            if ("2".equals(coachBean.getModel())) {
                typeLayout.setVisibility(View.GONE);
            } else {
                typeLayout.setVisibility(View.VISIBLE);
            }

            //专家
            str = coachBean.getExpertname();
            String expert = str == null ? "" : str;
            expertView.setText(expert);

            //付款
            str = coachBean.getProgressmark();
            String payStatus = str == null ? "" : str;
            payStatusView.setText(payStatus);

            int status2 = coachBean.getProgress();

            if (1 == status2) {
                expertStatusView.setVisibility(View.VISIBLE);
                startCoachButton.setVisibility(View.GONE);
                coachInfoButton.setVisibility(View.GONE);
                expertStatusView.setText("接单");
                expertStatusView.setEnabled(true);

            } else if (2 == status2) {
                expertStatusView.setVisibility(View.VISIBLE);
                startCoachButton.setVisibility(View.GONE);
                coachInfoButton.setVisibility(View.GONE);
                expertStatusView.setText("等待用户相应...");
                expertStatusView.setEnabled(false);
            } else if (3 == status2) {
                expertStatusView.setVisibility(View.GONE);
                startCoachButton.setVisibility(View.VISIBLE);
                coachInfoButton.setVisibility(View.GONE);
            } else if (8 == status2) {
                expertStatusView.setVisibility(View.VISIBLE);
                expertStatusView.setText("订单已被锁定");
                expertStatusView.setEnabled(false);
                startCoachButton.setVisibility(View.GONE);
                coachInfoButton.setVisibility(View.GONE);
            } else {
                expertStatusView.setVisibility(View.GONE);
                startCoachButton.setVisibility(View.GONE);
                coachInfoButton.setVisibility(View.VISIBLE);
                // Progress 5 first takes the general branch, then hides the history button as
                // well.
                if (5 == status2) {
                    coachInfoButton.setVisibility(View.GONE);
                }

            }

        }
    }


    /**
     * If there is no order yet, a stub with orderId is created so that getCoach always receives an
     * id; with no order and an id of 0 or less, it returns without a request. Progress is hidden
     * on any response, and a failed or unparsable response keeps the previous data.
     */
    private void loadCoach() {
        if (coachBean == null) {
            if (orderId <= 0) {
                return;
            }
            coachBean = new CoachBean();
            coachBean.setId(orderId);
        }
        showProgress();
        AppApi.getCoach(coachBean.getId(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();

                if (response.isSuccess()) {
                    CoachBean coachBean = Json.parseObject(response.getData(), CoachBean.class);
                    if (coachBean != null) {
                        // The local variable shadows the field, so the field is assigned
                        // explicitly through the outer instance.
                        CoachSpecInfoActivity.this.coachBean = coachBean;
                        initData();
                    }


                }
            }
        });


    }

    //接单
    private void receiveCoach() {
        // Accepting returns the updated order, which replaces the current one and re-renders the
        // views; a failed response changes nothing and shows no message.
        if (coachBean != null) {
            AppApi.receiveCoach(coachBean.getId(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {

                    if (response.isSuccess()) {
                        CoachBean coachBean = Json.parseObject(response.getData(), CoachBean.class);
                        if (coachBean != null) {
                            CoachSpecInfoActivity.this.coachBean = coachBean;
                            initData();
                        }

                    }
                }
            });
        }

    }

    /**
     * Opens a peer-to-peer chat with the order's user_uuid account. The extension map carries the
     * coaching start time, the order id, the fixed values notifyType "chat", chatType 0 and
     * sendType 1, the expert uuid and a nickname. The title argument is the order's nickname
     * exactly as stored, even when it is empty.
     */
    private void startCoachSession(long startTime) {
        String userAccid = coachBean.getUser_uuid();
        if (TextUtils.isEmpty(userAccid)) {
            ToastUtils.show("没有专家的uuid");
        } else {

            HashMap<String, Object> extension = new HashMap<>();
            extension.put("startcoachtime", startTime);
            extension.put("orderId", coachBean.getId());

            extension.put("notifyType", "chat");
            extension.put("chatType", 0);
            extension.put("sendType", 1);

            extension.put("uuid", coachBean.getExpert_uuid());
            String nickname = coachBean.getNickname();


            // An empty order nickname falls back to the current user's nickname for the extension
            // only.
            if (TextUtils.isEmpty(nickname)) {
                nickname = UserManager.getCurrentUser().getNickname();
                extension.put("nickname", nickname);
            } else {
                extension.put("nickname", nickname);
            }

            SessionHelper.startP2PSession(this, userAccid, coachBean.getNickname(), extension);
        }


    }

    /**
     * Opens the message history with the order's user_uuid account and shows a toast instead when
     * that account is empty. Before that, it builds an empty P2P message at the coaching start
     * time when that time parses as a long.
     */
    private void openMessageHistory() {

        final String userAccid = coachBean.getUser_uuid();
        String nickname = coachBean.getNickname();

        if (TextUtils.isEmpty(userAccid)) {
            ToastUtils.show("没有专家的uuid");
        } else {
            try {
                long time = Long.parseLong(coachBean.getStartcoachtime());
                MessageBuilder.createEmptyMessage(userAccid, SessionTypeEnum.P2P, time);
            } catch (NumberFormatException e) {
                // Without a usable start time the history opens without the anchor message.
            }

            MessageHistoryActivity.start(this, userAccid, nickname, SessionTypeEnum.P2P);

        }


    }


    @Override
    public void onChange(int dispenseId) {
        // Reloads only for a positive id that matches the order currently shown; broadcasts about
        // other orders are ignored.
        if (dispenseId > 0 && coachBean != null) {

            if (dispenseId == coachBean.getId()) {
                loadCoach();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so broadcasts stop reaching this screen once it
        // is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


}
