/*
 * Lists search results for the keyword passed in under "key_a" in a two-column grid with
 * pull-to-refresh and load-more paging. The flag under "key_b" goes to both the adapter and every
 * AppApi.courseSearch call. Opening the screen auto-refreshes, which loads page 1 and replaces the
 * list; load-more fetches the page after pageIndex and appends it. The two callbacks share
 * pageIndex, totalSize and hasNextPage: refresh sets all three, and load-more advances them only
 * when a page is non-empty.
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
import com.ixtatec.insureexpert.adapter.AcademyCenterArticleSearchAdapter;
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

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class AcademyCenterArticleSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    private AcademyCenterArticleSearchAdapter adapter;
    @BindView(R.id.recyclerView)
    AutofitRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.layout)
    RelativeLayout layout;

    /**
     * The last page loaded. It starts at 1 and is reset to 1 on every successful refresh.
     */
    private int pageIndex = 1;
    /**
     * Set by isHaveNextPage after each load. While it is false, load-more ends at once without a
     * request.
     */
    boolean hasNextPage = false;
    /**
     * The total count from the latest refresh; load-more pages reuse it and do not read their own.
     */
    private int totalSize;
    private String keyword;
    private boolean keyFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_refresh_recyclerview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        keyword = intent.getStringExtra("key_a");
        keyFlag = intent.getBooleanExtra("key_b",false);
        // The search keyword also serves as the screen title.
        setTitleText(keyword);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView.setBackgroundResource(R.color.white);
        adapter = new AcademyCenterArticleSearchAdapter(this,keyFlag);
        // two columns, vertical orientation
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, 1, false);
        // The first two positions form the top row and get topSpace above them. Even positions are
        // the left column and get 14 dp outside and 6 dp (half of 12) inside; odd positions are
        // mirrored, so the two inner halves add up to a 12 dp gap between columns. Position -1,
        // which RecyclerView reports for views no longer bound to the adapter, gets no side
        // offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int leftSideSpace = ScreenUtils.dip2px(getApplicationContext(), 14);
                final int middleSpace = ScreenUtils.dip2px(getApplicationContext(), 12);
                final int topSpace = ScreenUtils.dip2px(getApplicationContext(), 10);
                final int childAdapterPosition = parent.getChildAdapterPosition(view);

                if (childAdapterPosition <= 1) {
                    outRect.top = topSpace;
                } else {
                    outRect.top = 0;
                }

                if (childAdapterPosition >= 0) {
                    if (childAdapterPosition % 2 == 0) {
                        outRect.left = leftSideSpace;
                        outRect.right = middleSpace / 2;
                    } else {
                        outRect.left = middleSpace / 2;
                        outRect.right = leftSideSpace;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // autoRefresh triggers onRefresh, which performs the first load.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Always requests page 1, whatever pageIndex holds.
        AppApi.courseSearch(keyFlag,keyword, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The refresh indicator is closed before the result is checked, so it stops even
                // when the request fails.
                refreshLayout.finishRefresh(0, true);
                if (response.isSuccess()) {
                    ArticleBeenPage articleBeenPage = Json.parseObject(response.getData(), ArticleBeenPage.class);
                    if (articleBeenPage != null) {
                        List<ArticleBeen> list = articleBeenPage.getList();
                        if (list != null) {
                            // Only a non-null list resets the paging state; a failed or unparsable
                            // response keeps the previous items and counters.
                            totalSize = articleBeenPage.getTotalSize();
                            pageIndex = 1;
                            adapter.setItems(list);
                            hasNextPage = articleBeenPage.isHaveNextPage(totalSize, adapter.getItemCount());
                            smartRefreshLayout.setNoMoreData(!hasNextPage);
                        }
                    }
                }
                // Runs for every response. An empty adapter, including one left empty by a failed
                // first load, shows the hint with an image and the searched keyword.
                if (adapter.getItemCount()>0){
                    tvHint.setVisibility(View.GONE);
                }else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_ssmy, 0, 0);
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dip2px(getApplicationContext(),20));
                    tvHint.setText("没有搜索到“"+keyword+"”相关数据");
                }
            }
        });
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // The footer text is set before hasNextPage is checked, so it also appears when no request
        // follows.
        classicsFooter.getTitleText().setText("正在加载...");
        if (hasNextPage) {
            // After a refresh, pageIndex is 1, so this requests page 2; a non-empty answer makes
            // pageIndex 2, and the next load asks for page 3. An empty or failed page leaves
            // pageIndex unchanged, so the same page is requested again next time.
            AppApi.courseSearch(keyFlag,keyword, pageIndex + 1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // Closes the footer as successful and not at the end; setNoMoreData below sets
                    // the end state only when a page was appended.
                    refreshLayout.finishLoadMore(0, true, false);
                    if (response.isSuccess()) {
                        ArticleBeenPage articleBeenPage = Json.parseObject(response.getData(), ArticleBeenPage.class);
                        if (articleBeenPage != null) {
                            List<ArticleBeen> list = articleBeenPage.getList();
                            if (list != null && list.size() > 0) {
                                pageIndex++;
                                adapter.addItems((List) list);
                                hasNextPage = articleBeenPage.isHaveNextPage(totalSize, adapter.getItemCount());
                                smartRefreshLayout.setNoMoreData(!hasNextPage);
                            }
                        }
                    }
                }
            });
        } else {
            // With no next page, loading finishes at once and the list is marked as having no more
            // data.
            refreshLayout.finishLoadMore(0, true, true);
        }
    }


}
