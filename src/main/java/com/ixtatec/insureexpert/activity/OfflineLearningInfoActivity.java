/*
 * Shows one offline training session's details in an embedded web view, with a sign-up button and
 * a share action in the title bar. onCreate reads the session id, price, a hide-sign-up flag and
 * an optional page address from the intent, and closes when the id is not positive. Each onStart
 * fetches the detail again through AppApi.learnDetails. bindDetail then stores it in learning,
 * sets the button from the sign-up status and loads a page address into the web view. Sharing
 * waits until learning is set and reuses the content built on the first tap.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.model.been.academycenter.OfflineLearning;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.DWebView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 线下培训详情，使用webview 加载页面
 */
public class OfflineLearningInfoActivity extends BaseActivity {
    //线下学院ID
    private int academyId = 0;
    //线下学院价格
    private int price = 0;

    private String sourceName = "";
    private String sourceId = "";

    private Button signUpBtn;
    private WebView webView;
    ImageView shareIv;

    /**
     * Last bound detail; stays null until a fetch returns a non-null detail, and while null the
     * share button does nothing.
     */
    private OfflineLearning learning;
    /**
     * When true, bindDetail makes the sign-up button invisible whatever the sign-up status is.
     */
    private boolean hideSignUp = false;

    /**
     * Page address for the web view and preferred share target; a non-empty key_f extra wins,
     * otherwise bindDetail fills it from the first detail link it sees.
     */
    private String detailUrl = null;

    /**
     * Built on the first share tap and reused afterwards, so a later refresh of learning does not
     * change what is shared.
     */
    private ShareContent shareContent = null;
    private ShareDialog shareDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_offline_learning_info);
        Intent intent = getIntent();
        // Extras: key_a id, key_b and key_c source fields, key_d price, key_e hide flag, key_f
        // page address; a missing id reads as 0 and closes the screen below.
        academyId = intent.getIntExtra("key_a", 0);
        sourceName = intent.getStringExtra("key_b");
        sourceId = intent.getStringExtra("key_c");
        price = intent.getIntExtra("key_d", 0);
        hideSignUp = intent.getBooleanExtra("key_e", false);
        detailUrl = intent.getStringExtra("key_f");
        //当线下学院ID不正确时，关闭界面
        if (academyId <= 0) {
            // Returning skips view setup, so webView stays null, which onDestroy checks for.
            finish();
            return;
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        initTitleBar();
        signUpBtn = (Button) findViewById(R.id.signupBtn);
        signUpBtn.setOnClickListener(this);
        DWebView dWebView = (DWebView) findViewById(R.id.web);
        // The WebView lives inside the DWebView wrapper; every later call, including the lifecycle
        // ones, acts on this inner view.
        webView = dWebView.getWebView();
        setupWebView();
        setupWebView();
    }

    private void initTitleBar() {
        backView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText("学习详情");
        shareIv = (ImageView) findViewById(R.id.right_iv);
        shareIv.setImageResource(R.drawable.selector_title_bar_share);
        backView.setOnClickListener(this);
        shareIv.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the sign-up screen, so the sign-up status
        // shown is refreshed.
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_iv:
                // Nothing to share until a detail has been bound.
                if (null == learning)
                    return;
                if (null == shareDialog) {
                    shareDialog = new ShareDialog(this);
                }
                if (null == shareContent) {
                    // Default target is the link AppApi builds from the id; a passed or bound page
                    // address replaces it.
                    String target = AppApi.shareDetailUrl(2, academyId);
                    //活动分享的时，优先使用传递过来的 H5 地址
                    if (!TextUtils.isEmpty(detailUrl))
                        target = detailUrl;
                    String time = learning.getLearn_time();
                    // A non-empty learn_time must be numeric, or Long.parseLong throws
                    // NumberFormatException.
                    if (DateUtils.isNotEmpty(time)) {
                        time = DateUtils.getRelativeTime(Long.parseLong(time), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                    }
                    time = "时间：" + time;
                    String address = "地点：" + learning.getActivity_address();

                    String desp = time + "\n" + address;
                    // The description is the time line and the address line joined by a newline;
                    // title and cover image come from the detail.
                    shareContent = new ShareContent(3, learning.getTitle(), desp, target, learning.getCover_pic());
                }
                shareDialog.showShare(shareContent);
                break;
            case R.id.signupBtn:
                // Sign-up opens only for a logged-in user, with the id as key_a and the price from
                // the latest bound detail as key_b.
                runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("key_a", academyId);
                        intent.putExtra("key_b", price);
                        openActivityWithIntent(OfflineLearningSignUpActivity.class, intent);
                    }
                });
                break;
        }
    }

    @Override
    protected void initData() {

    }

    protected void bindDetail(OfflineLearning detail) {

        if (null != detail) {
            learning = detail;
            // The fetched price replaces the one from the intent, so sign-up uses the server
            // value.
            price = detail.getPrice();
            // Status values other than 0, 1 and 3 leave the button as it was.
            int learn_status = detail.getLearn_status();
            //0-未报名；1-报名截止；3-已报名
            if (learn_status == 0) {
                signUpBtn.setEnabled(true);
                signUpBtn.setText("我要报名");
            } else if (learn_status == 1) {
                signUpBtn.setEnabled(false);
                signUpBtn.setText("报名已截止");
                // A closed sign-up hides the button, while the signed-up state keeps it visible
                // but disabled.
                signUpBtn.setVisibility(View.GONE);
            } else if (learn_status == 3) {
                signUpBtn.setEnabled(false);
                signUpBtn.setText("已报名");
            }

            // Fills the address only when empty, so the first known address sticks across later
            // refreshes.
            if (TextUtils.isEmpty(detailUrl))
                detailUrl = detail.getDetail_link();
        }

        // Applied after the status branch, so the hide flag overrides every status.
        if (hideSignUp) {
            signUpBtn.setVisibility(View.INVISIBLE);
        }
        // Falls back to the app-typed address built from the id when no address is known, for
        // example after a failed first fetch.
        if (TextUtils.isEmpty(detailUrl)) {
            String url = AppApi.shareDetailUrlWithAppType(2, academyId);
            webView.loadUrl(url);
        } else {
            webView.loadUrl(detailUrl);
        }
    }


    private void loadDetail() {
        showProgress();
        AppApi.learnDetails(academyId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                dismissProgress();
                if (apiResponse.isSuccess()) {
                    OfflineLearning detail = Json.parseObject(apiResponse.getData(), OfflineLearning.class);
                    bindDetail(detail);
                } else {
                    // On failure the last bound detail, possibly null, is bound again, so the page
                    // still loads from the known address or the fallback.
                    bindDetail(learning);
                }
            }
        });
    }


    private void setupWebView() {
        webView.requestFocus();
        webView.requestFocusFromTouch();
        // LOAD_DEFAULT lets the WebView use its cache under normal HTTP cache rules.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置加载模式
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, so they are paired
        // across onResume and onPause.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history, then detaches the view from its parent before
            // destroying it and dropping the reference.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
