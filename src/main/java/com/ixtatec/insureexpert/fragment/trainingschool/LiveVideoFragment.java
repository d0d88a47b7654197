/*
 * Shows a paged, single-column list of live videos with pull-to-refresh and load-more, plus a
 * search button and a button that opens the live screen. onCreateView inflates and binds the
 * views, then onActivityCreated starts an automatic refresh, which reaches onRefresh through the
 * listener set earlier. onRefresh fetches page 1 and replaces the adapter's items, while
 * onLoadMore fetches the page after pageIndex and appends to them. Both callbacks share totalSize,
 * pageIndex and haveNextPage. onResume shows the live button only to a user whose expert flag is
 * 1.
 */
package com.ixtatec.insureexpert.fragment.trainingschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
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
import com.ixtatec.insureexpert.adapter.LiveVideoFragmentAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.model.been.academycenter.LiveVideo;
import com.ixtatec.insureexpert.model.been.academycenter.LiveVideoPage;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.video.activity.EnterLiveActivity;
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

public class LiveVideoFragment extends BaseFragment
   implements View.OnClickListener,OnRefreshLoadMoreListener {
  private LiveVideoFragmentAdapter adapter=null;
  /**
   * Number of the last page loaded; every successful refresh resets it to 1, and each non-empty
   * extra page raises it by one.
   */
  private int pageIndex=1;
  private GridLayoutManager layoutManager;
  /**
   * Total item count reported by the server on the last refresh; load-more reuses it and does not
   * read a new one.
   */
  private int totalSize;
  Unbinder unbinder;
  @BindView(R.id.layout) RelativeLayout layout;
  @BindView(R.id.recyclerView) AutofitRecyclerView recyclerView;
  @BindView(R.id.classicsFooter) ClassicsFooter classicsFooter;
  @BindView(R.id.refreshLayout) SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.tv_hint) TextView tvHint;
  @BindView(R.id.tvToLive) AppCompatTextView tvToLive;
  @BindView(R.id.tvSearch) AppCompatTextView tvSearch;

  public static LiveVideoFragment newInstance() {
    return new LiveVideoFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_yxy_live_video, container, false);
    unbinder= ButterKnife.bind(this, rootView);


    tvSearch.setOnClickListener(this);
    tvToLive.setOnClickListener(this);
    smartRefreshLayout.setOnRefreshLoadMoreListener(this);

    // The recycler view must already carry the project's GridLayoutManager, or this cast throws; a
    // span count of 1 lays the grid out as a single column.
    layoutManager=(GridLayoutManager)recyclerView.getLayoutManager();
    layoutManager.setSpanCount(1);
    recyclerView.setLayoutManager(layoutManager);
    // The host activity must be a BaseActivity, or this cast throws.
    adapter=new LiveVideoFragmentAdapter((BaseActivity)getActivity());
    recyclerView.setAdapter(adapter);

    return rootView;
  }

  @Override
  public void onRefresh(final RefreshLayout refreshLayout) {
    AppApi.liveList(1, new ResponseCallback() {
      @Override
      public void onResponse(ApiResponse response) {
        // The refresh indicator is closed before the result is checked, so a failed or empty
        // response still ends the animation and leaves the old items in place.
        refreshLayout.finishRefresh(0, true);
        if (response.isSuccess()) {
          LiveVideoPage videoPage= Json.parseObject(response.getData(), LiveVideoPage.class);
          if(videoPage!=null)
          {
            List<LiveVideo> liveVideoList=videoPage.getList();
            if(liveVideoList!=null)
            {
              totalSize=videoPage.getTotalSize();
              pageIndex=1;
              adapter.setItems(liveVideoList);
              haveNextPage=videoPage.isHaveNextPage(totalSize,adapter.getItemCount());
              // onDestroyView's unbind nulls this field, so a response that arrives after it skips
              // the footer update.
              if(smartRefreshLayout!=null)
              {
                smartRefreshLayout.setNoMoreData(!haveNextPage);
              }
            }
          }

        }

      }
    });

  }

  @Override
  public void onLoadMore(final RefreshLayout refreshLayout) {
    // Shows the loading text in the footer before any request is made.
    classicsFooter.getTitleText().setText("正在加载...");

    if(haveNextPage)
    {
      AppApi.liveList(pageIndex + 1, new ResponseCallback() {
        @Override public void onResponse(ApiResponse response) {
          // Ends the load with noMoreData false; the code below decides whether more remain, using
          // the new count.
          refreshLayout.finishLoadMore(0,true, false);

          if (response.isSuccess()) {
            LiveVideoPage videoPage= Json.parseObject(response.getData(), LiveVideoPage.class);
            if(videoPage!=null)
            {
              List<LiveVideo> liveVideoList=videoPage.getList();
              if(liveVideoList!=null)
              {
                // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                // same page again. Example: after page 1 a load asks for 2; if page 2 has items,
                // pageIndex becomes 2 and the next request is for page 3.
                if(liveVideoList.size()>0)
                {
                  pageIndex+=1;
                  adapter.addItems(liveVideoList);
                  haveNextPage=videoPage.isHaveNextPage(totalSize,adapter.getItemCount());
                  if(smartRefreshLayout!=null)
                  {
                    smartRefreshLayout.setNoMoreData(!haveNextPage);
                  }
                }
              }
            }
          }
        }
      });
    }
    else {
      // With no known next page, the footer closes at once in its no-more-data state; this also
      // happens before the first successful refresh, because haveNextPage starts false.
      refreshLayout.finishLoadMore(0,true,true);
    }
  }


  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);


    // onCreateView has run by this point, so the listener and adapter the refresh relies on are
    // already in place.
    smartRefreshLayout.autoRefresh();
  }

  @Override public void onStart() {
    super.onStart();

  }

  @Override public void onResume() {
    super.onResume();
    UserBeen userBeen  = UserManager.getCurrentUser();
    // This runs on each resume, so a change of user shows when the screen returns; with no current
    // user the button is hidden.
    if (userBeen != null && userBeen.getIsExpert() == 1) {
      tvToLive.setVisibility(View.VISIBLE);
    } else {
      tvToLive.setVisibility(View.GONE);
    }

  }

  @Override public void onDestroy() {
    super.onDestroy();

  }
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvSearch:
        Intent intent=new Intent();
        intent.putExtra("key_a",2);
        openActivityWithIntent(TrainingSchoolSearchActivity.class,intent);
        break;
      case R.id.tvToLive:
        EnterLiveActivity.start(getContext());
        break;
    }

  }



  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
  /**
   * Shared by onLoadMore and both response callbacks; it stays false until a refresh succeeds with
   * a list.
   */
  boolean haveNextPage=false;
}
