/*
 * Shows one offline training session with native text views for title, price, time, address and
 * prompt, and a web view for the HTML body. onCreate reads the id, price and a hide-sign-up flag
 * from the intent and closes when the id is not positive. Each onStart fetches the detail, and
 * only a successful, non-null result reaches bindDetail, which fills every view and the sign-up
 * button. The share action waits for a bound detail and caches its content after the first tap.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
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
import com.ixtatec.insureexpert.tools.HtmlUtils;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 线下培训详情
 */
public class OfflineLearningInfoActivityOld extends BaseActivity {
    //线下学院ID
    private int academyId = 0;
    //线下学院价格
    private int price = 0;

    private Button signUpBtn;

    private WebView webView;
    private TextView titleTv;
    private TextView priceTv;
    private TextView timeTv;
    private TextView addressTv;
    private TextView promptTv;
    ImageView shareIv;

    /**
     * Set only by bindDetail; stays null until the first successful fetch, and sharing does
     * nothing until then.
     */
    private OfflineLearning learning = null;
    private boolean hideSignUp = false;

    private ShareContent shareContent = null;
    private ShareDialog shareDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayoutRes(R.layout.title_base_r_img);
        setContentView(R.layout.activity_offline_learning_info);
        Intent intent = getIntent();
        // Extras: key_a id, key_c price, key_d hide flag.
        academyId = intent.getIntExtra("key_a", 0);
        intent.getStringExtra("key_b");
        price = intent.getIntExtra("key_c", 0);
        hideSignUp = intent.getBooleanExtra("key_d", false);
        //当线下学院ID不正确时，关闭界面
        if (academyId <= 0) {
            // Returning skips view setup, so the view fields stay null.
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
        titleTv = (TextView) findViewById(R.id.titleTv);
        priceTv = (TextView) findViewById(R.id.priceTv);
        timeTv = (TextView) findViewById(R.id.timeTv);
        addressTv = (TextView) findViewById(R.id.addressTv);
        promptTv = (TextView) findViewById(R.id.promptTv);

        webView = (WebView) findViewById(R.id.webView);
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
        // Refetches on every start, so a status change made on the sign-up screen shows on return.
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_iv:
                if (null == learning)
                    return;
                if (null == shareDialog) {
                    shareDialog = new ShareDialog(this);
                }
                if (null == shareContent) {
                    // The share target is always the link AppApi builds from the id.
                    String target = AppApi.shareDetailUrl(2, academyId);
                    String time = learning.getLearn_time();
                    if (DateUtils.isNotEmpty(time)) {
                        // A non-empty learn_time must be numeric, or Long.parseLong throws
                        // NumberFormatException.
                        time = DateUtils.getRelativeTime(Long.parseLong(time), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                    }
                    time = "时间：" + time;
                    String address = "地点：" + learning.getActivity_address();

                    String desp = time + "\n" + address;
                    shareContent = new ShareContent(3, learning.getTitle(), desp, target, learning.getCover_pic());
                }
                shareDialog.showShare(shareContent);
                break;
            case R.id.signupBtn:
                // Sign-up opens only for a logged-in user, passing the id as key_a and the latest
                // price as key_b.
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

        // Needs a non-null detail; loadDetail returns before calling when the parse gives null.
        this.learning = detail;
        price = detail.getPrice();
        int learn_status = detail.getLearn_status();
        //0-未报名；1-报名截止；3-已报名
        if (learn_status == 0) {
            signUpBtn.setEnabled(true);
            signUpBtn.setText("我要报名");
        } else if (learn_status == 1) {
            // A closed sign-up stays visible but disabled here; statuses other than 0, 1 and 3
            // leave the button unchanged.
            signUpBtn.setEnabled(false);
            signUpBtn.setText("报名已截止");
        } else if (learn_status == 3) {
            signUpBtn.setEnabled(false);
            signUpBtn.setText("已报名");
        }

        // Checked after the status branch, so the hide flag overrides every status.
        if (hideSignUp) {
            signUpBtn.setVisibility(View.INVISIBLE);
        }

        titleTv.setText(detail.getTitle());
        // The integer price is shown after the ￥ sign, so 199 displays as ￥199.
        priceTv.setText("￥" + detail.getPrice());

        // A numeric time is formatted to date and minute; a null or empty time is shown as an
        // empty string instead of null.
        String time = detail.getLearn_time();
        if (DateUtils.isNotEmpty(time)) {
            time = DateUtils.formatTime(Long.parseLong(time), "yyyy-MM-dd HH:mm");
        }
        if (TextUtils.isEmpty(time)) {
            time = "";
        }
        timeTv.setText(time);

        addressTv.setText(detail.getActivity_address());
        promptTv.setText(detail.getPrompt());

        // The HTML is Base64-encoded and loaded with the base64 encoding, which keeps loadData
        // from treating characters such as '#' and '%' as URL syntax.
        String content = HtmlUtils.toHtml(detail.getContent());
        webView.loadData(Base64.encodeToString(content.getBytes(), Base64.DEFAULT), "text/html;charset=UTF-8", "base64");
    }


    private void loadDetail() {
        showProgress();
        AppApi.learnDetails(academyId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                dismissProgress();
                // A failed or empty response leaves every view as it was.
                if (apiResponse.isSuccess()) {
                    OfflineLearning detail = Json.parseObject(apiResponse.getData(), OfflineLearning.class);
                    if (null == detail)
                        return;
                    bindDetail(detail);
                }
            }
        });
    }


    private void setupWebView() {
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置加载模式
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
