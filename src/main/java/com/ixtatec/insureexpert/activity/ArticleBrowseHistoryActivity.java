/*
 * Fetches the browse history page by page with AppApi.browseRecords into a two-column
 * BoughtCourseAdapter grid. onRefresh replaces the items and resets currentPage and totalSize;
 * onLoadMore asks for currentPage + 1, appends it and recomputes haveNextPage against the
 * totalSize from the last refresh. A load-more before any successful refresh finds haveNextPage
 * still false and sends nothing.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.BoughtCourseAdapter;
import com.ixtatec.insureexpert.model.ArticleBeenPage;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 浏览记录：分页列出看过的文章和课程，卡片点开对应的详情。
 * A refresh reloads page 1; load-more appends the next page while haveNextPage holds.
 */
public class ArticleBrowseHistoryActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    private XXRecyclerView recyclerView;
    private TextView hintView;
    private BoughtCourseAdapter adapter;

    /**
     * The last page that loaded with items.
     */
    private int currentPage = 1;
    /**
     * Total reported by the last successful refresh; load-more pages never update it.
     */
    private int totalSize = 0;
    /**
     * False until a refresh reports more items, so load-more sends no request before the first
     * page arrives.
     */
    private boolean haveNextPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_browse_history);
        setTitleText("浏览记录");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView = (XXRecyclerView) findView(R.id.history_recycler);
        hintView = (TextView) findView(R.id.history_hint_tv);
        recyclerView.setBackgroundResource(R.color.white);
        // two columns, vertical, like the bought courses
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
        adapter = new BoughtCourseAdapter(this, 1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        AppApi.browseRecords(1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Called on every reply, success or not, before the items change.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                    if (page != null) {
                        List<ArticleBeen> list = page.getList();
                        totalSize = page.getTotalSize();
                        // Page numbering restarts with the fresh list, so the next load-more asks
                        // for page 2.
                        currentPage = 1;
                        adapter.setItems(list);
                        haveNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                    }
                }
                // Runs after failures too: an empty adapter shows the hint, while a failed refresh
                // keeps the earlier items and hides it.
                hintView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With no next page the request is skipped, but setAfterFinish is still called, as on
        // every reply path.
        if (!haveNextPage) {
            recyclerView.setAfterFinish();
            return;
        }
        AppApi.browseRecords(currentPage + 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                    if (page != null) {
                        List<ArticleBeen> list = page.getList();
                        // An empty page leaves currentPage, so the next load-more asks again.
                        if (list.size() > 0) {
                            currentPage++;
                            adapter.addItems(list);
                            // Recomputed only when the page had items; an empty, failed or
                            // unparsable page leaves it as it was.
                            haveNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                        }
                    }
                }
            }
        });
    }
}
