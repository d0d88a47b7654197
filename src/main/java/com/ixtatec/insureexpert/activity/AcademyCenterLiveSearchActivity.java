/*
 * Shows live-video search results for the keyword passed in the intent, in a single-column list
 * with pull-to-refresh and load-more. The same keyword is used as the screen title. onCreate reads
 * the keyword, sets up the list and calls autoRefresh, which makes onRefresh fetch page 1 from
 * liveSearch. onLoadMore appends the page after pageIndex while hasNextPage holds. Both callbacks
 * share pageIndex, totalCount and hasNextPage, and after each refresh a hint naming the keyword
 * appears if the list is empty.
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
import com.ixtatec.insureexpert.adapter.LiveVideoFragmentAdapter;
import com.ixtatec.insureexpert.model.been.academycenter.LiveVideo;
import com.ixtatec.insureexpert.model.been.academycenter.LiveVideoPage;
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

public class AcademyCenterLiveSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener {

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


    /**
     * Read from the key_a extra, sent with every request, and also shown in the title and the
     * empty-result hint.
     */
    private String keyword;
    /**
     * Reset to 1 on each successful refresh and raised only when a load-more page returns items,
     * so a failed or empty load asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Set only by refresh and reused by each later load-more comparison.
     */
    private int totalCount;
    boolean hasNextPage = false;
    private LiveVideoFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_refresh_recyclerview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        keyword = intent.getStringExtra("key_a");
        setTitleText(keyword);
        initView();
        // Called after initView has registered the listener, so autoRefresh reaches onRefresh.
        initData();
    }

    @Override
    protected void initView() {
        recyclerView.setBackgroundResource(R.color.white);
        adapter = new LiveVideoFragmentAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 1, 1, false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //第一项顶部间距6dp
                int conventionalSpace = ScreenUtils.dp2px(getApplicationContext(), 6.0f);
                int position = parent.getChildAdapterPosition(view);//该item在整个列表中的位置
                // Only position 0 gets the 6dp top gap; -1, which RecyclerView reports for a view
                // no longer in the adapter, also satisfies position<=0 and gets it.
                if (position<=0) {
                    outRect.top = conventionalSpace;
                }else {
                    outRect.top = 0;
                }

            }
        });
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
        AppApi.liveSearch(keyword, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The indicator stops before success is checked, so it also ends on failure or
                // when parsing returns null; the list then stays as it was.
                refreshLayout.finishRefresh(0,true);
                if (response.isSuccess()) {
                    LiveVideoPage page = Json.parseObject(response.getData(), LiveVideoPage.class);
                    if(page !=null){
                        List<LiveVideo> list = page.getList();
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
                // This check is outside the success branch. A failed first load leaves the adapter
                // empty and shows the hint, while a failed later refresh keeps the earlier results
                // and hides it.
                if (adapter.getItemCount()>0) {
                    tvHint.setVisibility(View.GONE);
                }else {
                    tvHint.setVisibility(View.VISIBLE);
                    // Places an image above the hint text with 20dp between them; the hint stays
                    // visible until a refresh returns items.
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_ssmy, 0, 0);
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dp2px(getApplicationContext(),20.0f));
                    tvHint.setText("没有搜索到“" + keyword +"”相关数据");
                }

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The loading label is written even when the branch below sends no request.
        classicsFooter.getTitleText().setText("正在加载...");
        if (hasNextPage) {
            //加载就加载下一页
            AppApi.liveSearch(keyword, pageIndex+1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // Finishes as successful with more data assumed; setNoMoreData below corrects
                    // this after a non-empty page.
                    refreshLayout.finishLoadMore(0,true,false);
                    if (response.isSuccess()) {
                        LiveVideoPage page = Json.parseObject(response.getData(), LiveVideoPage.class);
                        if (page != null) {
                            List<LiveVideo> list = page.getList();
                            // An empty page leaves pageIndex, the list and hasNextPage unchanged.
                            if (list != null&& list.size()>0) {
                                pageIndex++;
                                adapter.addItems(list);
                                hasNextPage = page.isHaveNextPage(totalCount,adapter.getItemCount());
                                smartRefreshLayout.setNoMoreData(!hasNextPage);
                            }
                        }
                    }
                }
            });
        }else {
            // No request is made; the footer is finished in its no-more-data state.
            refreshLayout.finishLoadMore(0,true,true);
        }

    }
}
