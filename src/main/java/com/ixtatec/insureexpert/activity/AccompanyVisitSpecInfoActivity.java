/*
 * Expert-side detail screen for one accompany-visit order, opened with a positive "key_a" extra
 * and closed when that id is missing or non-positive. loadAccompanyDetails and receiveAccompany
 * store each order the server returns in accompanyVisit and call initData, which fills the views
 * and, from accompany_status, shows the accept, chat and record buttons. Details reload on create,
 * on every onStart, on a new intent, and when the local broadcast receiver reports a change to the
 * order on screen. Both the record and message buttons open a chat with the user.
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
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.im.session.SessionHelper;
import com.ixtatec.insureexpert.model.been.AccompanyVisitBean;
import com.ixtatec.insureexpert.receiver.DispenseInfoReceiver;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

//专家端查看陪访详情

public class AccompanyVisitSpecInfoActivity extends BaseActivity implements DispenseInfoReceiver.ChangeListener {

    private Button imRecordButton;     // 查看IM对话
    /**
     * Shown only while the order's status is 1.
     */
    private Button acceptOrderButton; // 接单
    private Button sendMsgButton;      // 给用户发消息



    private LinearLayout modelLayout;
    private LinearLayout statusLayout;
    private LinearLayout resultLayout;
    private LinearLayout areaLayout;
    private LinearLayout rewardModelLayout;
    private LinearLayout timeLayout;
    private LinearLayout locationLayout;

    private TextView modelView;
    private TextView statusView;
    private TextView resultView;
    private TextView areaView;
    private TextView rewardModelView;
    private TextView timeView;
    private TextView locationView;
    private TextView contentView;

    private DispenseInfoReceiver receiver = null;
    /**
     * Set only from server replies and read by initData, startChat and onChange; while it is null,
     * initData and startChat do nothing.
     */
    private AccompanyVisitBean accompanyVisit = null;

    /**
     * Default 0; each server call is skipped unless it is positive.
     */
    int orderId = 0;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reusing the running instance swaps in the new id and reloads; the old order stays shown
        // until the reply arrives.
        orderId = intent.getIntExtra("key_a",0);
        if (orderId<=0){
            finish();
        }else {
            loadAccompanyDetails();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompany_visit_spec_info);
        // Registered before the id check and unregistered in onDestroy; only broadcasts with the
        // matching action and data scheme reach it.
        receiver = new DispenseInfoReceiver(this);
        IntentFilter filter=new IntentFilter("com.ixtatec.insureexpert.receiver.DispenseInfoReceiver");
        filter.addDataScheme("defdzj");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,filter);
        setTitleText("陪访详情");

        orderId = getIntent().getIntExtra("key_a",0);
        if (orderId<=0){
            finish();
        }else {
            initView();
            loadAccompanyDetails();
            // accompanyVisit is still null at this point, so this call binds nothing; the views
            // are filled when the detail reply arrives.
            initData();
        }
    }

    @Override
    protected void initView() {
        imRecordButton = (Button) findViewById(R.id.imRecordBtn);
        acceptOrderButton = (Button) findViewById(R.id.acceptOrderBtn);
        sendMsgButton = (Button) findViewById(R.id.sendMsgBtn);
        imRecordButton.setOnClickListener(this);
        acceptOrderButton.setOnClickListener(this);
        sendMsgButton.setOnClickListener(this);

        modelLayout = (LinearLayout) findViewById(R.id.pfModelLayout);
        statusLayout = (LinearLayout) findViewById(R.id.pfStatusLayout);
        resultLayout = (LinearLayout) findViewById(R.id.pfResultLayout);
        areaLayout = (LinearLayout) findViewById(R.id.pfAreaLayout);
        rewardModelLayout = (LinearLayout) findViewById(R.id.rewardModelLayout);
        timeLayout = (LinearLayout) findViewById(R.id.pfyyTimeLayout);
        locationLayout = (LinearLayout) findViewById(R.id.pfLocationLayout);

        modelView = (TextView) findViewById(R.id.pfModelView);
        statusView = (TextView) findViewById(R.id.pfStatusView);
        resultView = (TextView) findViewById(R.id.pfResultView);
        areaView = (TextView) findViewById(R.id.pfAreaView);
        rewardModelView = (TextView) findViewById(R.id.rewardModelView);
        timeView = (TextView) findViewById(R.id.pfyyTimeView);
        locationView = (TextView) findViewById(R.id.pfLocationView);
        contentView = (TextView) findViewById(R.id.contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Together with onCreate this sends two detail requests on a first open, and one more each
        // time the screen returns to the foreground.
        loadAccompanyDetails();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.imRecordBtn:
                // The IM record button opens the live chat rather than a history view.
                startChat();
                break;
            case R.id.sendMsgBtn:
                startChat();
                break;
            case R.id.acceptOrderBtn:
                receiveAccompany();
                break;
        }
    }

    @Override
    protected void initData() {
        if (accompanyVisit != null){
            contentView.setText(accompanyVisit.getDescription());
            String mode = accompanyVisit.getMode_name();
            if (mode != null){
                modelView.setText(mode);
            }else {
                modelView.setText("");
            }

            String statusName = accompanyVisit.getStatus_name();

            if (statusName != null){
                statusView.setText(statusName);
            }else {
                statusView.setText("");
            }
            String result = accompanyVisit.getAccompany_result();
            if (result != null){
                resultView.setText(result);
            }else {
                resultView.setText("");
            }

            String area = accompanyVisit.getAccompany_area();
            if (area != null){
                areaView.setText(area);
            }else {
                areaView.setText("");
            }

            int rewardMode = accompanyVisit.getReward_mode();
            String rewardModelText = "";
            if (rewardMode == 0){
                rewardModelText = "悬赏金 "+ accompanyVisit.getBounty() +" 元";
            }else if (rewardMode == 1){
                rewardModelText = "佣金平分 "+ accompanyVisit.getBounty() +" 元";
            }
            rewardModelView.setText(rewardModelText);

            String time = accompanyVisit.getReserve_time();

            if (DateUtils.isNotEmpty(time)){
                // reserve_time is parsed with Long.parseLong and formatted as yyyy-MM-dd HH:mm; a
                // non-numeric value throws NumberFormatException.
                time = DateUtils.formatTime(Long.valueOf(Long.parseLong(time)), "yyyy-MM-dd HH:mm");
            }

            if (TextUtils.isEmpty(time))time="";

            timeView.setText(time);

            String location = accompanyVisit.getAccompany_address();

            if (location != null){
                locationView.setText(location);
            }else {
                locationView.setText("");
            }

            if (accompanyVisit.getMode() == 0){
                areaLayout.setVisibility(View.VISIBLE);
            }else {
                areaLayout.setVisibility(View.GONE);
            }

            int status = accompanyVisit.getAccompany_status();

            // Reset before the switch, so only status 4 shows the result row; for a status with no
            // case, the buttons keep their previous visibility.
            resultLayout.setVisibility(View.GONE);

            switch (status){
                case 0: //未支付

                    imRecordButton.setVisibility(View.GONE);
                    acceptOrderButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                    break;
                case 1:  //找专家中
                    imRecordButton.setVisibility(View.GONE);
                    acceptOrderButton.setVisibility(View.VISIBLE);
                    sendMsgButton.setVisibility(View.GONE);
                    break;
                case 2:  // 已接单
                    imRecordButton.setVisibility(View.GONE);
                    acceptOrderButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    imRecordButton.setVisibility(View.GONE);
                    acceptOrderButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    resultLayout.setVisibility(View.VISIBLE);
                    imRecordButton.setVisibility(View.VISIBLE);
                    acceptOrderButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);

                    break;
                case 5:
                    imRecordButton.setVisibility(View.GONE);
                    acceptOrderButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                     break;
                case 8:
                    imRecordButton.setVisibility(View.GONE);
                    acceptOrderButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);

                    break;
            }

        }
    }

    private void loadAccompanyDetails(){
        if (orderId>0){

            // A progress dialog is shown and then dismissed in the callback on any reply; failed
            // or unparsable replies leave the previous display.
            showProgress();

            AppApi.accompanyDetails(orderId, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    dismissProgress();
                    if (apiResponse.isSuccess()){
                        AccompanyVisitBean accompanyVisit = Json.parseObject(apiResponse.getData(), AccompanyVisitBean.class);
                        if (accompanyVisit != null){
                            AccompanyVisitSpecInfoActivity.this.accompanyVisit = accompanyVisit;
                            initData();
                        }
                    }
                }
            });
        }
    }

    private void receiveAccompany(){
        if (orderId >0){

            // No progress is shown and failures show nothing. On success the returned order
            // replaces the kept one and is rebound; if its status is 2, the accept button hides
            // and the message button shows.
            AppApi.receiveAccompany(orderId, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    if (apiResponse.isSuccess()){
                        AccompanyVisitBean accompanyVisit = Json.parseObject(apiResponse.getData(), AccompanyVisitBean.class);
                        if (accompanyVisit != null){
                            AccompanyVisitSpecInfoActivity.this.accompanyVisit = accompanyVisit;
                            initData();
                        }
                    }
                }
            });
        }
    }

    private void startChat(){
        // Does nothing until an order has loaded.
        if (accompanyVisit !=null){
            String uuid = accompanyVisit.getUser_uuid();

            if (TextUtils.isEmpty(uuid)){
                ToastUtils.show("没有用户的uuid");
                return;
            }
            // Mirror of the user-side map: sendType 1 and the expert's own uuid and name, while
            // the session itself opens with the user's uuid and name.
            HashMap<String ,Object> map =new HashMap<String,Object>();
            map.put("orderId",accompanyVisit.getId());
            map.put("notifyType","chat");
            map.put("chatType",1);
            map.put("sendType",1);//0-用户发起，1-专家发起
            map.put("uuid",accompanyVisit.getExpert_uuid());
            map.put("nickname",accompanyVisit.getExpert_real_name());

            SessionHelper.startP2PSession(this,uuid,accompanyVisit.getUser_real_name(),map);
        }
    }

    @Override
    public void onChange(int orderId) {
        if (orderId >0){
            if (accompanyVisit != null && orderId == accompanyVisit.getId()){
                loadAccompanyDetails();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
