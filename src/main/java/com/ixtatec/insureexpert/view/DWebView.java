/*
 * Combines a BaseWebView and a ProgressBar, both inflated from one layout into this
 * RelativeLayout, so page-load progress is shown over the web view. Each constructor runs the same
 * setup, which registers a progress callback on the web view that drives the bar; callers reach
 * both children through the getters.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixtatec.insureexpert.R;

public class DWebView extends RelativeLayout {

    private ProgressBar progressBar;
    private BaseWebView webView;

    public DWebView(Context context) {
        super(context);
        init(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_webview, this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Hidden until the first progress report below 100 arrives.
        progressBar.setVisibility(GONE);

        webView = (BaseWebView) findViewById(R.id.webView);
        webView.setOnProgressUpdate(new BaseWebView.IOnProgressUpdate() {
            @Override
            public void onProgressUpdate(int newProgress) {
                // Values below 100 show the bar at that value, so 40 sets it to 40; a report of
                // 100 hides it again.
                if (newProgress < 100) {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(GONE);
                }
            }
        });
    }

    public BaseWebView getWebView() {
        return webView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
