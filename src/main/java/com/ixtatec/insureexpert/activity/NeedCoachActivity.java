/*
 * Shows a pull-to-refresh list of experts. Both refresh and load-more go through loadExperts,
 * which requests the page number the list reports. It then replaces the adapter's experts on a
 * refresh or appends them on a load-more.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertAdapter;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 我要辅导
 */
public class NeedCoachActivity extends BaseActivity {
    private XXRecyclerView recyclerView;
    private ExpertAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_need_coach);
        setTitleText("我要辅导");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView = (XXRecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpertAdapter(this, 1);
        recyclerView.setAdapter(adapter);
        // An anonymous listener is used, so the activity itself does not implement the loading
        // interface.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadExperts(true);
            }

            @Override
            public void onLoadMore() {
                loadExperts(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    protected void initData() {
        // Starts the list's refresh, which leads to loadExperts(true).
        recyclerView.refresh();

    }

    private void loadExperts(final boolean refresh){
        // The page number comes from the list itself, so the list's own counter decides which page
        // is fetched. The refresh flag only chooses between replacing and appending.
        AppApi.listExpertsDefault(recyclerView.getPage(), 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if(response.isSuccess()){
                    List<ExpertBeen> experts = Json.parseArray(response.getDataList(), ExpertBeen.class);
                    if(refresh){
                        adapter.setExperts(experts);
                    }else{
                        adapter.addExperts(experts);
                    }
                    // setAfterSuccess runs only for a successful response, while setAfterFinish
                    // below runs for every response.
                    recyclerView.setAfterSuccess();
                }
                recyclerView.setAfterFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's broadcast helper is unregistered here, after super.onDestroy, so it is
        // released along with the screen.
        adapter.broadcastHelper.unregister();
    }
}
