/*
 * Shows a paged list of experts in a pull-to-refresh list. initView connects the list's refresh
 * and load-more callbacks to requestExperts, and initData then starts the first refresh, so
 * initView has to run first. Each reply either replaces the adapter's experts (refresh) or appends
 * to them (load more), then tells the list the load has ended. When the screen is destroyed, the
 * adapter's broadcast helper is unregistered.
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

public class NeedCoachAppointActivity extends BaseActivity {

    private XXRecyclerView recyclerView;
    private ExpertAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_coach_appoint);

        setTitleText("我要辅导");

        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView = (XXRecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpertAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Passing true makes the reply replace the current list instead of appending to
                // it.
                requestExperts(true);
            }

            @Override
            public void onLoadMore() {
                requestExperts(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    @Override
    protected void initData() {
        // Starts the list's refresh, which the listener set in initView answers with
        // requestExperts(true), so recyclerView must already be set up here.
        recyclerView.refresh();
    }

    private void requestExperts(final boolean refresh) {
        // The page number is taken from the list itself, so the list's own state decides which
        // page comes next.
        AppApi.listExpertsDefault(recyclerView.getPage(), 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    List<ExpertBeen> list = Json.parseArray(response.getDataList(), ExpertBeen.class);
                    if (refresh) {
                        adapter.setExperts(list);
                    } else {
                        adapter.addExperts(list);
                    }
                    // setAfterSuccess runs only on success, but setAfterFinish runs for every
                    // reply, so the loading indicator also ends when the request fails.
                    recyclerView.setAfterSuccess();
                }
                recyclerView.setAfterFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's broadcast helper together with the screen.
        adapter.broadcastHelper.unregister();

    }
}
