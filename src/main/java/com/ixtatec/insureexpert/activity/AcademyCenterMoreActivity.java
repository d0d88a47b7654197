/*
 * Shows a paged list of academy content: live videos, articles or offline learning. The int extra
 * "key_b" picks the kind (contentType 1, 2 or 3) and "key_c" picks the listing mode, and both go
 * into every AppApi.academyListData request. onCreate reads the extras, initView wires the adapter
 * with this activity as item and loading listener, and initData starts a list refresh. onRefresh
 * loads the first page with cursor 0 and records totalSize. onLoadMore uses the adapter's last id
 * as the cursor and recomputes hasNextPage against that totalSize. Item clicks branch on the
 * item's runtime type and on mode to choose the next screen.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.AcademyCenterMoreAdapter;
import com.ixtatec.insureexpert.helper.LiveRoomJoiner;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.ArticleBeenPage;
import com.ixtatec.insureexpert.model.LiveVideoBeenPage;
import com.ixtatec.insureexpert.model.OfflineLearningPage;
import com.ixtatec.insureexpert.model.been.ArticleBeen;
import com.ixtatec.insureexpert.model.been.academycenter.LiveVideo;
import com.ixtatec.insureexpert.model.been.academycenter.OfflineLearning;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.video.activity.VideoPlayerActivity;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * @desc 直播，文章，线下教育更多  mode 表示 模式（回放，报名等）
 * contentType表示 内容（直播，文章，线下教育）
 */
public class AcademyCenterMoreActivity extends BaseActivity implements RecycleViewItemListener,
    XRecyclerView.LoadingListener {
  private XXRecyclerView recyclerView;
  private String title;// 标题
  private int contentType;// 内容类型
  private int mode;//模式
  private AcademyCenterMoreAdapter adapter;
  /**
   * False until a refresh response carries a non-null list; while it is false, onLoadMore sends no
   * request.
   */
  boolean hasNextPage = false;
  /**
   * Total reported by the last refresh; load-more responses are never read for a total, so every
   * hasNextPage check compares against this value.
   */
  int totalSize;
  /**
   * Created in initData and used only when a live video is clicked in mode 1.
   */
  private LiveRoomJoiner liveRoomHelper = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.xxrecyclerview);
    Intent intent = getIntent();
    this.title = intent.getStringExtra("key_a");
    this.contentType = intent.getIntExtra("key_b", 0);
    this.mode = intent.getIntExtra("key_c", 0);
    setTitleText(title);
    initView();
    initData();
  }

  @Override
  protected void initView() {
    recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);
    recyclerView.setBackgroundResource(R.color.white);
    // The adapter receives contentType and mode, presumably to choose row layouts, plus this
    // activity as its click listener.
    adapter = new AcademyCenterMoreAdapter(this, this.contentType, mode, this);
    GridLayoutManager manager = new GridLayoutManager(this, 1, 1, false);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(adapter);
    recyclerView.setLoadingListener(this);
  }

  @Override
  protected void initData() {
    liveRoomHelper = new LiveRoomJoiner();
    // With this activity set as loading listener in initView, the refresh leads into onRefresh for
    // the first page.
    recyclerView.refresh();
  }

  @Override
  public void onRefresh() {
    // Cursor 0 asks for the first page; later pages pass the last loaded item's id instead of a
    // page number.
    AppApi.academyListData(contentType, mode, 0, new ResponseCallback() {
      @Override
      public void onResponse(ApiResponse response) {
        // The loading state is ended before anything else, so it also ends when the request fails
        // or the data does not parse.
        recyclerView.setAfterFinish();
        // Reset first, so a failed or unparseable response leaves totalSize at 0 and later
        // load-more checks compare against 0.
        totalSize = 0;
        if (response.isSuccess()) {
          String data = response.getData();
          // Only contentType 1, 2 and 3 are handled; for any other value the response is ignored
          // and the list stays as it was.
          if (contentType == 1) {
            LiveVideoBeenPage videoBeenPage = Json.parseObject(data, LiveVideoBeenPage.class);
            if (videoBeenPage != null) {
              totalSize = videoBeenPage.getTotalSize();
              List<LiveVideo> dataList = videoBeenPage.getDataList();
              if (dataList != null) {
                // If dataList is null, neither hasNextPage nor the list changes, so both keep the
                // state of the previous load.
                hasNextPage = videoBeenPage.isHaveNextPage(totalSize, dataList.size());
                adapter.setItems(dataList);
              }
            }
          } else if (contentType == 2) {
            ArticleBeenPage articleBeenPage = Json.parseObject(data, ArticleBeenPage.class);
            if (articleBeenPage != null) {
              totalSize = articleBeenPage.getTotalSize();
              List<ArticleBeen> dataList = articleBeenPage.getDataList();
              if (dataList != null) {
                hasNextPage = articleBeenPage.isHaveNextPage(totalSize, dataList.size());
                adapter.setItems(dataList);
              }
            }
          } else if (contentType == 3) {
            OfflineLearningPage offlineLearningPage = Json.parseObject(data,
                OfflineLearningPage.class);
            if (offlineLearningPage != null) {
              totalSize = offlineLearningPage.getTotalSize();
              List<OfflineLearning> dataList = offlineLearningPage.getDataList();
              if (dataList != null) {
                hasNextPage = offlineLearningPage.isHaveNextPage(totalSize, dataList.size());
                adapter.setItems(dataList);
              }
            }
          }
        }
      }
    });
  }

  @Override
  public void onLoadMore() {
    if (hasNextPage) {
      // The cursor is the id of the last item the adapter holds, so a page is requested relative
      // to what is already shown.
      AppApi.academyListData(contentType, mode, adapter.getLastId(), new ResponseCallback() {
        @Override
        public void onResponse(ApiResponse response) {
          recyclerView.setAfterFinish();
          if (response.isSuccess()) {
            String data = response.getData();
            if (contentType == 1) {
              LiveVideoBeenPage videoBeenPage = Json.parseObject(data, LiveVideoBeenPage.class);
              if (videoBeenPage != null) {
                List<LiveVideo> dataList = videoBeenPage.getDataList();
                if (dataList != null) {
                  adapter.appendData(dataList);
                  // Items are appended before the check, so the adapter count includes the new
                  // page when it is compared with totalSize from the last refresh.
                  hasNextPage = videoBeenPage.isHaveNextPage(totalSize, adapter.getItemCount());
                }
              }
            } else if (contentType == 2) {
              ArticleBeenPage articleBeenPage = Json.parseObject(data, ArticleBeenPage.class);
              if (articleBeenPage != null) {
                List<ArticleBeen> dataList = articleBeenPage.getDataList();
                if (dataList != null) {
                  adapter.appendData(dataList);
                  hasNextPage = articleBeenPage.isHaveNextPage(totalSize, adapter.getItemCount());
                }
              }
            } else if (contentType == 3) {
              OfflineLearningPage offlineLearningPage = Json.parseObject(data,
                  OfflineLearningPage.class);
              if (offlineLearningPage != null) {
                List<OfflineLearning> dataList = offlineLearningPage.getDataList();
                if (dataList != null) {
                  adapter.appendData(dataList);
                  hasNextPage = offlineLearningPage.isHaveNextPage(totalSize, adapter.getItemCount());
                }
              }
            }
          }
        }
      });
    } else {
      // No request is sent; only the loading indicator is stopped.
      recyclerView.setAfterFinish();
    }
  }

  /**
   * The position-only callback does nothing; clicks are handled by the overload that also receives
   * the view.
   */
  @Override
  public void onItemClick(int position) {

  }

  @Override
  public void onItemClick(View view, final int position) {
    // The adapter can hold any of the three item types, so the branch follows the item's runtime
    // class rather than contentType.
    Object item = adapter.getItem(position);
    if (item instanceof LiveVideo) { // 直播
      final LiveVideo liveVideo = (LiveVideo) item;
      if (mode == 1) {//直播
        // Entering the room is wrapped in runIfLoggedIn, and the room id comes from the clicked
        // item.
        runIfLoggedIn(new Runnable() {
          @Override
          public void run() {
            liveRoomHelper.enterRoom(AcademyCenterMoreActivity.this, liveVideo.getRoomid());
          }
        });
      } else if (mode == 2) {//报名
        // The sign-up screen reads the id from "key_a", the title from "key_b" and the live start
        // time from "key_c".
        Intent intent = new Intent();
        intent.putExtra("key_a", liveVideo.getId());
        intent.putExtra("key_b", liveVideo.getTitle());
        intent.putExtra("key_c", liveVideo.getLive_start_time());
        openActivityWithIntent(LiveVideoSignUpInfoActivity.class, intent);
      } else if (mode == 3) {//回放
        // Playback passes the item's playback URL, 0 and the item id.
        VideoPlayerActivity.startActivity(this, liveVideo.getPlayback_url(),
            0, liveVideo.getId());
      }
    } else if (item instanceof ArticleBeen) {
      ArticleBeen articleBeen = (ArticleBeen) item;
      Intent intent = new Intent();
      intent.putExtra("key_a", articleBeen.getId());
      intent.putExtra("key_b", articleBeen.getCollect_status());
      intent.putExtra("key_c", articleBeen.getTitle());
      intent.putExtra("key_d", articleBeen.getCover_pic());
      // Both targets get the same four extras; type 0 opens the article screen and every other
      // type opens the lesson detail screen.
      if (articleBeen.getType() == 0) {
        openActivityWithIntent(ArticleInfoActivity.class, intent);
      } else {
        openActivityWithIntent(LessonDetailActivity.class, intent);
      }
    } else if (item instanceof OfflineLearning) {
      OfflineLearning offlineLearning = (OfflineLearning) item;
      // Only mode -1 opens the offline detail screen; in any other mode a click on an offline item
      // does nothing.
      if (mode == -1) {
        Intent intent = new Intent();
        intent.putExtra("key_a", offlineLearning.getId());
        intent.putExtra("key_b", offlineLearning.getTitle());
        intent.putExtra("key_c", offlineLearning.getCover_pic());
        intent.putExtra("key_d", offlineLearning.getPrice());
        // The detail link goes under "key_f" and no "key_e" is set, so the receiving screen must
        // read exactly these keys.
        intent.putExtra("key_f", offlineLearning.getDetail_link());
        openActivityWithIntent(OfflineLearningInfoActivity.class, intent);
      }
    }
  }

  @Override
  public boolean onItemLongClick(int position) {
    // Returning false leaves long clicks unconsumed.
    return false;
  }
}
