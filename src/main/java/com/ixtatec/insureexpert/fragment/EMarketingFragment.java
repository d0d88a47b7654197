/*
 * Hosts a web page in a WebView and bridges it to the app: the home page is loaded with headers
 * for the client, version and signed-in user, and the WebView client catches custom links before
 * they load. A "dzjwebcall" link is saved in pendingUrl and then either opens login or the share
 * dialog; loadPendingUrl later runs it, at once if the user is signed in, otherwise from onStart
 * after the login screen. File choosers and the login screen are started for a result, and
 * onActivityResult passes any chosen files back to the page. Lifecycle methods pause, resume and
 * tear down the WebView and clear cookies when no user is signed in.
 */
package com.ixtatec.insureexpert.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.LoginActivity;
import com.ixtatec.insureexpert.model.been.ShareContent;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.DWebView;
import com.ixtatec.insureexpert.view.dialog.ShareDialog;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppApi;

public class EMarketingFragment extends BaseFragment {

    /**
     * Taken from the DWebView in bindViews and set to null in onDestroy, which keeps the teardown
     * there from running twice.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Answered and cleared in onActivityResult under request code 5173.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Set in onShowFileChooser and answered exactly once, either in onActivityResult under request
     * code 5174 or with null when a newer chooser replaces it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Set only in shouldOverrideUrlLoading for "dzjwebcall" links and set back to null by
     * loadPendingUrl once it has been handled.
     */
    private String pendingUrl = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emarketing, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the layout, so the
        // views are bound before the first page load uses webView.
        bindViews(getView());
        loadHomePage();
    }

    private void bindViews(View view) {
        DWebView dWebView = (DWebView) view.findViewById(R.id.web);
        webView = dWebView.getWebView();
        progressBar = dWebView.getProgressBar();
        initWebView();
    }

    private void initWebView() {
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Below 100 the bar shows the percentage, for example 40 shows at 40%; at 100 it
                // is hidden, and onPageFinished hides it as well.
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A chooser still waiting gets null first, so the page's earlier request ends
                // instead of being left hanging when the field is overwritten.
                if (EMarketingFragment.this.filePathCallback != null) {
                    EMarketingFragment.this.filePathCallback.onReceiveValue(null);
                    EMarketingFragment.this.filePathCallback = null;
                }

                EMarketingFragment.this.filePathCallback = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, 5174);
                } catch (ActivityNotFoundException e) {
                    // No activity can take the intent, so the callback is dropped and false is
                    // returned to tell the WebView that no chooser was shown.
                    EMarketingFragment.this.filePathCallback = null;
                    return false;
                }
                return true;
            }
        });
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.debug("onPageStarted:" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            StringBuilder sb = new StringBuilder();
            sb.append("访问错误").append("\n\n");
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            LogUtils.debug("shouldOverrideUrlLoading url:" + url);

            // true stops the WebView from loading the URL itself, so every matched scheme below is
            // handled only natively.
            boolean result = true;
            // 在这里调用 dzjwebcall 只用来进行应用跳转到app，并不会用来加载h5页面

            if (isDzjWebCall(url)) {
                // Kept so that loadPendingUrl can act on it now, or from onStart once the login
                // activity has closed.
                pendingUrl = url;
                if (url.contains("goLogin")) {
                    if (UserManager.isLoggedIn()) {
                        // The user is already signed in, so the link is handled at once with the
                        // current token.
                        loadPendingUrl();
                    } else {
                        Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                        // pendingUrl stays set while the login screen is open. The next onStart
                        // calls loadPendingUrl, which either carries out the link or goes back a
                        // page if login did not happen.
                        startActivityForResult(loginIntent, 10000);
                        // 1. 校验如果用户没登陆，跳转到登陆页面
                    }
                } else if (url.contains("goShare")) {
                    // 弹出分享对话框
                    showShareDialog(url);
                }
            } else if (url.startsWith("weixin://wap/pay")) {
                // 如果是微信支付的链接，跳转到原生微信支付
                try {
                    // If no app handles the scheme, the exception is swallowed and result stays
                    // true, so the WebView never tries to load a scheme it cannot open.
                    Intent pay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(pay);
                } catch (Exception e) {
                    result = true;
                }
            } else if (url.startsWith("mqqwpa://im/chat")) {
                //如果是QQ咨询的链接，跳转到原生QQ聊天
                try {
                    Intent pay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(pay);
                } catch (Exception e) {
                    result = true;
                }
            } else if (url.startsWith("tel:")) {
                //如果是拨号，弹出原生手机拨号
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in. The call still
                    // has to be placed by the user.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse(url));
                    startActivity(callIntent);
                } catch (Exception e) {
                    result = true;
                }
            } else {
                // For ordinary links the default returns false, so the WebView loads them itself.
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        private boolean isDzjWebCall(String url) {
            return url.startsWith("dzjwebcall");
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
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (!TextUtils.isEmpty(failingUrl)) {
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Stored credentials are used only when the handler allows it and exactly a username
            // and a password are found. In every other case the request is cancelled, so no auth
            // prompt is shown.
            if (handler.useHttpAuthUsernamePassword() && view != null) {
                String[] up = view.getHttpAuthUsernamePassword(host, realm);
                if (up != null && up.length == 2) {
                    // stored credentials are not written to the log
                    LogUtils.debug("receiver: stored credentials for " + host);
                    handler.proceed(up[0], up[1]);
                    return;
                }
            }
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            LogUtils.debug("onPageFinished:" + url);
            super.onPageFinished(view, url);
        }
    };
    private ShareDialog shareDialog = null;

    /**
     * Rebuilds the same headers as loadHomePage and acts only on "goLogin" links. Other pending
     * URLs, such as share links, are just cleared.
     */
    private void loadPendingUrl() {
        UserBeen user = UserManager.getCurrentUser();
        Map<String, String> header = new HashMap<>();
        header.put("app_client", "android");
        header.put("version", "ver" + UserManager.getVersionName());
        if (user != null) {
            String token = user.getToken();
            String uuid = user.getUser_uuid();
            header.put("user_token", token);
            header.put("uuid", uuid);
        } else {
            header.put("user_token", "");
            header.put("uuid", "");
        }

        if (!TextUtils.isEmpty(pendingUrl)) {
            if (pendingUrl.contains("goLogin")) {
                if (user != null) {
                    // redirect
                    if (pendingUrl.contains("toUrl=")) {
                        String finalUrl = pendingUrl.substring(pendingUrl.indexOf("toUrl=") + "toUrl=".length());
                        if (user != null) {
                            // Headers with the token and uuid are sent only when the target has
                            // the same scheme and host as the base URL. Other targets load with no
                            // extra headers.
                            if (isAppUrl(finalUrl)) {
                                webView.loadUrl(finalUrl, header);
                            } else {
                                webView.loadUrl(finalUrl);
                            }
                        }
                    } else if (pendingUrl.contains("callback=")) {
                        // call web js
                        String callback = pendingUrl.substring(pendingUrl.indexOf("callback=") + "callback=".length());
                        String pageUrl = webView.getUrl();
                        if (user != null && pageUrl != null && isAppUrl(pageUrl)) {
                            // toJSONString quotes and escapes the callback name, for example fn
                            // becomes "fn". Each % is written as %25, so a literal percent sign is
                            // not read as an escape when the javascript: URL is loaded.
                            String quoted = JSONObject.toJSONString(callback).replace("%", "%25");
                            String callbackUrl = "javascript:callWebviewJsFn(" + quoted + ",'" + JSONObject.toJSON(header).toString() + "')";
                            webView.loadUrl(callbackUrl);
                        }

                    }
                } else {
                    // The login link was followed without a signed-in user, typically after the
                    // login screen was left, so the page steps back where there is history.
                    if (webView.canGoBack()) webView.goBack();
                }
            }
            pendingUrl = null;
        }
    }

    private boolean isAppUrl(String url) {
        Uri base = Uri.parse(AppApi.shareBaseUrl);
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    private void clearCookies() {
        // createInstance must run before CookieSyncManager.getInstance, which otherwise throws on
        // the sync call below.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    private void loadHomePage() {
        UserBeen user = UserManager.getCurrentUser();
        Map<String, String> header = new HashMap<>();
        header.put("app_client", "android");
        header.put("version", "ver" + UserManager.getVersionName());
        if (user != null) {
            String token = user.getToken();
            String uuid = user.getUser_uuid();
            header.put("user_token", token);
            header.put("uuid", uuid);
        } else {
            header.put("user_token", "");
            header.put("uuid", "");
            // A signed-out user starts with no cookies left over from an earlier session.
            clearCookies();
        }
        String homeUrl = AppApi.shareBaseUrl;
        if (homeUrl.contains("eshop/dzj/app/entrance")) {
            webView.loadUrl(homeUrl, header);
        } else {
            homeUrl = AppApi.shareBaseUrl + "eshop/dzj/app/entrance";
            webView.loadUrl(homeUrl, header);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after any login screen started from shouldOverrideUrlLoading has closed and the
        // fragment is visible again, and consumes pendingUrl. With no pending URL it only builds
        // the headers.
        loadPendingUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers and pauseTimers act on all WebViews in the process, so they are kept paired
        // with this fragment's onResume and onPause.
        webView.resumeTimers();
        // Cookies are dropped whenever the fragment returns while signed out, so a logout made
        // elsewhere does not leave a web session behind.
        if (!UserManager.isLoggedIn()) {
            clearCookies();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            clearCookies();
            // The page is replaced with an empty document and its history cleared before the view
            // is detached and destroyed. destroy() is called only after removeView has taken the
            // WebView out of its parent.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 5173) {
            if (fileUploadCallback != null) {
                // A cancelled result or a missing intent is passed on as null, so the page's
                // callback is still answered.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
            }
        } else if (requestCode == 5174) {
            if (filePathCallback != null) {
                // parseResult gives null when the chooser was cancelled, otherwise the chosen
                // URIs, and the page's callback is cleared after one use.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }

    private void showShareDialog(String url) {
        // The dialog is built on first use and reused after that.
        if (shareDialog == null)
            shareDialog = new ShareDialog(getContext());

        Uri uri = Uri.parse(url);
        // Query parameters missing from the link come back as null and are passed on unchanged
        // into ShareContent.
        String title = uri.getQueryParameter("shareTitle");
        String desc = uri.getQueryParameter("shareDesc");
        String imageUrl = uri.getQueryParameter("shareImageUrl");
        String linkUrl = uri.getQueryParameter("shareLinkUrl");

        ShareContent content = new ShareContent(3, title, desc, linkUrl, imageUrl);
        shareDialog.showShare(content);
    }

}
