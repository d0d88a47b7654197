/*
 * Shows a two-column grid of one department's articles below a full-width recommended section,
 * with pull-to-refresh and load-more driven by SmartRefreshLayout. A refresh chains two requests,
 * academyItemList for the categories and then page 1 of listAcademyPartake, and hands both results
 * to adapter.setDataWithRecommend. Load-more requests pageIndex + 1, appends it and recomputes
 * hasNextPage. The fields pageIndex, totalSize and hasNextPage are shared by both callbacks, and a
 * refresh resets them. Intent extras supply the title and the department and category ids used in
 * the requests.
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
import com.ixtatec.insureexpert.adapter.DepartmentAdapter;
import com.ixtatec.insureexpert.model.ArticleBeenPage;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.ArticleCategoryBeen;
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

public class DepartmentActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    AutofitRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout)
    RelativeLayout layout;
    private DepartmentAdapter adapter;
    int departmentId = 0;
    int typeId = 0;
    int categoryId = 0;
    /**
     * The last page loaded; a refresh sets it back to 1 and load-more advances it only after a
     * non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Total size reported by the most recent refresh, reused by load-more when it recomputes
     * hasNextPage.
     */
    private int totalSize;
    boolean hasNextPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autofit_refresh_recyclerview);
        ButterKnife.bind(this);

        //入参
        Intent intent = getIntent();
        String title = intent.getStringExtra("key_a");
        departmentId = intent.getIntExtra("key_b", 0);
        typeId = intent.getIntExtra("key_c", -1);
        // Defaults to -1 when the extra is absent, and that value is passed as-is to
        // listAcademyPartake.
        categoryId = intent.getIntExtra("key_d", -1);

        setTitleText(title);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setBackgroundResource(R.color.white);
        adapter = new DepartmentAdapter(this, departmentId);
        // The cast requires the recycler view's layout manager to be the project's
        // GridLayoutManager; any other manager throws here.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(2);
        // Articles take one of the two spans and every other row takes the full width, so the
        // recommended header rows span the screen while articles pair up.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isArticle(position) ? 1 : layoutManager.getSpanCount();
            }
        });
        // Offsets apply only from adapter.recommendStart onward, with even positions in the left
        // column and odd ones in the right. For example, with recommendStart 3, adapter position 4
        // gives pos 1 (odd), so its left offset is 12 dp / 2 = 6 dp and its right offset is 14 dp.
        // Rows before recommendStart get no offset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int largeSpacing = ScreenUtils.dp2px(getApplicationContext(), 14.0F);
                int smallSpacing = ScreenUtils.dp2px(getApplicationContext(), 12.0F);
                int pos = parent.getChildAdapterPosition(view) - adapter.recommendStart;
                if (pos >= 0) {
                    if (pos % 2 == 0) {
                        outRect.left = largeSpacing;
                        outRect.right = smallSpacing / 2;
                    } else {
                        outRect.left = smallSpacing / 2;
                        outRect.right = largeSpacing;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // autoRefresh starts the refresh animation and calls onRefresh, so the first load goes
        // through the same path as a pull.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // The refresh indicator stays active across both requests. It fails at once if the
        // categories request fails; otherwise it finishes when the article request answers.
        AppApi.academyItemList(departmentId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    String data = response.getData();
                    // May be null if parsing fails; it is passed to the adapter unchanged.
                    final List<ArticleCategoryBeen> articleCategoryBeenList = Json.parseArray(data, ArticleCategoryBeen.class);

                    AppApi.listAcademyPartake(departmentId, categoryId, 1, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            // The refresh is always finished as successful here, even when the
                            // article request fails and the adapter keeps its old data.
                            refreshLayout.finishRefresh(0, true);
                            if (response.isSuccess()) {
                                String data = response.getData();
                                final ArticleBeenPage articleBeenPage = Json.parseObject(data, ArticleBeenPage.class);
                                if (articleBeenPage != null) {
                                    List<ArticleBeen> articleBeens = articleBeenPage.getList();
                                    totalSize = articleBeenPage.getTotalSize();
                                    pageIndex = 1;
                                    if (articleBeens != null) {
                                        // A null article list is treated as having no next page;
                                        // otherwise the count on this first page is compared with
                                        // totalSize.
                                        hasNextPage = articleBeenPage.isHaveNextPage(totalSize, articleBeens.size());
                                    } else {
                                        hasNextPage = false;
                                    }
                                    adapter.setDataWithRecommend(articleCategoryBeenList, articleBeens);
                                    // Switches the footer between its no-more-data state and its
                                    // load-more state.
                                    smartRefreshLayout.setNoMoreData(!hasNextPage);
                                }
                            }
                        }
                    });
                } else {
                    refreshLayout.finishRefresh(0, false);
                }
            }
        });
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // The footer text is set before hasNextPage is checked, so it changes even when nothing is
        // fetched.
        classicsFooter.getTitleText().setText("正在加载...");
        // When no next page is known, the load finishes at once with the no-more-data flag set.
        if (hasNextPage) {
            AppApi.listAcademyPartake(departmentId, categoryId, pageIndex + 1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // This finishes with the no-more-data flag off; setNoMoreData below then sets
                    // the real state.
                    refreshLayout.finishLoadMore(0, true, false);
                    if (response.isSuccess()) {
                        String data = response.getData();
                        final ArticleBeenPage articleBeenPage = Json.parseObject(data, ArticleBeenPage.class);
                        if (articleBeenPage != null) {
                            List<ArticleBeen> articleBeens = articleBeenPage.getList();
                            if (articleBeens != null && articleBeens.size() > 0) {
                                // The index advances only on a non-empty page, so a failed or
                                // empty load retries the same page next time.
                                pageIndex++;
                                adapter.appendList(articleBeens);
                                // The loaded count covers articles only. For example, 23 adapter
                                // items with recommendStart 3 gives 20, which is compared with
                                // totalSize.
                                hasNextPage = articleBeenPage.isHaveNextPage(totalSize, adapter.getItemCount() - adapter.recommendStart);
                                smartRefreshLayout.setNoMoreData(!hasNextPage);
                            }
                        }
                    }
                }
            });
        } else {
            refreshLayout.finishLoadMore(0, true, true);
        }
    }
}
