/*
 * Shows a paged, single-column list of offline learning entries with pull-to-refresh and
 * load-more. onActivityCreated starts an automatic refresh that reaches onRefresh, which loads
 * page 1 and replaces the adapter's items. onLoadMore asks for the page after pageIndex and
 * appends it. Both callbacks share totalSize, pageIndex and haveNextPage, and they change these
 * only when the response succeeds and carries a list.
 */
package com.ixtatec.insureexpert.fragment.trainingschool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.OfflineLearningFragmentAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.model.OfflineLearningPage;
import com.ixtatec.insureexpert.model.been.academycenter.OfflineLearning;
import com.ixtatec.insureexpert.tools.Json;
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

public class OfflineLearningFragment extends BaseFragment
   implements View.OnClickListener,OnRefreshLoadMoreListener {
  private OfflineLearningFragmentAdapter adapter=null;
  /**
   * Last page loaded; an extra page raises it only when that page is non-empty.
   */
  private int pageIndex=1;
  private GridLayoutManager layoutManager;
  /**
   * Taken from the latest refresh and reused by every later load-more when it asks whether pages
   * remain.
   */
  private int totalSize;
  Unbinder unbinder;
  @BindView(R.id.layout) RelativeLayout layout;
  @BindView(R.id.recyclerView) AutofitRecyclerView recyclerView;
  @BindView(R.id.classicsFooter) ClassicsFooter classicsFooter;
  @BindView(R.id.refreshLayout) SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.tv_hint) TextView tvHint;

  public static OfflineLearningFragment newInstance() {
    return new OfflineLearningFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.autofit_refresh_recyclerview, container, false);
    unbinder= ButterKnife.bind(this, rootView);


    smartRefreshLayout.setOnRefreshLoadMoreListener(this);

    // The recycler view must already hold the project's GridLayoutManager, or the cast throws; one
    // span gives a single column.
    layoutManager=(GridLayoutManager)recyclerView.getLayoutManager();
    layoutManager.setSpanCount(1);
    recyclerView.setLayoutManager(layoutManager);
    // The host activity must be a BaseActivity, or this cast throws.
    adapter=new OfflineLearningFragmentAdapter((BaseActivity)getActivity());
    recyclerView.setAdapter(adapter);

    return rootView;
  }

  @Override
  public void onRefresh(final RefreshLayout refreshLayout) {
    AppApi.offlineLearn(1, new ResponseCallback() {
      @Override
      public void onResponse(ApiResponse response) {
        // Closed before the response is examined, so a failure still stops the indicator and keeps
        // the current items shown.
        refreshLayout.finishRefresh(0, true);
        if (response.isSuccess()) {
          OfflineLearningPage videoPage= Json.parseObject(response.getData(), OfflineLearningPage.class);
          if(videoPage!=null)
          {
            List<OfflineLearning> liveVideoList=videoPage.getList();
            if(liveVideoList!=null)
            {
              // setItems replaces the items, so paging restarts at 1. Example: a total of 8 with 8
              // shown leaves no next page.
              totalSize=videoPage.getTotalSize();
              pageIndex=1;
              adapter.setItems(liveVideoList);
              haveNextPage=videoPage.isHaveNextPage(totalSize,adapter.getItemCount());
              // The null check covers a response that arrives after onDestroyView has cleared the
              // bound views.
              if (smartRefreshLayout != null) smartRefreshLayout.setNoMoreData(!haveNextPage);
            }
          }

        }

      }
    });

  }

  @Override
  public void onLoadMore(final RefreshLayout refreshLayout) {
    classicsFooter.getTitleText().setText("正在加载...");

    if(haveNextPage)
    {
      AppApi.offlineLearn(pageIndex + 1, new ResponseCallback() {
        @Override public void onResponse(ApiResponse response) {
          // Closed with noMoreData false; the setNoMoreData call below sets the real state once
          // the new count is known.
          refreshLayout.finishLoadMore(0,true, false);

          if (response.isSuccess()) {
            OfflineLearningPage videoPage= Json.parseObject(response.getData(), OfflineLearningPage.class);
            if(videoPage!=null)
            {
              List<OfflineLearning> liveVideoList=videoPage.getList();
              if(liveVideoList!=null)
              {
                // An empty page changes nothing, so the next load-more requests the same page
                // number. Example: with pageIndex 3 the request is for page 4, and only a
                // non-empty page 4 moves pageIndex to 4.
                if(liveVideoList.size()>0)
                {
                  pageIndex+=1;
                  adapter.appendData(liveVideoList);
                  haveNextPage=videoPage.isHaveNextPage(totalSize,adapter.getItemCount());
                  if (smartRefreshLayout != null) smartRefreshLayout.setNoMoreData(!haveNextPage);
                }
              }
            }
          }
        }
      });
    }
    else {
      // With no known next page, the footer closes at once in its no-more-data state; this also
      // happens before the first refresh succeeds.
      refreshLayout.finishLoadMore(0,true,true);
    }
  }


  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);


    // onCreateView has already run, so the refresh listener and adapter exist when the refresh
    // begins.
    smartRefreshLayout.autoRefresh();
  }

  @Override public void onStart() {
    super.onStart();

  }

  @Override public void onResume() {
    super.onResume();

  }

  @Override public void onDestroy() {
    super.onDestroy();

  }
  @Override
  public void onClick(View view) {
    view.getId();
  }



  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
  /**
   * Starts false, so until a refresh reports a next page, load-more only closes the footer.
   */
  boolean haveNextPage=false;
}
