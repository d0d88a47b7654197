/*
 * Shows one expert's details in a list driven by ExpertDetailAdapter and lets the user share the
 * expert's page. initData reads the expert id from the intent and calls loadExpert. That call
 * parses the server data into the expert field and gives it to the adapter. The share button does
 * nothing until that field is set, and its ShareContent is built once from the loaded expert and
 * the current user's uuid.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertDetailAdapter;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 专家页面
 */
public class ExpertDetailActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ExpertDetailAdapter adapter;

    private ExpertBeen expert = null;
    /**
     * Stays -1 when the intent has no key_a, and that value is still sent to the server.
     */
    private int expertId = -1;

    private ShareDialog shareDialog = null;
    private ShareContent shareContent = null;
    ImageView shareIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_expert_detail);
        initView();
        initData();
    }

    private void initTitleBar() {
        backView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText("专家详情");
        shareIcon = (ImageView) findViewById(R.id.right_iv);
        // The right-hand icon is the share button, and onClick handles it under R.id.right_iv.
        shareIcon.setImageResource(R.drawable.selector_title_bar_share);
        backView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        initTitleBar();
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpertDetailAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_iv:
            onBackPressed();
            break;
        case R.id.right_iv:
            // Before loadExpert has stored an expert, a tap on share is ignored.
            if (expert != null) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                }
                // Built only on the first tap, so later taps share the same URL and text even if
                // the user has changed since.
                if (shareContent == null) {
                    UserBeen userBeen = UserManager.getCurrentUser();
                    // With no current user, an empty uuid goes into the URL.
                    String uuid = "";
                    if (userBeen != null) {
                        uuid = userBeen.getUser_uuid();
                    }

                    String url = AppApi.expertDetailsUrl(expertId, uuid);
                    String content = expert.getIntroduction();
                    if (!TextUtils.isEmpty(content)) {
                        // The introduction is cut to 100 characters. A 250-character introduction
                        // is shared as its first 100, and an empty or null one is passed on
                        // unchanged.
                        int max = 100;
                        if (content.length() > max) {
                            content = content.substring(0, max);
                        }
                    }
                    shareContent = new ShareContent(3, expert.getName(), content, url, expert.getIcon());
                }
                shareDialog.showShare(shareContent);
            }
            break;
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        expertId = intent.getIntExtra("key_a", -1);
        loadExpert();
    }

    private void loadExpert() {
        showProgress();
        AppApi.expertDetails(expertId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                // A failed response or an empty data string leaves expert and the adapter
                // unchanged.
                if (response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                    expert = Json.parseObject(response.getData(), ExpertBeen.class);
                    adapter.setExpert(expert);
                }
            }
        });
    }
}
