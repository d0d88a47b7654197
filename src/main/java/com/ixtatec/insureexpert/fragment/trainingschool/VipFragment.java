/*
 * Shows VIP course articles in a two-column grid, with full-width recommendation rows above them,
 * and supports pull-to-refresh and paged loading. onCreateView binds the views, sets up the grid
 * and its spacing, and creates the adapter. onActivityCreated then starts an automatic refresh,
 * which reaches onRefresh through the listener. A refresh fetches the banner categories and then
 * page 1 of the list, and replaces the adapter's content; load-more fetches the next page and
 * appends it. pageIndex, totalSize and hasNextPage are shared state between those two paths.
 */
package com.ixtatec.insureexpert.fragment.trainingschool;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.TrainingSchoolSearchActivity;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.VipFragmentAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.model.ArticleBeenPage;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.academycenter.VipArticleCategory;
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

public class VipFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.tvSearch)
    AppCompatTextView tvSearch;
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
    private GridLayoutManager layoutManager;
    private VipFragmentAdapter adapter = null;
    Unbinder binding;

    public static VipFragment newInstance() {
        return new VipFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yxy_vip, container, false);
        binding = ButterKnife.bind(this, rootView);
        tvSearch.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The manager comes from the RecyclerView set up by the layout, so the span count and
        // lookup below change the grid that view already uses.
        layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanCount(2);
        layoutManager.setSpanSizeLookup(new android.support.v7.widget.GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Article rows take one of the two columns; every other row spans the full width.
                // The lookup only runs at layout time, after the adapter below has been assigned.
                return adapter.isArticle(position) ? 1 : layoutManager.getSpanCount();
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int leftAndRightEgde = ScreenUtils.dp2px(getContext(), 14.0F);
                int centerSpace = ScreenUtils.dp2px(getContext(), 12.0F);
                // Position counted from the first article, so rows before articleStart, or an
                // unresolved child position of -1, come out negative and get no side offsets. For
                // example, with articleStart 3, adapter position 5 gives 2, which is even, so it
                // is the left column: 14dp on the outer left and 6dp toward the centre.
                int position = parent.getChildAdapterPosition(view) - adapter.articleStart;
                if (position >= 0) {
                    if (position % 2 == 0) {
                        outRect.left = leftAndRightEgde;
                        outRect.right = centerSpace / 2;
                    } else {
                        outRect.left = centerSpace / 2;
                        outRect.right = leftAndRightEgde;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VipFragmentAdapter((BaseActivity) getActivity());
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Number of the last list page loaded; load-more requests the page after it.
     */
    private int pageIndex = 1;
    /**
     * Total taken from the first page's response; later pages do not update it.
     */
    private int totalSize;
    /**
     * Gates onLoadMore: while false, no request is made and the footer is marked as having no more
     * data.
     */
    boolean hasNextPage = false;

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // The list request only starts after the banner request succeeds. A banner failure ends
        // the refresh as failed and leaves the current list untouched.
        AppApi.vipCourseBanner(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    List<VipArticleCategory> categories = Json.parseArray(response.getData(), VipArticleCategory.class);
                    AppApi.vipCourseList(-1, 1, new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            // The refresh indicator is stopped before the result is checked, so a
                            // failed or unparseable list response still ends the refresh but
                            // leaves the old items in place.
                            refreshLayout.finishRefresh(0, true);
                            if (response.isSuccess()) {
                                ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                                if (page != null) {
                                    List<ArticleBeen> articles = page.getList();
                                    totalSize = page.getTotalSize();
                                    // Reset so the next load-more asks for page 2, whatever was
                                    // paged before.
                                    pageIndex = 1;
                                    if (articles != null) {
                                        int size = articles.size();
                                        // The next-page decision compares the server total with
                                        // the number of articles just received.
                                        hasNextPage = page.isHaveNextPage(totalSize, size);
                                    } else {
                                        hasNextPage = false;
                                    }
                                    // Replaces the whole content, both the recommendation rows and
                                    // the articles, in one call.
                                    adapter.setItemsWithRecommend(categories, articles);
                                    // unbind in onDestroyView nulls this field, so a response that
                                    // arrives after the view is gone skips the footer update.
                                    if (smartRefreshLayout != null) {
                                        smartRefreshLayout.setNoMoreData(!hasNextPage);
                                    }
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
        // The footer text is set to loading before hasNextPage is checked, so it changes even when
        // no request follows.
        classicsFooter.getTitleText().setText("正在加载...");
        if (hasNextPage) {
            // pageIndex is only incremented after a non-empty page arrives, so a failed or empty
            // response makes the next load-more request the same page again.
            AppApi.vipCourseList(-1, pageIndex + 1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // Finishes the load-more with "more data" still allowed; setNoMoreData below
                    // may then mark the end.
                    refreshLayout.finishLoadMore(0, true, false);
                    if (response.isSuccess()) {
                        ArticleBeenPage page = Json.parseObject(response.getData(), ArticleBeenPage.class);
                        if (page != null) {
                            List<ArticleBeen> articles = page.getList();
                            if (articles != null && articles.size() > 0) {
                                pageIndex++;
                                adapter.appendItems(articles);
                                // Loaded article count is the item count minus the header rows.
                                // For example, 40 items with articleStart 2 gives 38, which is
                                // checked against totalSize.
                                hasNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount()-adapter.articleStart);
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.setNoMoreData(!hasNextPage);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // The third argument marks the list as fully loaded, so the footer shows its
            // no-more-data state.
            refreshLayout.finishLoadMore(0, true, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Triggers onRefresh through the listener registered in onCreateView, so the first data
        // load happens here.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tvSearch:
                intent=new Intent();
                intent.putExtra("key_a",1);
                openActivityWithIntent(TrainingSchoolSearchActivity.class,intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. This is why the late network callbacks above check
        // smartRefreshLayout for null.
        binding.unbind();
    }

}
