/*
 * Wraps XRecyclerView so that it registers itself as the loading listener and forwards refresh and
 * load-more events to the caller's listener, while keeping a page counter. A refresh resets the
 * page to 0 and blocks load-more, and a load-more blocks pull-refresh, so only one runs at a time.
 * The caller advances the page with setAfterSuccess and must call setAfterFinish to end the
 * loading state and re-enable both gestures.
 */
package com.ixtatec.insureexpert.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XXRecyclerView extends XRecyclerView implements XRecyclerView.LoadingListener {

    private LoadingListener listener;
    private int page = 0;

    public XXRecyclerView(Context context) {
        super(context);
    }

    public XXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLoadingListener(LoadingListener listener) {
        super.setLoadingListener(this);
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            setLoadingMoreEnabled(false);
            reSetPage();
            listener.onRefresh();
        } else {
            refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (listener != null) {
            setPullRefreshEnabled(false);
            listener.onLoadMore();
        } else {
            loadMoreComplete();
        }
    }

    public int getPage() {
        return page;
    }

    public void reSetPage() {
        page = 0;
    }

    /**
     * Increments after each successful load, so after a refresh and two successful loads getPage
     * returns 2.
     */
    public void setAfterSuccess(){
        page++;
    }

    public void setAfterFinish() {
        finish();
    }

    /**
     * Closes both indicators and re-enables both gestures, undoing whichever one onRefresh or
     * onLoadMore turned off.
     */
    private void finish() {
        refreshComplete();
        loadMoreComplete();
        setPullRefreshEnabled(true);
        setLoadingMoreEnabled(true);
    }

}
