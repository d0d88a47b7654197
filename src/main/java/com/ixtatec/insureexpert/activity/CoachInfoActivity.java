/*
 * Shows one coaching order and drives its actions: start or resume the chat with the expert,
 * cancel, delete, refund, evaluate, and view the chat history. The order id comes from "key_a".
 * loadCoach seeds a CoachBean holding just that id, fetches the full order with AppApi.getCoach,
 * stores it in coach and calls initData. initData renders the text fields and uses the numeric
 * progress state to decide which buttons and labels show. Responses to start, cancel and refresh
 * each replace coach and re-run initData. A local broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, triggers a reload when the changed order id matches this one.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 辅导详情
 */
public class CoachInfoActivity extends BaseActivity implements DispenseInfoReceiver.ChangeListener {

    private TextView refundView;

    private TextView expertStatusView;//等待专家接单中
    private Button startCoachBtn;//开始辅导
    private RelativeLayout coachCompleteLayout;//辅导完成及评价按钮条
    private TextView commentView; //评价
    private Button coachInfoBtn;//辅导记录
    private TextView contentView;//辅导内容
    private TextView timeView;//时间
    private TextView coachStatusView;//辅导状态
    private LinearLayout typeLayout;
    private TextView modelView;
    private TextView typeView;//辅导类型

    private LinearLayout expertLayout;//专家栏，有专家时显示
    private TextView expertView;

    //取消/完成原因
    private LinearLayout refundCauseLayout;
    private LinearLayout failCauseLayout;
    private TextView refundCauseView;
    private TextView failCauseView;
    //支付状态
    private TextView payStatusView;

    //接收订单变更
    private DispenseInfoReceiver receiver = null;

    //订单信息
    private CoachBean coach = null;
    /**
     * Set once from the intent; loadCoach uses it only to seed coach when coach is still null.
     */
    int coachId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_info);

        receiver = new DispenseInfoReceiver(this);
        // An incoming intent must carry the receiver's class name as its action and a data URI
        // with this scheme to match this filter.
        IntentFilter intentFilter = new IntentFilter(DispenseInfoReceiver.class.getName());
        intentFilter.addDataScheme("defdzj");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        setTitleText("辅导详情");

        coachId = getIntent().getIntExtra("key_a", 0);
        // A missing or non-positive id closes the screen, so none of the views are bound.
        if (coachId <= 0){
            finish();
        }else{
            initView();
            // The fetch is asynchronous, so the initData call right after it renders the id-only
            // seed bean with empty placeholders until the response arrives.
            loadCoach();
            initData();
        }

    }

    @Override
    protected void initView() {
        expertStatusView = (TextView) findViewById(R.id.expertStatusView);
        startCoachBtn = (Button) findViewById(R.id.startCoachBtn);
        coachCompleteLayout = (RelativeLayout) findViewById(R.id.coachCompleteLayout);
        commentView = (TextView) findViewById(R.id.commentView);
        coachInfoBtn = (Button) findViewById(R.id.coachInfoBtn);
        contentView = (TextView) findViewById(R.id.contentView);
        timeView = (TextView) findViewById(R.id.timeView);
        coachStatusView = (TextView) findViewById(R.id.coachStatusView);
        typeLayout = (LinearLayout) findViewById(R.id.typeLayout);
        modelView = (TextView) findViewById(R.id.modelView);
        typeView = (TextView) findViewById(R.id.typeView);

        expertLayout = (LinearLayout) findViewById(R.id.expertLayout);
        expertView = (TextView) findViewById(R.id.expertView);

        refundCauseLayout = (LinearLayout) findViewById(R.id.refundCauseLayout);
        failCauseLayout = (LinearLayout) findViewById(R.id.failCauseLayout);
        refundCauseView = (TextView) findViewById(R.id.refundCauseView);
        failCauseView = (TextView) findViewById(R.id.failCauseView);

        payStatusView = (TextView) findViewById(R.id.payStatusView);

        refundView = (TextView) findViewById(R.id.refundView);

        // rightView is the title bar's right-hand text; its click arrives in onClick as
        // R.id.right_tv.
        rightView.setOnClickListener(this);
        refundView.setOnClickListener(this);
        startCoachBtn.setOnClickListener(this);
        commentView.setOnClickListener(this);
        coachInfoBtn.setOnClickListener(this);
        startCoachBtn.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        // Runs on every return to the foreground, including right after onCreate, so the order is
        // refreshed after the user comes back from the refund, evaluation or chat screens.
        super.onStart();
        loadCoach();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.refundView:
                Intent refundIntent = new Intent();
                refundIntent.putExtra("key_a", coach.getId());
                openActivityWithIntent(CoachRefundActivity.class , refundIntent);
                break;
            case R.id.startCoachBtn:{
                if (coach != null){
                    showProgress();
                    // Progress 3 means coaching is already under way, so the chat is resumed only
                    // if it is still inside its time window.
                    if (coach.getProgress() == 3){//如果正在辅导中
                        AppApi.coachCurrentTime(new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                dismissProgress();
                                if (response.isSuccess()){
                                    //当前时间
                                    String curr = response.getData();
                                    //开始时间
                                    String start = coach.getStartcoachtime();

                                    // If either time is empty, the progress indicator is already
                                    // gone and the tap has no further effect.
                                    if (DateUtils.isNotEmpty(curr) && DateUtils.isNotEmpty(start)){
                                        long currentMills = Long.parseLong(curr);
                                        long startMills = Long.parseLong(start);

                                        long diff = currentMills - startMills;
                                        int diffSecond = (int) (diff / 1000);
                                        // The window is 1800 seconds. Example: start 1,000,000 and
                                        // current 1,900,000 give a difference of 900,000 ms, which
                                        // is 900 s, so the chat resumes without a new opening
                                        // message.
                                        int max = 30 * 60;//辅导时长 秒
                                        if (diffSecond > max){//已经结束，不能开始
                                            ToastUtils.show("你的辅导已结束");
                                        }else{
                                            startChat(startMills, false);
                                        }
                                    }
                                }
                            }
                        });
                    }else{//未开始
                        // For any other progress, the server starts the coaching and returns the
                        // updated order, which replaces coach and is rendered before the chat
                        // opens.
                        AppApi.startCoach(coach.getId(), new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                dismissProgress();
                                if (response.isSuccess()){
                                    CoachBean newOrder = Json.parseObject(response.getData(), CoachBean.class);
                                    if (newOrder != null){
                                        coach = newOrder;
                                        initData();

                                        String start = coach.getStartcoachtime();
                                        if (DateUtils.isNotEmpty(start)){
                                            long startMills = Long.parseLong(start);
                                            // true sends the order content as the first message of
                                            // the new chat.
                                            startChat(startMills, true);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
                break;
            case R.id.right_tv: {
                // The action depends on the label that initData set: cancel for states 0 and 1,
                // delete for 4, 5 and 7; any other label, including the empty one, does nothing.
                String s = rightView.getText().toString();
                if (getString(R.string.cancel_order).equals(s)){
                    cancelCoach();
                }else if (getString(R.string.del_order).equals(s)){
                    deleteOrder();
                }
            }
                break;
            case R.id.commentView:{
                // The label decides where the tap goes: the evaluation form if the order is not
                // yet evaluated, or CoachEvaluateInfoActivity if it is.
                String s = commentView.getText().toString();
                if (getString(R.string.to_evaluate).equals(s)){
                    Intent intent = new Intent();
                    intent.putExtra("key_a", coach.getId());
                    openActivityWithIntent(CoachToEvaluateActivity.class,intent);
                }else if (getString(R.string.evaluate_ed).equals(s)){
                    Intent intent = new Intent();
                    intent.putExtra("key_a", coach.getId());
                    openActivityWithIntent(CoachEvaluateInfoActivity.class,intent);
                }
            }
                break;
            case R.id.coachInfoBtn:
                openMessageHistory();
                break;
        }
    }

    @Override
    protected void initData() {

        // Returns silently before the first order is known; every later path replaces coach before
        // calling here.
        if (coach == null)
            return;

        //辅导内容
        String content = coach.getContent();
        if (content == null){
            content = "";
        }
        contentView.setText(content);
        //辅导时间
        String timeString = coach.getCreatetime();
        if (DateUtils.isNotEmpty(timeString)){
            // createtime holds epoch milliseconds as a string and is shown in the form "yyyy-MM-dd
            // HH:mm".
            timeString = DateUtils.formatTime(Long.valueOf(Long.parseLong(timeString)),"yyyy-MM-dd HH:mm");
        }
        if (TextUtils.isEmpty(timeString)) timeString = "";

        timeView.setText(timeString);
        //辅导状态
        String pgsnm = coach.getProgressname();
        if (pgsnm == null){
            pgsnm = "";
        }
        coachStatusView.setText(pgsnm);
        String modelName = coach.getModelname();
        if (modelName == null) modelName = "";
        modelView.setText(modelName);
        //类型
        String typeName = coach.getProblemname();
        if (typeName == null) {typeName = "";}
        typeView.setText(typeName);

        // Model "2" hides the problem-type row; every other model value, including null, shows it.
        if ("2".equals(coach.getModel())){
            typeLayout.setVisibility(View.GONE);
        }else {
            typeLayout.setVisibility(View.VISIBLE);
        }

        //取消原因
        String refund = coach.getRefund_content();
        if (refund == null) refund = "";
        refundCauseView.setText(refund);

        String fail = coach.getAudit_reason();
        if (fail == null) fail = "";
        failCauseView.setText(fail);

        String expertNameString = coach.getExpertname();
        if (TextUtils.isEmpty(expertNameString)){
            expertLayout.setVisibility(View.GONE);
        }else {
            expertLayout.setVisibility(View.VISIBLE);
            expertView.setText(expertNameString);
        }

        String paymark = coach.getProgressmark();
        if (null == paymark)
            paymark = "";

        payStatusView.setText(paymark);

        //隐藏取消/完成原因
        refundCauseLayout.setVisibility(View.GONE);
        failCauseLayout.setVisibility(View.GONE);

        int state = coach.getProgress();
        // States 0, 1 and 8 show the waiting text; 2 and 3 show the start button; 4, 6, 7, 9 and
        // unknown values show the completion bar. Refund shows only for 4 and 9, and state 5 hides
        // everything. The default branch leaves the refund view as it was.
        switch (state) {
            case 0:
            case 1:
            case 8:
            {
                expertStatusView.setVisibility(View.VISIBLE);
                startCoachBtn.setVisibility(View.GONE);
                coachCompleteLayout.setVisibility(View.GONE);
                refundView.setVisibility(View.GONE);
                break;
            }
            case 2:
            {
                expertStatusView.setVisibility(View.GONE);
                startCoachBtn.setVisibility(View.VISIBLE);
                coachCompleteLayout.setVisibility(View.GONE);
                refundView.setVisibility(View.GONE);
                break;
            }
            case 3:
            {
                expertStatusView.setVisibility(View.GONE);
                startCoachBtn.setVisibility(View.VISIBLE);
                coachCompleteLayout.setVisibility(View.GONE);
                refundView.setVisibility(View.GONE);
                break;
            }
            case 4:
            {
                expertStatusView.setVisibility(View.GONE);
                startCoachBtn.setVisibility(View.GONE);
                coachCompleteLayout.setVisibility(View.VISIBLE);
                refundView.setVisibility(View.VISIBLE);
                break;
            }
            case 5:
            {
                expertStatusView.setVisibility(View.GONE);
                startCoachBtn.setVisibility(View.GONE);
                coachCompleteLayout.setVisibility(View.GONE);
                refundView.setVisibility(View.GONE);
                break;
            }
            case 6:
                expertStatusView.setVisibility(View.GONE);
                startCoachBtn.setVisibility(View.GONE);
                coachCompleteLayout.setVisibility(View.VISIBLE);
                refundView.setVisibility(View.GONE);
                refundCauseLayout.setVisibility(View.VISIBLE);
                break;
            case 7:
                expertStatusView.setVisibility(View.GONE);
                startCoachBtn.setVisibility(View.GONE);
                coachCompleteLayout.setVisibility(View.VISIBLE);
                refundView.setVisibility(View.GONE);
                break;
            case 9:
                expertStatusView.setVisibility(View.GONE);
                startCoachBtn.setVisibility(View.GONE);
                coachCompleteLayout.setVisibility(View.VISIBLE);
                refundView.setVisibility(View.VISIBLE);
                refundCauseLayout.setVisibility(View.VISIBLE);
                failCauseLayout.setVisibility(View.VISIBLE);
                break;
            default:
                expertStatusView.setVisibility(View.GONE);
                startCoachBtn.setVisibility(View.GONE);
                coachCompleteLayout.setVisibility(View.VISIBLE);
                break;
        }

        //除等待及辅导中的状态外，都显示评价按钮文字
        if (state != 0 && state != 1 && state != 8 && state != 2 && state != 3){
            if (coach.getIscomment() == 1){
                commentView.setText(getString(R.string.evaluate_ed));
            }else{
                commentView.setText(getString(R.string.to_evaluate));
            }
        }

        // The right label drives the right_tv branch in onClick. Example: state 6 gets an empty
        // label, so tapping it does nothing.
        if (0 == state || 1 == state){
            rightView.setText(R.string.cancel_order);
        }else {
            if (4 == state || 5 == state || 7 == state){
                rightView.setText(R.string.del_order);
            }else {
                rightView.setText("");
            }
        }
    }

    //获取最新订单信息
    private void loadCoach(){

        // Seeds a bean holding only the id so the request has an id to send; with no valid id
        // nothing is fetched.
        if (coach == null){
            if (coachId <= 0)
                return;
            coach = new CoachBean();
            coach.setId(coachId);
        }

        showProgress();
        AppApi.getCoach(coach.getId(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                // A failed or unparsable response keeps the previous order on screen.
                if (response.isSuccess()){
                    CoachBean order = Json.parseObject(response.getData(), CoachBean.class);
                    if (order != null){
                        coach = order;
                        initData();
                    }
                }
            }
        });
    }

    private void cancelCoach() {
        if (coach != null){
            showProgress();
            AppApi.cancelCoach(coach.getId(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    if (response.isSuccess()){
                        // The server answers with the updated order, which is re-rendered so the
                        // labels and buttons follow its new state.
                        CoachBean newCoach = Json.parseObject(response.getData(), CoachBean.class);
                        if (newCoach != null){
                            coach = newCoach;
                            initData();
                        }
                    }
                }
            });
        }
    }

    //删除订单记录
    private void deleteOrder() {
        if (coach != null){
            showProgress();
            AppApi.removeCoach(coach.getId(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    // Deleting closes the screen; a failure shows the server's message instead.
                    if (response.isSuccess()){
                        finish();
                    }else{
                        ToastUtils.show(response.getMessage());
                    }
                }
            });
        }
    }

    //打开聊天界面
    private void startChat(long startTime, boolean withMessage){
        String accid = coach.getExpert_uuid();
        // The expert's account id is the chat target; without it a toast is shown and no session
        // opens.
        if (TextUtils.isEmpty(accid)){
            ToastUtils.show("没有专家的uuid");
            return;
        }

        // These extension fields travel with the session and carry the start time, order id and
        // the user's uuid and nickname.
        HashMap<String, Object> ext = new HashMap<>();
        ext.put("startcoachtime", startTime);
        ext.put("orderId", coach.getId());
        ext.put("notifyType", "chat");
        ext.put("chatType", 0);
        ext.put("sendType", 0);
        ext.put("uuid", coach.getUser_uuid());

        String nick = coach.getNickname();
        // If the order has no nickname, the current user's nickname is used.
        if (TextUtils.isEmpty(nick)){
            nick = UserManager.getCurrentUser().getNickname();
        }
        ext.put("nickname", nick);

        if (withMessage){
            // Builds a point-to-point text message holding the order content, so the first entry
            // in a new chat is the question itself.
            IMMessage message = MessageBuilder.createTextMessage(accid, SessionTypeEnum.P2P, coach.getContent());
            SessionHelper.startP2PSession(this, accid, coach.getExpertname(), ext, message);
        }else{
            SessionHelper.startP2PSession(this, accid, coach.getExpertname(), ext);
        }
    }

    //打开聊天记录
    private void openMessageHistory(){
        String accid = coach.getExpert_uuid();
        String name = coach.getExpertname();
        // Needs the expert's account id, just as startChat does, before opening the history
        // screen.
        if (TextUtils.isEmpty(accid)){
            ToastUtils.show("没有专家的uuid");
            return;
        }
        if (!TextUtils.isEmpty(coach.getStartcoachtime()))
            MessageBuilder.createEmptyMessage(accid, SessionTypeEnum.P2P, Long.parseLong(coach.getStartcoachtime()));
        MessageHistoryActivity.start(this, accid, name, SessionTypeEnum.P2P);
    }

    @Override
    public void onChange(int id) {
        // Broadcasts for other orders, non-positive ids, or arrivals before coach exists are
        // ignored.
        if (id > 0 && coach != null){
            if (id == coach.getId()){
                this.loadCoach();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, so broadcasts stop reaching this screen
        // once it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
