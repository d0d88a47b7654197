/*
 * Shows a two-column paged list of VIP courses for the category id in the "key_b" extra, fetched
 * by page number with AppApi.vipCourseList. onCreate binds the views with ButterKnife before
 * initView uses them, and initData calls autoRefresh on the SmartRefreshLayout, which reports back
 * to this activity as its refresh and load-more listener. A refresh reloads page 1 and records
 * totalSize. Load-more asks for currentPage + 1 and advances currentPage only after a non-empty
 * page arrives, so a failed or empty page is asked for again next time. hasMore is recomputed
 * after each page and drives setNoMoreData.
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
import com.ixtatec.insureexpert.adapter.AcademyCenterVipMoreAdapter;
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

public class AcademyCenterVipMoreActivity extends BaseActivity implements
    OnRefreshLoadMoreListener {

  /**
   * This field and the four below are assigned by the view binding when ButterKnife.bind runs and
   * are set to null again by unbind.
   */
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
   * Passed to the adapter and then read in initView to choose the span count and whether the
   * column margins are added.
   */
  private int layoutMode = 1;
  private String title;
  private int categoryId;
  private AcademyCenterVipMoreAdapter adapter;
  /**
   * Number of the last page loaded successfully; set back to 1 by each refresh and incremented
   * only by a non-empty load-more page.
   */
  private int currentPage = 1;
  boolean hasMore = false;
  private int totalSize;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.autofit_refresh_recyclerview);
    // Binding must come before initView, which dereferences the bound fields at once.
    ButterKnife.bind(this);
    Intent intent = getIntent();
    this.title = intent.getStringExtra("key_a");
    this.categoryId = intent.getIntExtra("key_b", 0);
    setTitleText(title);
    initView();
    initData();
  }

  @Override
  protected void initView() {
    recyclerView.setBackgroundResource(R.color.white);
    adapter = new AcademyCenterVipMoreAdapter(this, layoutMode);
    final GridLayoutManager manager = new GridLayoutManager(this, 2, 1, false);
    layoutMode = 1;
    if (layoutMode == 1) {
      manager.setSpanCount(2);
      recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
          super.getItemOffsets(outRect, view, parent, state);
          // Margins are given in dp and converted to pixels on each call, so they scale with
          // screen density.
          int leftMargin = ScreenUtils.dp2px(getApplicationContext(), 14.0f);
          int rightMargin = ScreenUtils.dp2px(getApplicationContext(), 12.0f);
          int topBottomMargin = ScreenUtils.dp2px(getApplicationContext(), 10.0f);
          //得到position
          int position = parent.getChildAdapterPosition(view);
          // 只设置Item等于0,1的上边距,其余默认0
          if (position <= 1) {
            outRect.top = topBottomMargin;
          } else {
            outRect.top = 0;
          }

          // getChildAdapterPosition returns -1 for a view no longer bound to an adapter position;
          // such a view keeps left and right at 0.
          if (position >= 0) {
            // Even positions are the left column: 14dp outside and 6dp inside. Odd positions
            // mirror this, so the gap between columns is 6 + 6 = 12dp and both screen edges get
            // 14dp.
            if (position % 2 == 0) {//left
              outRect.left = leftMargin;
              outRect.right = rightMargin / 2;
            } else {// right
              outRect.left = rightMargin / 2;
              outRect.right = leftMargin;
            }
          }
        }
      });
    } else {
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
  public void onRefresh(final RefreshLayout refreshLayout) {

    AppApi.vipCourseList(categoryId, 1, new ResponseCallback() {
      @Override
      public void onResponse(ApiResponse response) {
        // The refresh animation is finished before parsing, so it also stops when the request
        // fails.
        refreshLayout.finishRefresh(0, true);
        if (response.isSuccess()) {
          ArticleBeenPage articleBeenPage = Json.parseObject(response.getData(), ArticleBeenPage.class);
          if (articleBeenPage != null) {
            List<ArticleBeen> list = articleBeenPage.getList();
            if (list != null) {
              // totalSize and currentPage change only when the page holds a non-null list;
              // otherwise the previous state is kept.
              totalSize = articleBeenPage.getTotalSize();
              currentPage = 1;
              adapter.setItems(list);

              // Checked after setItems, so the count is the size of page 1; setNoMoreData then
              // enables or disables further loading.
              hasMore = articleBeenPage.isHaveNextPage(totalSize, adapter.getItemCount());
              smartRefreshLayout.setNoMoreData(!hasMore);
            }
          }
        }
      }
    });

  }

  @Override
  public void onLoadMore(final RefreshLayout refreshLayout) {
    // The footer shows its loading text before hasMore is checked, so it also shows when no
    // request follows.
    classicsFooter.getTitleText().setText("正在加载...");
    if (hasMore) {
      AppApi.vipCourseList(categoryId, currentPage + 1, new ResponseCallback() {
        @Override
        public void onResponse(ApiResponse response) {
          // Loading is finished before parsing, so the footer also stops when the request fails.
          refreshLayout.finishLoadMore(0, true, false);
          if (response.isSuccess()) {
            ArticleBeenPage articleBeenPage = Json.parseObject(response.getData(), ArticleBeenPage.class);

            if (articleBeenPage != null) {
              List<ArticleBeen> list = articleBeenPage.getList();
              // An empty or missing list leaves currentPage and hasMore unchanged, so the same
              // page number is requested on the next load.
              if (list != null && list.size() > 0) {
                currentPage++;
                adapter.appendData(list);

                hasMore = articleBeenPage.isHaveNextPage(totalSize, adapter.getItemCount());
                smartRefreshLayout.setNoMoreData(!hasMore);
              }
            }
          }
        }
      });
    } else {
      // With no more pages, the refresh layout is finished with the last argument true instead of
      // false.
      refreshLayout.finishLoadMore(0, true, true);
    }
  }
}
