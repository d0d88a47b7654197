/*
 * Shows a goods item's detail page in a web view inside a nested scroll view, loading a URL built
 * from the goods id. The id comes from the arguments bundle through newInstance and setArguments,
 * or later from setGoodsId, which reloads only when the id changes. The web view is set up and
 * first loaded in onActivityCreated, paused and resumed with the fragment, and torn down in
 * onDestroy after cookies are cleared. Scrolling back to the top, or dragging down more than 10
 * pixels while at the top, asks the hosting goods info activity to switch to page 0.
 */
package com.ixtatec.insureexpert.fragment.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsInfoGoodsInfoActivity;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.DWebView;

import unnamed.AppApi;

/**
 * 详情信息
 */
public class ContentDetailFragment extends Fragment implements View.OnTouchListener {

    /**
     * Wrapper view that supplies the native web view and the progress bar used below.
     */
    private DWebView webView;
    private WebView webViewNative;
    private ProgressBar progressBar;

    private NestedScrollView scrollView;

    /**
     * Stays 0 until arguments or setGoodsId set it, and loadContent uses whatever value is
     * present.
     */
    private int goodsId = 0;

    //手指在屏幕上的Y坐标
    private int touchDownY = 0;
    /**
     * Latest scroll offset, written by the scroll listener.
     */
    private int scrollY = 0;

    public static ContentDetailFragment newInstance(int _goodsId) {
        ContentDetailFragment fragment = new ContentDetailFragment();
        Bundle args = new Bundle();
        args.putInt("goodsId", _goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overridden so the goods id is cached whenever arguments are set, including from newInstance.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            goodsId = args.getInt("goodsId");
        }
    }

    /**
     * Needs webViewNative, so it only works after onActivityCreated has run initViews; setting the
     * same id again does not reload.
     */
    public void setGoodsId(int _goodsId) {
        if (goodsId != _goodsId) {
            goodsId = _goodsId;
            String url = AppApi.shareDetailHtmlUrl(_goodsId);
            webViewNative.loadUrl(url);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_goods_content_detail, container, false);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        loadContent();
    }

    private void initViews(View view) {
        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The listener's scrollY parameter hides the field, so the field is written
                // through ContentDetailFragment.this, while the check below reads the parameter.
                ContentDetailFragment.this.scrollY = v.getScrollY();
                if (scrollY == 0) {
                    LogUtils.error("scrollY " + scrollY + "oldScrollY = " + oldScrollY);
                    FragmentActivity activity = getActivity();

                    // Either host activity type can switch pages; any other host is ignored.
                    if (activity instanceof GoodsInfoGoodsInfoActivity) {
                        ((GoodsInfoGoodsInfoActivity) activity).setCurrentPage(0);
                    } else if (activity instanceof GoodsInfoActivity) {
                        ((GoodsInfoActivity) activity).setCurrentPage(0);
                    }
                }

            }
        });
        webView = (DWebView) view.findViewById(R.id.web);
        // Touches on the scroll view go to onTouch below, which detects a pull-down at the top.
        scrollView.setOnTouchListener(this);

        //设置webview
        webViewNative = webView.getWebView();
        progressBar = webView.getProgressBar();

        initWebView();
    }


    /**
     * LOAD_DEFAULT uses the cache when HTTP cache headers allow it and the network otherwise.
     */
    private void initWebView() {
        webViewNative.requestFocus();
        webViewNative.requestFocusFromTouch();
        webViewNative.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }


    /**
     * Goes through the deprecated CookieSyncManager API, hence the suppression; it removes every
     * WebView cookie in the app, not only this page's.
     */
    @SuppressWarnings("deprecation")
    private void clearCookies() {
        CookieSyncManager.createInstance(getContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    private void loadContent() {
        clearCookies();

        String url = AppApi.shareDetailHtmlUrl(goodsId);
        webViewNative.loadUrl(url);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // resumeTimers affects every WebView in the process, matching the global pauseTimers call
        // in onPause.
        webViewNative.onResume();
        webViewNative.resumeTimers();


        //未登录的情况下清除cookie
        if (!UserManager.isLoggedIn()) {
            clearCookies();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        webViewNative.onPause();
        webViewNative.pauseTimers();//小心这个！！！暂停整个 WebView 所有布局、解析、JS。
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // The null check lets this run even when the views were never created.
        if (webViewNative != null) {
            clearCookies();
            // A blank page is loaded and history cleared so nothing keeps running or stays
            // reachable before destroy.
            webViewNative.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webViewNative.clearHistory();

            ((ViewGroup) webViewNative.getParent()).removeView(webViewNative);
            // The view is removed from its parent before destroy(), and the field is nulled so
            // later calls can tell.
            webViewNative.destroy();
            webViewNative = null;
        }
        super.onDestroy();
    }


    /**
     * Raw screen Y is used so that the scroll offset does not shift the measured drag distance.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getRawY();
                break;


            case MotionEvent.ACTION_UP:

                // This local scrollY is the touched view's offset and hides the field.
                int scrollY = v.getScrollY();
                int rawY = (int) event.getRawY();
                FragmentActivity activity = getActivity();

                LogUtils.error("downY=" + touchDownY + " rawY=" + rawY);

                // Example: down at 300 and up at 315 at the top gives 15 > 10, so the page
                // switches; up at 308 gives 8 and nothing happens.
                if (scrollY == 0
                        && (rawY - touchDownY) > 10) {
                    if (activity instanceof GoodsInfoGoodsInfoActivity) {
                        ((GoodsInfoGoodsInfoActivity) activity).setCurrentPage(0);
                    } else if (activity instanceof GoodsInfoActivity) {
                        ((GoodsInfoActivity) activity).setCurrentPage(0);
                    }
                }

                // Reset to 0 so the move case below can tell that no down position is recorded.
                touchDownY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // If no down position was recorded, the first move becomes the start point.
                if (touchDownY == 0) {
                    touchDownY = (int) event.getRawY();
                }

                break;
        }

        // Returning false lets the scroll view still handle the touch and scroll normally.
        return false;
    }
}
