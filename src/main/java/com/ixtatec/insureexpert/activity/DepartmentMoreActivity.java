/*
 * Shows a two-column grid of articles that it loads page by page through
 * AppApi.listAcademyPartake, filtered by the classify and department ids from the launching
 * intent. onCreate binds the views and reads the extras, then runs initView before initData,
 * because initData starts an automatic refresh that needs the adapter and the listener already in
 * place. A refresh reloads page 1 and resets pageIndex, totalSize and hasNextPage. A load-more
 * requests pageIndex + 1 and advances pageIndex only when a non-empty page arrives. After every
 * successful parse, the layout's no-more-data flag is set from hasNextPage.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.DepartmentMoreAdapter;
import com.ixtatec.insureexpert.model.ArticleBeenPage;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;
import com.ixtatec.insureexpert.view.ClassicsFooter;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import unnamed.AppApi;
import unnamed.ApiResponse;
import unnamed.ResponseCallback;

public class DepartmentMoreActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    AutofitRecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.layout)
    RelativeLayout layout;

    private DepartmentMoreAdapter adapter;
    int classifyId = 0;
    int extraId = 0;
    int departmentId = 0;
    /**
     * Number of the last page loaded; onLoadMore asks for pageIndex + 1 and a successful refresh
     * sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Total set only by a successful refresh; load-more compares it with the adapter's overall
     * item count.
     */
    private int totalSize;
    /**
     * Stays false until a refresh reports more items, so a load-more before that sends no request
     * and only closes the footer.
     */
    boolean hasNextPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_refresh_recyclerview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("key_a");
        classifyId = intent.getIntExtra("key_b", 0);
        extraId = intent.getIntExtra("key_c", -1);
        // A missing extra leaves -1, which is passed to the API unchanged.
        departmentId = intent.getIntExtra("key_d", -1);
        setTitleText(title);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setBackgroundResource(R.color.white);
        adapter = new DepartmentMoreAdapter(this, 1);

        // The cast only works if the layout gives the AutofitRecyclerView this project's
        // GridLayoutManager; any other manager type throws ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(2);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Margins are converted from dp each time an item is laid out: 14 dp at the outer
                // edges, 12 dp split between the two columns, and 10 dp above the first row.
                int sideMargin = ScreenUtils.dp2px(getApplicationContext(), 14.0F);
                int centerMargin = ScreenUtils.dp2px(getApplicationContext(), 12.0F);
                int topMargin = ScreenUtils.dp2px(getApplicationContext(), 10.0F);
                int position = parent.getChildAdapterPosition(view);//获取所在的位置
                // With two spans, positions 0 and 1 make up the first row, so only they get the
                // top margin; a view with position -1 (no adapter position) also falls into this
                // branch.
                if (position <= 1) {
                    outRect.top = topMargin;
                } else {
                    outRect.top = 0;
                }
                if (position >= 0) {
                    // Even positions form the left column. If dp2px gives 42 and 36, position 4
                    // gets left 42 and right 18, and position 5 gets left 18 and right 42, so the
                    // gap between the columns is 36.
                    if (position % 2 == 0) {//偶数
                        outRect.left = sideMargin;
                        outRect.right = centerMargin / 2;
                    } else {
                        outRect.left = centerMargin / 2;
                        outRect.right = sideMargin;
                    }
                }

            }
        };
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // autoRefresh shows the refresh header and calls onRefresh through the listener registered
        // in initView.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Always asks for page 1; onLoadMore passes pageIndex + 1 in the same argument.
        AppApi.listAcademyPartake(classifyId, departmentId, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The refresh ends before the response is checked, so a failed call or unparsable
                // data stops the spinner but leaves the old items and paging state as they were.
                refreshLayout.finishRefresh(0, true);
                if (response.isSuccess()) {
                    ArticleBeenPage articleBeenPage = Json
                            .parseObject(response.getData(), ArticleBeenPage.class);
                    if (articleBeenPage != null) {
                        List<ArticleBeen> articleBeenList = articleBeenPage.getList();
                        totalSize = articleBeenPage.getTotalSize();
                        pageIndex = 1;
                        if (articleBeenList != null) {
                            hasNextPage = articleBeenPage
                                    .isHaveNextPage(totalSize, articleBeenList.size());
                        } else {
                            // A null list clears hasNextPage but is still handed to setItems.
                            hasNextPage = false;
                        }
                        adapter.setItems(articleBeenList);
                        // Reset on every successful refresh, so load-more can start again after an
                        // earlier no-more-data state.
                        smartRefreshLayout.setNoMoreData(!hasNextPage);
                    }
                }
            }
        });

    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        classicsFooter.getTitleText().setText("正在加载...");
        if (hasNextPage) {
            AppApi.listAcademyPartake(classifyId, departmentId, pageIndex + 1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // Ends loading without marking no-more-data; that flag changes below only when
                    // new items arrive.
                    refreshLayout.finishLoadMore(0, true, false);
                    if (response.isSuccess()) {
                        ArticleBeenPage articleBeenPage = Json
                                .parseObject(response.getData(), ArticleBeenPage.class);
                        if (articleBeenPage != null) {
                            List<ArticleBeen> articleBeenList = articleBeenPage.getList();
                            // A null or empty page leaves pageIndex unchanged, so the next
                            // load-more requests the same page again.
                            if (articleBeenList != null && articleBeenList.size() > 0) {
                                pageIndex += 1;
                                adapter.appendItems(articleBeenList);
                                hasNextPage = articleBeenPage
                                        .isHaveNextPage(totalSize, adapter.getItemCount());
                                smartRefreshLayout.setNoMoreData(!hasNextPage);
                            }
                        }
                    }
                }
            });
        } else {
            // No request is made; the third argument puts the footer into its no-more-data state.
            refreshLayout.finishLoadMore(0, true, true);
        }
    }
}
