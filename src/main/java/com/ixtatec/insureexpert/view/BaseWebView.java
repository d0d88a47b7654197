/*
 * Every constructor runs the same init, so instances built from code or from a layout behave
 * alike. The chrome client installed there reads the listener field on each progress callback, so
 * the listener can be set or swapped at any time after construction.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with JavaScript and DOM storage on. Its chrome client reports page load progress,
 * from 0 to 100, to IOnProgressUpdate.
 */
public class BaseWebView extends WebView {

    /**
     * Null until setOnProgressUpdate is called; progress reported while it is null is dropped.
     */
    private IOnProgressUpdate onProgressUpdate;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A later setWebChromeClient call replaces this client and stops all progress reports.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (onProgressUpdate != null) {
                    onProgressUpdate.onProgressUpdate(newProgress);
                }
            }
        });
    }

    /**
     * Passing null stops further progress reports without touching the chrome client.
     */
    public void setOnProgressUpdate(IOnProgressUpdate onProgressUpdate) {
        this.onProgressUpdate = onProgressUpdate;
    }

    public interface IOnProgressUpdate {
        void onProgressUpdate(int newProgress);
    }
}
