/*
 * Shows an invitation as a web page and lets the user save or share it. With the "key_b" flag set
 * it runs view-only: a title bar with a share icon, showing the saved invitation's detail URL.
 * Otherwise it loads an encrypted preview URL built from the invitation's fields and offers a save
 * button; a successful save opens the share dialog, and cancelling that dialog returns RESULT_OK
 * and finishes. A custom WebViewClient takes over URLs with a fixed prefix, cancels on SSL errors
 * and answers HTTP auth only from stored credentials. The lifecycle methods pause, resume and tear
 * down the WebView.
 */
package com.ixtatec.insureexpert.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.InvitationBean;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.view.DWebView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 预览邀请函
 */
public class InvitationPreviewActivity extends BaseActivity implements DialogInterface.OnCancelListener {
    /**
     * Taken from the DWebView wrapper in initView, and set to null in onDestroy once it has been
     * destroyed.
     */
    WebView webView;
    ImageView shareIcon;
    private InvitationBean invitation;
    /**
     * Chooses the title bar, the URL that is loaded, and whether onCancel finishes the screen.
     */
    private boolean viewOnly;
    /**
     * Built on the first share and then reused, so its link keeps the id the invitation had at
     * that moment.
     */
    private ShareContent shareContent = null;
    private ShareDialog shareDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        invitation = (InvitationBean) intent.getSerializableExtra("key_a");
        viewOnly = intent.getBooleanExtra("key_b", false);
        // The alternate title layout is set before setContentView is called.
        if (viewOnly) {
            setTitleLayoutRes(R.layout.title_base_r_img);
        }

        setContentView(R.layout.activity_preview);

        initView();
        initData();

    }

    @Override
    protected void initView() {
        DWebView dWebView = (DWebView) findViewById(R.id.web);
        webView = dWebView.getWebView();
        // This only sets up the WebView client, focus and cache mode.
        initWebView();

    }

    /**
     * Used only in view-only mode; wires the back and share icons to onClick.
     */
    private void initTitleBar() {
        backView = (ImageView) findViewById(R.id.back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(invitation.getActivityname());
        shareIcon = (ImageView) findViewById(R.id.right_iv);
        shareIcon.setImageResource(R.drawable.selector_title_bar_share);
        backView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }

    private void initWebView() {
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(webViewClient);
        WebSettings setting = this.webView.getSettings();
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }


    /**
     * The map carries the invitation's fields for the editing preview. The id is added only when
     * positive, so an unsaved invitation is previewed without one. Numeric values become strings
     * by concatenation; a latitude of 31.2, for example, gives "31.2".
     */
    private void loadPreviewUrl() {
        HashMap<String, String> params = new HashMap<>();
        if (invitation != null) {
            int id = invitation.getId();
            if (id > 0) {
                params.put("id", id + "");
            }
            params.put("templatetype", invitation.getTemplatetype() + "");
            params.put("nick", invitation.getNick());
            params.put("activityname", invitation.getActivityname());
            params.put("activitytime", invitation.getActivitytime());
            params.put("address", invitation.getAddress());
            params.put("lng", invitation.getLng() + "");
            params.put("lat", invitation.getLat() + "");
            params.put("floor", invitation.getFloor());
            params.put("content", invitation.getContent());
            params.put("sponsor", invitation.getSponsor());
            params.put("mobile", invitation.getMobile());
        }
        // View-only mode loads the saved page by id with app type 1, and the map is not used.
        if (viewOnly) {
            String url = AppApi.shareDetailUrlWithAppType(1, invitation.getId());
            webView.loadUrl(url);
        } else {
            String url = AppApi.encryptedShareUrl(params);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
        // In editing mode the right text of the title bar becomes the save button, which the
        // right_tv case in onClick handles.
        if (viewOnly) {
            initTitleBar();
        } else {
            setTitleText(invitation.getActivityname());
            rightView.setText(R.string.save);
        }
        loadPreviewUrl();
    }

    /**
     * Does nothing when there is no invitation. The dialog is created once with this activity as
     * its cancel listener, so cancelling it reaches onCancel.
     */
    private void showShareDialog() {
        if (invitation != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
                shareDialog.setOnCancelListener(this);
            }
            if (shareContent == null) {
                String linkUrl = AppApi.shareDetailUrl(1, invitation.getId());
                shareContent = new ShareContent(3, invitation.getActivityname(), invitation.getContent(), linkUrl, invitation.getUrl());
            }
            shareDialog.showShare(shareContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.right_iv:
                showShareDialog();
                break;
            case R.id.right_tv:
                // The progress indicator is dismissed on every response, whether it succeeds or
                // not.
                showProgress();
                AppApi.saveInvitation(invitation, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse resp) {
                        dismissProgress();
                        if (resp.isSuccess()) {
                            String data = resp.getData();
                            // A numeric response is the id of a newly created record. It is stored
                            // so the share link points to that record. Any other successful
                            // response opens sharing only when the invitation already had an id.
                            if (StringUtils.isNumber(data)) {
                                int id = Integer.parseInt(data);
                                invitation.setId(id);
                                showShareDialog();
                            } else {
                                if (invitation.getId() > 0) {
                                    showShareDialog();
                                }
                            }
                        }

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only in editing mode does closing the share dialog end the preview with RESULT_OK, which
        // InvitationEditActivity passes on before it closes. In view-only mode the screen stays
        // open.
        if (!viewOnly) {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Handles navigation and error callbacks for the preview page; most overrides only log or
     * delegate to the default.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            LogUtils.debug("onPageStarted:" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            LogUtils.debug("onPageFinished:" + url);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.debug("shouldOverrideUrlLoading url:" + url);
            boolean result;
            // Returning true stops the WebView from loading URLs that begin with "dzjwebcall"; all
            // other URLs get the default handling.
            if (isJsCallUrl(url)) {
                result = true;
            } else {
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!TextUtils.isEmpty(failingUrl)) {
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            StringBuilder sb = new StringBuilder();
            sb.append("访问错误").append("\n\n");
            // Any SSL error cancels the request, so the page does not load.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

            // 读取WebView中保存的账号和密码
            String[] loginInfo = null;
            // Stored credentials are used only when the handler permits it and they come back as
            // exactly two entries, user name then password. In every other case the request is
            // cancelled.
            if (handler.useHttpAuthUsernamePassword() && view != null) {
                loginInfo = view.getHttpAuthUsernamePassword(host, realm);
                if (loginInfo != null && loginInfo.length == 2) {
                    // 不把账号和密码写入日志
                    LogUtils.debug("receiver: stored credentials found");
                    handler.proceed(loginInfo[0], loginInfo[1]);
                    return;
                }
            }
            handler.cancel();


        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
        }


        // Matches by a case-sensitive prefix only.
        private boolean isJsCallUrl(String url) {
            boolean result = false;

            if (url.startsWith("dzjwebcall")) {
                result = true;
            }

            return result;
        }


    };


    @Override
    protected void onResume() {

        super.onResume();
        // Resumes the WebView along with the activity. resumeTimers and pauseTimers act on all
        // WebViews in the process, not only this one.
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
            // Loads blank content and clears history before teardown. The view is then detached
            // from its parent before destroy, since a destroyed WebView must no longer be
            // attached.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();

    }
}
