/*
 * Shows the daily task list and lets the user sign in. onCreate inflates the layout, initView
 * finds the name, reward and progress views for seven task rows plus the sign-in button, and
 * initData sets the title and starts loadDailyTasks. The server list is parsed into DailyTaskBean
 * objects, and bindDailyTasks routes each one to a row by its seq number. A tap on the sign-in
 * button goes to signIn, whose button label doubles as request state. A tap on any other row opens
 * QuestionAnswerActivity or posts a bus event, then closes this screen.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.BusEventData;
import com.ixtatec.insureexpert.helper.BusProvider;
import com.ixtatec.insureexpert.model.been.DailyTaskBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 今日任务
 */

public class TodayTaskActivity extends BaseActivity {

    /**
     * Each row has a name label and a reward label. Rows two to seven also have a progress label,
     * while the sign-in row has signButton instead.
     */
    private TextView signTaskName, signTaskReward;
    private TextView publishTaskName, publishTaskReward, publishTaskProgress;
    private TextView questionTaskName, questionTaskReward, questionTaskProgress;
    private TextView articleTaskName, articleTaskReward, articleTaskProgress;
    private TextView videoTaskName, videoTaskReward, videoTaskProgress;
    private TextView commentTaskName, commentTaskReward, commentTaskProgress;
    private TextView liveTaskName, liveTaskReward, liveTaskProgress;
    /**
     * Its text is both display and state: onClick reads it to decide whether a sign-in request may
     * start.
     */
    private Button signButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_task);
        // initView must run before initData, because loading ends in bindDailyTasks, which writes
        // to the views found there.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        signButton = (Button) findViewById(R.id.bt_qd);
        signTaskName = (TextView) findViewById(R.id.tv_qd_name);
        signTaskReward = (TextView) findViewById(R.id.tv_qd_jl);
        publishTaskName = (TextView) findViewById(R.id.tv_fbyw_name);
        publishTaskReward = (TextView) findViewById(R.id.tv_fbyw_jl);
        publishTaskProgress = (TextView) findViewById(R.id.tv_fbyw_xz);
        questionTaskName = (TextView) findViewById(R.id.tv_hdwt_name);
        questionTaskReward = (TextView) findViewById(R.id.tv_hdwt_jl);
        questionTaskProgress = (TextView) findViewById(R.id.tv_hdwt_xz);
        articleTaskName = (TextView) findViewById(R.id.tv_yxy_wzyd_name);
        articleTaskReward = (TextView) findViewById(R.id.tv_yxy_wzyd_jl);
        articleTaskProgress = (TextView) findViewById(R.id.tv_yxy_wzyd_xz);
        videoTaskName = (TextView) findViewById(R.id.tv_yxy_spgk_name);
        videoTaskReward = (TextView) findViewById(R.id.tv_yxy_spgk_jl);
        videoTaskProgress = (TextView) findViewById(R.id.tv_yxy_spgk_xz);
        commentTaskName = (TextView) findViewById(R.id.tv_wzpl_name);
        commentTaskReward = (TextView) findViewById(R.id.tv_wzpl_jl);
        commentTaskProgress = (TextView) findViewById(R.id.tv_wzpl_xz);
        liveTaskName = (TextView) findViewById(R.id.tv_yyzb_bm_name);
        liveTaskReward = (TextView) findViewById(R.id.tv_yyzb_bm_jl);
        liveTaskProgress = (TextView) findViewById(R.id.tv_yyzb_bm_xz);

        // All seven click targets route to this activity's onClick. The task rows are registered
        // by their item containers, not by the labels inside them.
        signButton.setOnClickListener(this);
        findViewById(R.id.item_fbyw).setOnClickListener(this);
        findViewById(R.id.item_hdwt).setOnClickListener(this);
        findViewById(R.id.item_yxy_wzyd).setOnClickListener(this);
        findViewById(R.id.item_yxy_spgk).setOnClickListener(this);
        findViewById(R.id.item_wzpl).setOnClickListener(this);
        findViewById(R.id.item_yyzb_bm).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText("今日任务");
        loadDailyTasks();
    }

    /**
     * Fills the rows from the server list, and a null list does nothing. Each bean is matched by
     * getSeq to one row, so list order does not matter: a later bean with the same seq overwrites
     * an earlier one, a seq outside 1 to 7 is skipped, and a row with no bean keeps its layout
     * text.
     */
    protected void bindDailyTasks(List<DailyTaskBean> lists) {
        if (lists == null) {
            return;
        }
        for (DailyTaskBean dailyTaskBean : lists) {
            final String taskName = dailyTaskBean.getName();
            // Built for every bean, but the sign-in case writes its own shorter reward text. For
            // example, value 5 and limmit value 3 give 奖励：5积分1次，每日上限3次.
            String reward = "奖励：" + dailyTaskBean.getValue() + "积分1次，每日上限"
                    + dailyTaskBean.getLimmit_value() + "次";
            // Shows the count done over the daily cap: mytotal 2 and limmit value 3 give 2/3.
            String progress = dailyTaskBean.getMytotal() + "/" + dailyTaskBean.getLimmit_value();
            switch (dailyTaskBean.getSeq()) {
                case 1: // 签到
                    // An empty name skips the whole bean, leaving that row as it was; continue
                    // moves on to the next bean.
                    if (TextUtils.isEmpty(taskName))
                        continue;
                    signTaskName.setText(taskName);
                    signTaskReward.setText("奖励：" + dailyTaskBean.getValue() + "积分");
                    // A mytotal of exactly 1 marks sign-in as done and disables the button. Any
                    // other count, including 0, re-enables the button with the sign-in label.
                    if (dailyTaskBean.getMytotal() == 1) {
                        signButton.setText("已签到");
                        signButton.setEnabled(false);
                    } else {
                        signButton.setText("签到");
                        signButton.setEnabled(true);
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(taskName))
                        continue;
                    publishTaskName.setText(taskName);
                    publishTaskReward.setText(reward);
                    publishTaskProgress.setText(progress);
                    break;
                case 3:
                    if (TextUtils.isEmpty(taskName))
                        continue;
                    questionTaskName.setText(taskName);
                    questionTaskReward.setText(reward);
                    questionTaskProgress.setText(progress);
                    break;
                case 4:
                    if (TextUtils.isEmpty(taskName))
                        continue;
                    articleTaskName.setText(taskName);
                    articleTaskReward.setText(reward);
                    articleTaskProgress.setText(progress);
                    break;
                case 5:
                    if (TextUtils.isEmpty(taskName))
                        continue;
                    videoTaskName.setText(taskName);
                    videoTaskReward.setText(reward);
                    videoTaskProgress.setText(progress);
                    break;
                case 6:
                    if (TextUtils.isEmpty(taskName))
                        continue;
                    commentTaskName.setText(taskName);
                    commentTaskReward.setText(reward);
                    commentTaskProgress.setText(progress);
                    break;
                case 7:
                    if (TextUtils.isEmpty(taskName))
                        continue;
                    liveTaskName.setText(taskName);
                    liveTaskReward.setText(reward);
                    liveTaskProgress.setText(progress);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_qd:
                String text = signButton.getText().toString();
                // The guard reads the button label, so it must match the strings set in
                // signIn and bindDailyTasks. "签到中" blocks repeat taps while a request is
                // pending.
                if (!"已签到".equals(text) && !"签到中".equals(text)) {
                    signIn();
                }
                break;
            // The publish row and the question row both open the same QuestionAnswerActivity and
            // close this screen.
            case R.id.item_fbyw:
                openActivity(QuestionAnswerActivity.class);
                finish();
                break;
            case R.id.item_hdwt:
                openActivity(QuestionAnswerActivity.class);
                finish();
                break;
            case R.id.item_yxy_wzyd:
                // The four remaining rows all post the same bus event with type 1 through the
                // shared BusProvider and then finish. Any reaction to the event is handled by its
                // subscribers.
                BusEventData busEventData = new BusEventData();
                busEventData.setEventType(1);
                BusProvider.getInstance().post(busEventData);
                finish();
                break;
            case R.id.item_yxy_spgk:
                BusEventData busEventData1 = new BusEventData();
                busEventData1.setEventType(1);
                BusProvider.getInstance().post(busEventData1);
                finish();
                break;
            case R.id.item_wzpl:
                BusEventData busEventData2 = new BusEventData();
                busEventData2.setEventType(1);
                BusProvider.getInstance().post(busEventData2);
                finish();
                break;
            case R.id.item_yyzb_bm:
                BusEventData busEventData3 = new BusEventData();
                busEventData3.setEventType(1);
                BusProvider.getInstance().post(busEventData3);
                finish();
                break;
        }
    }

    /**
     * 签到
     */
    private void signIn() {
        // This label is set first so that onClick ignores further taps until the response arrives;
        // the button itself stays enabled meanwhile.
        signButton.setText("签到中");
        AppApi.signin(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Success disables the button. A failure with code 1 also shows the done label but
                // leaves the button enabled, so onClick blocks taps by the label alone. Any other
                // failure restores the label so the user can retry. The server message is shown in
                // every case.
                if (response.isSuccess()) {
                    signButton.setText("已签到");
                    signButton.setEnabled(false);
                } else {
                    if (response.getCode() == 1) {
                        signButton.setText("已签到");
                    } else {
                        signButton.setText("签到");
                    }
                }
                ToastUtils.show(response.getMessage());
            }
        });
    }

    private void loadDailyTasks() {
        // The callback dismisses the progress indicator first, so it also closes on failure. A
        // failure only shows the server message and leaves the rows untouched.
        showProgress();
        AppApi.dayTask(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // A null parse result is skipped here, and bindDailyTasks would also return
                    // early on null.
                    List<DailyTaskBean> lists = Json.parseArray(response.getData(),
                            DailyTaskBean.class);
                    if (lists != null) {
                        bindDailyTasks(lists);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

}
