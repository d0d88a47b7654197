/*
 * Shows a paged list of articles for one category, taken from the launching intent, with
 * pull-to-refresh and load-more. onCreate binds the views, reads the extras, builds the adapter
 * and layout, then calls autoRefresh, which drives onRefresh to fetch page 1. onLoadMore requests
 * the page after pageIndex and appends it. Both callbacks share pageIndex, totalCount and
 * hasNextPage, and pass the adapter's item count back into page.isHaveNextPage to decide whether
 * the footer reports no more data.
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
import com.ixtatec.insureexpert.adapter.AcademyCenterFindMoreAdapter;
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

public class AcademyCenterFindMoreActivity extends BaseActivity implements OnRefreshLoadMoreListener{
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

    private  String title;
    /**
     * A value of 1 selects the two-column grid with spacing; any other value, including the
     * default 0 when the extra is missing, takes the single-column branch and is also handed to
     * the adapter.
     */
    private  int layoutType;
    private  int categoryId;

    /**
     * Last page loaded: reset to 1 on each successful refresh and raised only when a load-more
     * page brings at least one item, so a failed or empty load retries the same page next time.
     */
    private int pageIndex = 1;
    /**
     * Set only from the refresh response; every load-more keeps comparing against this first
     * total.
     */
    private int totalCount;
    boolean hasNextPage = false;
    private AcademyCenterFindMoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_refresh_recyclerview);
        ButterKnife.bind(this);
        // Extras must be read before initView, because the adapter and the choice of item
        // decoration depend on layoutType.
        initBundle();
        initView();
        // Runs after initView has registered the listener, so the autoRefresh it triggers reaches
        // onRefresh.
        initData();
    }

    private void initBundle() {
        Intent intent = getIntent();
        title = intent.getStringExtra("key_a");
        layoutType = intent.getIntExtra("key_b",0);
        categoryId = intent.getIntExtra("key_c", 0);
        setTitleText(title);
    }

    @Override
    protected void initView() {
        recyclerView.setBackgroundResource(R.color.white);
        adapter = new AcademyCenterFindMoreAdapter(this,layoutType);
        GridLayoutManager manager = new GridLayoutManager(this, 2, 1, false);
        if(layoutType==1) {
            manager.setSpanCount(2);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int conventionalSpace = ScreenUtils.dp2px(getApplicationContext(), 14.0f);
                    int complexSpace = ScreenUtils.dp2px(getApplicationContext(), 12.0f);
                    int topSpace = ScreenUtils.dp2px(getApplicationContext(), 10.0f);

                    // RecyclerView reports -1 for a view no longer in the adapter; that value
                    // still passes position<=1 and gets the top gap, but skips the side offsets
                    // below.
                    int position = parent.getChildAdapterPosition(view);//该item在整个列表中的位置

                    //第一行加上top偏移
                    if(position<=1) {
                        outRect.top = topSpace;
                    }else {
                        outRect.top = 0;
                    }

                    if(position>=0) {
                        // With 14dp outer and 12dp inner spacing, an even position gets 14dp left
                        // and 6dp right and an odd one 6dp left and 14dp right, so the columns are
                        // 12dp apart and both edges keep 14dp.
                        if (position%2==0) {//第一列
                            outRect.left = conventionalSpace;
                            outRect.right = complexSpace/2;
                        }else {//第二列
                            outRect.left = complexSpace/2;
                            outRect.right = conventionalSpace;
                        }
                    }
                }
            });

        }else {
            manager.setSpanCount(1);
        }
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新只刷第一页
        AppApi.queryFindItem(categoryId, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The indicator stops before the result is checked, so it also ends when the
                // request fails or the body does not parse; in those cases the list and paging
                // state stay unchanged.
                refreshLayout.finishRefresh(0,true);
                if (response.isSuccess()) {
                    ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                    if (page != null) {
                        List<ArticleBeen> list = page.getList();
                        if (list != null) {
                            totalCount = page.getTotalSize();
                            pageIndex = 1;
                            adapter.setItems(list);
                            // Compares totalCount with the adapter count after the list was
                            // replaced; the footer's no-more-data flag is set to the inverse.
                            hasNextPage = page.isHaveNextPage(totalCount,adapter.getItemCount());
                            smartRefreshLayout.setNoMoreData(!hasNextPage);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The loading label is set before the branch, so it is written even when no request
        // follows.
        classicsFooter.getTitleText().setText("正在加载...");
        if (hasNextPage) {
            //加载就加载下一页
            AppApi.queryFindItem(categoryId, pageIndex+1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // Finishes as successful with more data assumed; the setNoMoreData call below
                    // corrects this once a non-empty page arrives.
                    refreshLayout.finishLoadMore(0,true,false);
                    if (response.isSuccess()) {
                        ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                        if (page != null) {
                            List<ArticleBeen> list = page.getList();
                            // An empty page counts like a failure: pageIndex, the list and
                            // hasNextPage all stay as they were.
                            if (list != null&& list.size()>0) {
                                pageIndex++;
                                adapter.addItems((List) list);
                                hasNextPage = page.isHaveNextPage(totalCount,adapter.getItemCount());
                                smartRefreshLayout.setNoMoreData(!hasNextPage);
                            }
                        }
                    }
                }
            });
        }else {
            // With no next page, no request is sent and the footer is finished in its no-more-data
            // state.
            refreshLayout.finishLoadMore(0,true,true);
        }

    }
}
