/*
 * Lists the user's offline-learning sign-ups in a pull-to-refresh list and opens a detail screen
 * for a tapped entry. initData starts the list's refresh, and the loading listener drives paging
 * from there. onRefresh asks for the first page with id 0 and replaces the items. onLoadMore
 * passes the adapter's last id to get the next page and appends it. Both callbacks share totalSize
 * and haveNextPage, and the flag from the latest response decides whether onLoadMore sends a
 * request at all.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.MyOfflineLearningAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.OfflineLearningPage;
import com.ixtatec.insureexpert.model.been.academycenter.OfflineLearning;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 我的线下学习
 */
public class MyOfflineLearningActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {
    private XXRecyclerView recyclerView;
    private MyOfflineLearningAdapter adapter;

    private int totalSize;
    /**
     * Starts false, so a load-more before the first successful response only ends the loading
     * state.
     */
    boolean haveNextPage = false;

    LinearLayoutManager layoutManager = null;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxrecyclerview);
        setTitleText("线下学习");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MyOfflineLearningAdapter(this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        AppApi.myApplyLearnList(0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // The indicator is finished first, so it ends whether or not the request succeeds.
                // A failed response, a null page or a null list leaves the items and haveNextPage
                // as they were.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    OfflineLearningPage page = Json.parseObject(response.getData(), OfflineLearningPage.class);
                    if(page != null){
                        totalSize = page.getTotalSize();
                        List<OfflineLearning> dataList = page.getDataList();
                        if(dataList != null){
                            adapter.setItems(dataList);
                            // The count is taken after setItems, so here it equals the size of
                            // this first page.
                            haveNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        if(haveNextPage){
            AppApi.myApplyLearnList(adapter.getLastId(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        OfflineLearningPage page = Json.parseObject(response.getData(), OfflineLearningPage.class);
                        if(page != null){
                            totalSize = page.getTotalSize();
                            List<OfflineLearning> dataList = page.getDataList();
                            if(dataList != null){
                                adapter.addItems(dataList);
                                // Here the count includes every page loaded so far, because
                                // addItems has already appended this one.
                                haveNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    }
                }
            });
        }else{
            // No request is sent, but the list is still told that loading has finished, so it
            // leaves its loading state.
            recyclerView.setAfterFinish();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View itemView, int position) {
        OfflineLearning item = adapter.getItem(position);
        if(item != null){
            Intent intent = new Intent();
            // The detail screen reads these fields under the lettered keys. From this screen,
            // key_e is always true.
            intent.putExtra("key_a", item.getId());
            intent.putExtra("key_b", item.getTitle());
            intent.putExtra("key_c", item.getCover_pic());
            intent.putExtra("key_d", item.getPrice());
            intent.putExtra("key_e", true);
            intent.putExtra("key_f", item.getDetail_link());
            openActivityWithIntent(OfflineLearningInfoActivity.class, intent);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }


}
