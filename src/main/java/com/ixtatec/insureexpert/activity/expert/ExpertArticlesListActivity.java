/*
 * Shows a category's expert articles in a two-column list with pull-to-refresh and load-more
 * paging. onCreate binds the views, then initView installs the layout, spacing, adapter and
 * loading listener, and initData reads the category id and starts the first refresh. Both listener
 * callbacks call loadArticles, which picks the page and calls AppApi; onArticlesLoaded then
 * updates the adapter, the page counter and hasNextPage. pageNumber, totalSize and hasNextPage are
 * shared across calls and are reset only by a successful non-empty refresh.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertArticlesAdapter;
import com.ixtatec.insureexpert.model.been.ExpertArticleBeen;
import com.ixtatec.insureexpert.model.been.ExpertArticlePage;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class ExpertArticlesListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XXRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private int categoryId = -1;
    /**
     * Filled in initView before the item decoration needs it; the decoration reads it at every
     * layout pass.
     */
    private float screenWidth = -1;
    private int pageNumber = 1;
    /**
     * Taken only from a refresh response and reused for later load-more pages.
     */
    private int totalSize;
    boolean hasNextPage = false;
    private ExpertArticlesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxrecyclerview);
        ButterKnife.bind(this);
        setTitleText("导师专栏");
        // initView must run before initData, because refresh in initData needs the adapter and
        // loading listener to exist.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // For a 1080-pixel-wide screen: 82*1080/750/3 = 39.36, cast to 39. Column 0 gets
                // left 19 and right 39; column 1 gets left 39 and right 39-19 = 20; every item
                // gets a bottom gap of 39.
                int space = (int) (82.0F * screenWidth / 750.0F / 3.0F);
                // column index in the two-column grid
                int column = parent.getChildAdapterPosition(view) % 2;
                outRect.left = (column + 1) * space / 2;
                outRect.right = space - column * space / 2;
                outRect.bottom = space;
            }
        });
        recyclerView.setHasFixedSize(true);
        adapter = new ExpertArticlesAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadArticles(true);
            }

            @Override
            public void onLoadMore() {
                loadArticles(false);
            }
        });
    }

    @Override
    protected void initData() {
        // -1 when the "key_a" extra is absent; it is passed to AppApi as is.
        categoryId = getIntent().getIntExtra("key_a", -1);
        // Triggers the first load through the onRefresh callback set in initView.
        recyclerView.refresh();
    }

    private void loadArticles(final boolean isRefresh) {
        int page;
        if (isRefresh) {
            page = 1;
        } else {
            // Without a next page no request is made; setAfterFinish is still called, as it is
            // after every response.
            if (!hasNextPage) {
                recyclerView.setAfterFinish();
                return;
            }
            // Requests the page after the last one loaded, for example page 3 after pages 1 and 2.
            page = pageNumber + 1;
        }
        AppApi.cardCourseList(categoryId, 3, page, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                onArticlesLoaded(response, isRefresh);
            }
        });
    }

    private void onArticlesLoaded(ApiResponse response, boolean isRefresh) {
        List<ExpertArticleBeen> items = null;
        // Called before any check, so it runs for failed and empty responses too.
        recyclerView.setAfterFinish();
        if (response.isSuccess()) {
            ExpertArticlePage data = Json.parseObject(response.getData(), ExpertArticlePage.class);
            if (data != null) {
                items = data.getList();
                if (items != null && items.size() > 0) {
                    // Refresh replaces the items and restarts counting at page 1; load-more
                    // appends and bumps pageNumber only after a non-empty page arrives. An empty
                    // or failed response leaves items and paging state unchanged.
                    if (isRefresh) {
                        totalSize = data.getTotalSize();
                        pageNumber = 1;
                        adapter.setItems(items);
                        hasNextPage = data.isHaveNextPage(totalSize, adapter.getItemCount());
                    } else {
                        pageNumber += 1;
                        adapter.addArticles(items);
                        hasNextPage = data.isHaveNextPage(totalSize, adapter.getItemCount());
                    }
                }
            }
        }
        // The hint shows only when the adapter holds no items at all.
        if (adapter.getItemCount() > 0) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
        }
    }
}
