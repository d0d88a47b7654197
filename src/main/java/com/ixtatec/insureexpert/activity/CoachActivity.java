/*
 * Shows a coaching evaluation summary and a list of comments for the coach id passed in "key_a",
 * and lets the user go on to NeedCoachGrabActivity from the bottom bar. initData reads the id and,
 * if one was passed, loads the summary through AppApi.expertCoachEvaluate, then feeds the header
 * numbers and the parsed comment list into CoachAdapter. A tap on the bottom bar checks the
 * current user first: user types 1 and 2 without a mobile number get a dialog asking them to bind
 * a phone. Otherwise, when an id is known, the tap forwards that id and closes this screen. The
 * coachId field is shared by loading and navigation, and -1 means no id.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.CoachAdapter;
import com.ixtatec.insureexpert.model.CoachComment;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;

import java.util.List;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class CoachActivity extends BaseActivity {

    private XXRecyclerView listView;
    private CoachAdapter adapter;
    /**
     * Built on first need and reused on later taps, so repeated clicks show the same dialog
     * instance.
     */
    private Dialog dialog;
    /**
     * -1 means no id arrived in the intent; both the detail load and the grab navigation are
     * skipped in that case.
     */
    private int coachId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        setTitleText("辅导");

        initView();
        initData();
    }

    @Override
    protected void initView() {
        listView = (XXRecyclerView) findView(R.id.list);
        // Refresh and paging are turned off; the whole list arrives in one response from
        // loadCoachDetail.
        listView.setPullRefreshEnabled(false);
        listView.setLoadingMoreEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CoachAdapter(this);
        listView.setAdapter(adapter);

        // The bottom bar click is routed to onClick below, which starts openNeedCoachGrab.
        findView(R.id.bottom_layout).setOnClickListener(this);
    }

    private void showBindPhoneDialog(){
        if (dialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("使用辅导功能需绑定手机号码");
            builder.setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the binding screen for a result; a successful result lands in
                    // onActivityResult, which re-runs the grab check.
                    openForResult(BoundPhoneActivity.class);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
        }
        dialog.show();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bottom_layout:
                openNeedCoachGrab();
                break;
        }
    }
    private void openNeedCoachGrab() {
        UserBeen user = UserManager.getCurrentUser();
        // With no current user the tap does nothing.
        if (user != null){
            // Only user types 1 and 2 must have a mobile number; any other type goes straight to
            // the id check.
            if (user.getUser_type() == 2 || user.getUser_type() == 1){
                if (TextUtils.isEmpty(user.getMobile())){
                    showBindPhoneDialog();
                    return;
                }
            }

            if (-1 != coachId){
                Intent intent = new Intent();
                // The target screen gets 0 under "key_a" and the coach id under "key_b"; finish()
                // then removes this screen from the back stack.
                intent.putExtra("key_a", 0);
                intent.putExtra("key_b", coachId);
                openActivityWithIntent(NeedCoachGrabActivity.class , intent);
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        coachId = getIntent().getIntExtra("key_a", -1);
        if (-1 != coachId){
            loadCoachDetail(coachId);
        }
    }

    //加载专家的辅导详情
    private void loadCoachDetail(int coachId) {
        AppApi.expertCoachEvaluate(coachId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // A failed response is ignored, so the list stays empty and no message is shown.
                if (response.isSuccess()){
                    JSONObject object = response.getJsonObject();
                    // The org.json opt getters return defaults for missing keys: optInt gives 0
                    // and optDouble gives NaN.
                    int coachScore = object.optInt("coachScore");
                    double tutorshipscore = object.optDouble("tutorshipscore");
                    int commentCount = object.optInt("commentCount");

                    adapter.updateTopInfo(coachScore, tutorshipscore, commentCount);

                    // The comments field is read as a JSON array string and parsed into
                    // CoachComment objects before being appended below the header.
                    String comments = object.optString("comments");
                    List<CoachComment> commentList = Json.parseArray(comments, CoachComment.class);
                    adapter.appendComments(commentList);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only request code 10000 re-enters
        // openNeedCoachGrab, which checks the mobile number again.
        if (Activity.RESULT_OK == resultCode){
            switch (requestCode){
                case 10000:
                    openNeedCoachGrab();
                    break;
            }
        }
    }
}
