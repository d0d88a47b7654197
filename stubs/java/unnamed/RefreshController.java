/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.api),
 * under the short name the app's code calls it by. SmartRefreshLayout implements it and hands
 * itself to the refresh and load-more listener.
 */
package unnamed;

public interface RefreshController {

    /** Ends the running refresh after the given delay in milliseconds. */
    RefreshController finishRefresh(int delayed, boolean success);

    /** Ends the running load-more after the given delay and says whether more data is left. */
    RefreshController finishLoadMore(int delayed, boolean success, boolean noMoreData);
}
