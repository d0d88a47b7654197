/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener
 * (com.scwang.smartrefresh.layout.listener), under the short name the app's code calls it by.
 */
package unnamed;

public interface RefreshLoadMoreListener {

    void onRefresh(RefreshController refreshController);

    void onLoadMore(RefreshController refreshController);
}
