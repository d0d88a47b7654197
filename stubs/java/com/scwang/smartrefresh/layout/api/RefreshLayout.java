/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.api).
 * SmartRefreshLayout implements it and hands itself to the refresh and load-more listener.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the running refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed, boolean success);

    /** Ends the running load-more after the given delay and says whether more data is left. */
    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);
}
