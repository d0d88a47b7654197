/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout), which can't be had
 * here. Wraps one content view and an optional footer (a child that implements RefreshFooter),
 * refreshes on a pull down at the top and loads more on a pull up, or a scroll, at the end.
 * Written from the callers.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Nothing moves while the finger drags and no header is drawn, unlike the library, which offsets
 * the content and animates its header and footer; here only the pull distance at release decides.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View contentView;
    private RefreshFooter footer;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final int touchSlop;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                child.setLayoutParams(params);
                child.setVisibility(GONE);
            } else if (contentView == null) {
                contentView = child;
            }
        }
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /** Sets the listener for refresh and load-more. */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts a refresh as if the user had pulled down. */
    public boolean autoRefresh() {
        // Posts the same start a pull would make, so nothing happens without a listener or while a
        // refresh or load runs, yet true is returned even then; the library animates its header
        // down first.
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    /** Sets whether all data is loaded; while it is, no more load-more is started. */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    /**
     * Only clears the refreshing flag after the delay and ignores success, where the library shows
     * the result in its header and animates it back.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                refreshing = false;
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                loading = false;
                int stay = footer != null ? footer.onFinish(SmartRefreshLayout.this, success) : 0;
                setNoMoreData(noMoreData);
                runAfter(stay, new Runnable() {
                    @Override
                    public void run() {
                        if (!loading && footer != null) {
                            ((View) footer).setVisibility(GONE);
                        }
                    }
                });
            }
        });
        return this;
    }

    private void runAfter(int delayed, Runnable action) {
        if (delayed > 0) {
            postDelayed(action, delayed);
        } else {
            action.run();
        }
    }

    private void startRefresh() {
        if (listener == null || refreshing || loading) {
            return;
        }
        refreshing = true;
        listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (listener == null || refreshing || loading || noMoreData) {
            return;
        }
        loading = true;
        if (footer != null) {
            ((View) footer).setVisibility(VISIBLE);
        }
        listener.onLoadMore(this);
    }

    private boolean contentCanScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !contentCanScroll(-1)) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && !contentCanScroll(1)) {
                    dragDirection = -1;
                }
                return dragDirection != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    float dy = event.getY() - downY;
                    if (dy > touchSlop && !contentCanScroll(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && !contentCanScroll(1)) {
                        dragDirection = -1;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A pull of 60dp or more starts the action of its direction.
                float pulled = (event.getY() - downY) * dragDirection;
                if (pulled >= 60 * getResources().getDisplayMetrics().density) {
                    if (dragDirection > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
