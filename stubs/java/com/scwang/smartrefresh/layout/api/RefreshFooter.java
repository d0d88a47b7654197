/*
 * Stand-in for SmartRefreshLayout's RefreshFooter interface (com.scwang.smartrefresh.layout.api).
 * A child view of SmartRefreshLayout that implements it is taken as the layout's footer, shown
 * while more data loads.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {

    /**
     * Tells the footer that a load-more has ended. Returns how many milliseconds the footer wants
     * to stay visible to show the result.
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    /** Tells the footer whether all data is loaded. Returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
