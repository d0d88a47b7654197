/*
 * Shows a web page, given in the intent extras as a URL or as an HTML string, inside a WebView
 * with a title bar whose layout depends on the URL. onCreate reads the extras and picks the title
 * layout before setContentView. Then initView registers the share bridge and configures the
 * WebView, initTitle fills the bar, and initData starts loading. When the URL contains
 * "share_abled=1", each finished page's share meta tags are read through JavaScript into four
 * fields, and the share icon opens a dialog built from them.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.DWebView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import unnamed.AppApi;

public class WebActivity extends BaseActivity {

    ImageView rightIv;
    private WebView webView;
    private String url;
    private boolean shareEnabled;
    private String title;
    private String html;

    private ShareContent shareContent = null;

    private ShareDialog shareDialog = null;


    private String shareTitle = null;
    private String shareDesc = null;
    private String shareImageUrl = null;
    private String shareLinkUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // "key_a" holds the URL, "key_b" the title and "key_c" raw HTML; VipMemberActivity opens
        // this screen using the same keys.
        url = intent.getStringExtra("key_a");

        // Sharing is on only when the URL carries share_abled=1; with no URL it stays false.
        if (url != null) {
           if (url.contains("share_abled=1")) {
            shareEnabled = true;
                }else {
               shareEnabled = false;
           }
        }
        title = intent.getStringExtra("key_b");
        html = intent.getStringExtra("key_c");

        // The layout is chosen before setContentView: no title passes 0, a titled URL containing
        // businessNum keeps the default layout, and any other titled page gets the layout with a
        // right image used as the share icon.
        if (TextUtils.isEmpty(title)) {
            setTitleLayoutRes(0);
        } else {
            if (url != null && url.contains("businessNum")) {

            } else {
                setTitleLayoutRes(R.layout.title_base_r_img);
            }
        }

        setContentView(R.layout.activity_web);

        initView();
        initTitle();
        initData();
    }

    @Override
    protected void initView() {
        DWebView dWebView = (DWebView) findView(R.id.web);
        webView = dWebView.getWebView();

        // Registered under the name java_obj, which the javascript: calls in onPageFinished
        // address as window.java_obj.
        webView.addJavascriptInterface(new ShareJsBridge(), "java_obj");

        initWebView();
    }

    private void initTitle() {

        if (url != null && url.contains("businessNum")) {

            if (!TextUtils.isEmpty(title)) {

                setTitleText(title);


                // The businessNum2 check sits inside the businessNum branch because such a URL
                // matches both. It clears the right text, while other businessNum pages show link
                // text that onClick handles under right_tv.
                if (url.contains("businessNum2"))
                    rightView.setText("");
                else
                    rightView.setText("佣金记录");

            }

        } else {
            if (!TextUtils.isEmpty(title)) {


                // These ids come from title_base_r_img, which onCreate chose for this same
                // condition, so the lookups find their views.
                backView = (ImageView) findViewById(R.id.back_iv);
                titleView = (TextView) findViewById(R.id.title_tv);


                titleView.setText(title);

                rightIv = (ImageView) findViewById(R.id.right_iv);
                rightIv.setImageResource(R.drawable.selector_title_bar_share);
                if (shareEnabled) {
                    rightIv.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the icon but keeps its space in the bar.
                    rightIv.setVisibility(View.INVISIBLE);
                }

                backView.setOnClickListener(this);
                rightIv.setOnClickListener(this);

            }
        }

    }

    private void initWebView() {

        webView.requestFocus();
        webView.requestFocusFromTouch();

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView and true is returned, so navigation
                // stays in the app and builds the history that onKeyDown walks back through.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Read the share data from the page's meta tags
                if (shareEnabled) {

                    // Each call reads one meta tag's content and passes it to the matching bridge
                    // method. If a tag is missing, querySelector returns null, the script throws,
                    // and that field keeps its earlier value.
                    view.loadUrl("javascript:window.java_obj.dzjShareTitle"
                            + "(document.querySelector('meta[name=\"dzjShareTitle\"]').getAttribute('content'));");


                    view.loadUrl("javascript:window.java_obj.dzjShareDesc"
                            + "(document.querySelector('meta[name=\"dzjShareDesc\"]').getAttribute('content'));");

                    view.loadUrl("javascript:window.java_obj.dzjShareImageUrl"
                            + "(document.querySelector('meta[name=\"dzjShareImageUrl\"]').getAttribute('content'));");

                    view.loadUrl("javascript:window.java_obj.dzjShareLinkUrl"
                            + "(document.querySelector('meta[name=\"dzjShareLinkUrl\"]').getAttribute('content'));");

                }

                super.onPageFinished(view, url);

                // A non-empty page title replaces the title from the intent; a screen opened
                // without a title has no title view to show it in.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title) && titleView != null) {
                    titleView.setText(title);
                }

            }

            @Override
            public void onLoadResource(WebView view, String url) {

                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so a page with a certificate problem is not
                // shown.
                handler.cancel();
            }

        });

    }

    @Override
    protected void initData() {

        // A non-empty URL takes priority over HTML; the HTML is loaded with no base URL, so its
        // relative links have nothing to resolve against.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the WebView's history and closes the screen only once there is
        // none left.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;


            case R.id.right_iv:

                // Until the page has supplied a link URL, the share icon does nothing.
                if (shareLinkUrl == null)
                    return;

                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                }

                // The share content is built on the first click from the fields set at that moment
                // and reused for later clicks; 3 is passed as given.
                if (shareContent == null) {

                    shareContent = new ShareContent(3, shareTitle, shareDesc, shareLinkUrl,
                            shareImageUrl);

                }

                shareDialog.showShare(shareContent);

                break;


            case R.id.right_tv:

                if (url.contains("businessNum")) {

                    // Opens another WebActivity for the commission-record URL built from the
                    // current user's token.
                    String url = AppApi.businessNum2Url(UserManager.getToken());

                    Intent intent = new Intent();
                    intent.setClass(this, WebActivity.class);
                    intent.putExtra("key_a", url);
                    intent.putExtra("key_b", "佣金记录");
                    startActivity(intent);

                }

                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, not only this one.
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

        if (null != webView) {
            // Teardown runs in order: blank the page, clear history, detach from the parent, then
            // destroy and drop the reference, so the WebView is not destroyed while still
            // attached.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private class ShareJsBridge {


        @JavascriptInterface
        public void dzjShareTitle(String value) {
            LogUtils.error(value);
            shareTitle = value;
        }

        @JavascriptInterface
        public void dzjShareDesc(String value) {
            LogUtils.error(value);
            shareDesc = value;
        }

        @JavascriptInterface
        public void dzjShareImageUrl(String value) {
            LogUtils.error(value);
            shareImageUrl = value;
        }

        @JavascriptInterface
        public void dzjShareLinkUrl(String value) {
            LogUtils.error(value);
            shareLinkUrl = value;
        }
    }

}
