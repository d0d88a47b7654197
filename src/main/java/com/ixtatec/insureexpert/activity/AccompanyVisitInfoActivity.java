/*
 * User-side detail screen for one accompany-visit order, identified by a positive "key_a" intent
 * extra; a missing or non-positive id closes the screen. Details are fetched on create, on every
 * onStart, on a new intent, and when the local broadcast receiver reports a change to the order on
 * screen. Every server reply that carries the order goes through showDetail, which stores it,
 * fills the text views and, from accompany_status, chooses the status banner, the three buttons
 * and the right title action. The result dialog and the right title text both route back through
 * onClick to the status-update, cancel and delete calls.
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
import com.ixtatec.insureexpert.im.session.activity.MessageHistoryActivity;
import com.ixtatec.insureexpert.model.been.AccompanyVisitBean;
import com.ixtatec.insureexpert.receiver.DispenseInfoReceiver;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.dialog.AccompanySelectDialog;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/*
陪访详情
 */

public class AccompanyVisitInfoActivity extends BaseActivity implements DispenseInfoReceiver.ChangeListener {

    /**
     * Built with this activity passed as both arguments; updateOrderStatus dismisses it once the
     * server replies.
     */
    private AccompanySelectDialog selectDialog;

    /**
     * Banner hidden in initView and left hidden until showDetail picks a status; it is shown for
     * statuses 0 to 3 and 8 and hidden for 4 and 5.
     */
    private TextView orderStatusView;
    private Button imRecordButton;     // 查看IM对话
    private Button selectResultButton; // 选择结果
    private Button sendMsgButton;      // 给专家发消息

    /**
     * Of these layouts, only areaLayout and resultLayout have their visibility changed, in
     * showDetail.
     */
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

    /**
     * Registered in onCreate with an action plus a data scheme, so only local broadcasts carrying
     * that scheme reach it; it is unregistered in onDestroy.
     */
    private DispenseInfoReceiver receiver = null;
    /**
     * Last order shown, set by showDetail. It is null until the first successful reply, so
     * onChange ignores broadcasts that come before then, and startChat and openMessageHistory read
     * the expert fields from it.
     */
    private AccompanyVisitBean accompanyVisit = null;

    /**
     * Read from the "key_a" extra with default 0; every server call below is skipped unless it is
     * positive.
     */
    int orderId = 0;

    /**
     * Reusing the running instance swaps in the new id and reloads; the old order stays on screen
     * until the reply arrives.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        setContentView(R.layout.activity_accompany_visit_info);
        // The receiver is registered before the id check, so it is registered even when the screen
        // finishes at once; onDestroy still unregisters it.
        receiver = new DispenseInfoReceiver(this);
        IntentFilter filter=new IntentFilter("com.ixtatec.insureexpert.receiver.DispenseInfoReceiver");
        filter.addDataScheme("defdzj");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,filter);
        setTitleText("陪访详情");

        orderId = getIntent().getIntExtra("key_a",0);
        if (orderId<=0){
            finish();
        }else {
            // initView must run before loadAccompanyDetails, because the response callback writes into
            // these views. onStart also calls loadAccompanyDetails, so a first open sends two detail
            // requests.
            initView();
            loadAccompanyDetails();
            initData();
        }
    }

    @Override
    protected void initView() {
        selectDialog = new AccompanySelectDialog(this,this);
        orderStatusView = (TextView) findViewById(R.id.orderStatusView);
        // Hidden until a loaded status decides whether the banner shows.
        orderStatusView.setVisibility(View.GONE);

        imRecordButton = (Button) findViewById(R.id.imRecordBtn);
        selectResultButton = (Button) findViewById(R.id.selectResultBtn);
        sendMsgButton = (Button) findViewById(R.id.sendMsgBtn);
        imRecordButton.setOnClickListener(this);
        selectResultButton.setOnClickListener(this);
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
        // Runs on every return to the foreground, so changes made elsewhere, such as in the chat
        // screen, appear on coming back.
        loadAccompanyDetails();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.imRecordBtn:
                openMessageHistory();
                break;
            case R.id.selectResultBtn:
                selectDialog.show();
                break;
            case R.id.sendMsgBtn:
                startChat();
                break;
            case R.id.pfcgBtn:
                // Dialog choices send status codes 4, 3 and 6 to the server.
                updateOrderStatus(4);
                break;
            case R.id.pfwcgBtn:
                updateOrderStatus(3);
                break;
            case R.id.swpfBtn:
                updateOrderStatus(6);
                break;
            case R.id.right_tv:
                // The action is chosen from the label showDetail last set: cancel for status 0 or
                // 1, delete for 4 or 5. The empty label used for other statuses matches neither,
                // so the tap does nothing.
                String label = rightView.getText().toString();
                if (getString(R.string.cancel_order).equals(label)){
                    cancelAccompany();
                }else if (getString(R.string.del_order).equals(label)){
                    deleteOrder();
                }
                break;
        }
    }

    /**
     * The dialog is dismissed on any reply. On success the returned order is shown; a failure
     * shows no message.
     */
    private void updateOrderStatus(int status){
        if (orderId > 0){
            AppApi.endAccompany(orderId,status,new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    selectDialog.dismiss();
                    if (apiResponse.isSuccess()){
                        AccompanyVisitBean accompanyVisit = Json.parseObject(apiResponse.getData(),AccompanyVisitBean.class);
                        if (accompanyVisit != null){
                            showDetail(accompanyVisit);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    private void showDetail(AccompanyVisitBean accompanyVisit){
        // Stored before the null check, so a null argument also clears the kept order.
        this.accompanyVisit = accompanyVisit;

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

            // Example: reward_mode 0 with bounty 200 gives "悬赏金 200 元", mode 1 uses the 佣金平分
            // prefix, and any other mode leaves the view empty.
            int rewardMode = accompanyVisit.getReward_mode();
            String rewardModelText = "";
            if (rewardMode == 0){
                rewardModelText = "悬赏金 "+ accompanyVisit.getBounty() +" 元";
            }else if (rewardMode == 1){
                rewardModelText = "佣金平分 "+ accompanyVisit.getBounty() +" 元";
            }
            rewardModelView.setText(rewardModelText);

            String time = accompanyVisit.getReserve_time();

            // reserve_time is a numeric string parsed with Long.parseLong and formatted as
            // yyyy-MM-dd HH:mm; a non-numeric value throws NumberFormatException.
            if (DateUtils.isNotEmpty(time)){
                time = DateUtils.formatTime(Long.valueOf(Long.parseLong(time)), "yyyy-MM-dd HH:mm");
            }

            // A null time from the getter is shown as an empty string.
            if (TextUtils.isEmpty(time))time="";

            timeView.setText(time);

            String location = accompanyVisit.getAccompany_address();

            if (location != null){
                locationView.setText(location);
            }else {
                locationView.setText("");
            }

            // The area row is shown only for mode 0.
            if (accompanyVisit.getMode() == 0){
                areaLayout.setVisibility(View.VISIBLE);
            }else {
                areaLayout.setVisibility(View.GONE);
            }

            int status = accompanyVisit.getAccompany_status();

            // Reset before the switch, so for a status with no case, such as 6 or 7, the result
            // row is hidden while the buttons and banner keep their previous state.
            resultLayout.setVisibility(View.GONE);
            switch (status){
                case 0: //未支付
                    orderStatusView.setVisibility(View.VISIBLE);
                    orderStatusView.setText(getString(R.string.order_unpaid));

                    imRecordButton.setVisibility(View.GONE);
                    selectResultButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                    rightView.setText(R.string.cancel_order);
                    resultLayout.setVisibility(View.GONE);
                    break;
                case 1:  //找专家中
                    orderStatusView.setVisibility(View.VISIBLE);
                    orderStatusView.setText(getString(R.string.waiting_spec_order));

                    imRecordButton.setVisibility(View.GONE);
                    selectResultButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                    rightView.setText(R.string.cancel_order);
                    resultLayout.setVisibility(View.GONE);
                    break;
                case 2:  // 已接单
                    orderStatusView.setVisibility(View.VISIBLE);
                    orderStatusView.setText(getString(R.string.spec_have_order));

                    imRecordButton.setVisibility(View.GONE);
                    selectResultButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.VISIBLE);
                    rightView.setText("");
                    resultLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    orderStatusView.setVisibility(View.VISIBLE);
                    orderStatusView.setText(getString(R.string.spec_have_order));

                    imRecordButton.setVisibility(View.GONE);
                    selectResultButton.setVisibility(View.VISIBLE);
                    sendMsgButton.setVisibility(View.VISIBLE);
                    rightView.setText("");
                    resultLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    orderStatusView.setVisibility(View.GONE);

                    imRecordButton.setVisibility(View.VISIBLE);
                    selectResultButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                    rightView.setText(R.string.del_order);
                    resultLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    orderStatusView.setVisibility(View.GONE);

                    imRecordButton.setVisibility(View.GONE);
                    selectResultButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                    rightView.setText(R.string.del_order);
                    resultLayout.setVisibility(View.GONE);
                    break;
                // Status 8 shows the banner but does not set its text, so it keeps whatever text
                // was there before.
                case 8:
                    orderStatusView.setVisibility(View.VISIBLE);

                    imRecordButton.setVisibility(View.GONE);
                    selectResultButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                    rightView.setText("");
                    resultLayout.setVisibility(View.GONE);
                    break;
            }

        }
    }

    /**
     * No progress is shown here; failed or unparsable replies are ignored and the previous display
     * stays.
     */
    private void loadAccompanyDetails(){
        if (orderId>0){
            AppApi.accompanyDetails(orderId,new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    if (apiResponse.isSuccess()){
                        AccompanyVisitBean accompanyVisit = Json.parseObject(apiResponse.getData(), AccompanyVisitBean.class);
                        if (accompanyVisit != null){
                            showDetail(accompanyVisit);
                        }
                    }
                }
            });
        }
    }

    private void cancelAccompany(){
        if (orderId >0){
            showProgress();

            AppApi.cancelAccompany(orderId,new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    dismissProgress();
                    if (apiResponse.isSuccess()){
                        AccompanyVisitBean accompanyVisit = Json.parseObject(apiResponse.getData(), AccompanyVisitBean.class);
                        if (accompanyVisit != null) {
                            showDetail(accompanyVisit);
                        }
                    }
                    // The server message is shown after both success and failure; on success the
                    // returned order is shown too, which updates the right-hand label.
                    ToastUtils.show(apiResponse.getMessage());
                }
            });
        }
    }

    private void deleteOrder(){
        if (orderId >0){

            // On success the screen closes; on failure the server message is shown.
            AppApi.deleteAccompany(orderId,0,new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    if (apiResponse.isSuccess()){
                        finish();
                    }else {
                        ToastUtils.show(apiResponse.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Opens a P2P session with the expert. The extension map carries the order id, chat type 1 and
     * sendType 0, the value the expert-side screen labels as user-initiated, plus the user's own
     * uuid and name.
     */
    private void startChat(){
        String uuid = accompanyVisit.getExpert_uuid();

        if (TextUtils.isEmpty(uuid)){
            ToastUtils.show("没有专家的uuid");
            return;
        }
        HashMap<String ,Object> map =new HashMap<String,Object>();
        map.put("orderId",accompanyVisit.getId());
        map.put("notifyType","chat");
        map.put("chatType",1);
        map.put("sendType",0);
        map.put("uuid",accompanyVisit.getUser_uuid());
        map.put("nickname",accompanyVisit.getUser_real_name());

        SessionHelper.startP2PSession(this,uuid,accompanyVisit.getExpert_real_name(),map);
    }

    private void openMessageHistory(){
        String otherUuid = accompanyVisit.getExpert_uuid();
        String otherName = accompanyVisit.getExpert_real_name();

        if (TextUtils.isEmpty(otherUuid)){
            ToastUtils.show("没有专家的uuid");
            return;
        }

        // receivetime is parsed with Long.parseLong, so a null or non-numeric value throws before
        // the history screen opens.
        MessageBuilder.createEmptyMessage(otherUuid, SessionTypeEnum.P2P, Long.parseLong(accompanyVisit.getReceivetime()));
        MessageHistoryActivity.start(this,otherUuid,otherName, SessionTypeEnum.P2P);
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
