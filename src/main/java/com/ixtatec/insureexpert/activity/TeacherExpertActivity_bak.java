/*
 * Sets up a plain RecyclerView with an ExpertAdapter on the activity_teacher_expert layout, titles
 * the screen, and calls AppApi.searchCard once from initData. On a successful reply with non-empty
 * data, the data is parsed into a CardBeen and the name of the thread running the callback is
 * logged.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertAdapter;
import com.ixtatec.insureexpert.model.been.CardBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.LogUtils;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class TeacherExpertActivity_bak extends BaseActivity {

    private RecyclerView recyclerView;//列表
    private ExpertAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_expert);
        setTitle(R.string.teacher_expert);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        //列表
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置adapter
        adapter = new ExpertAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Handles no ids of its own; clicks reach BaseActivity through super.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    @Override
    protected void initData() {
        loadCard();
    }

    private void loadCard() {
        AppApi.searchCard(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {

                // Both checks must pass before parsing, so an empty data string is skipped.
                if (response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                    CardBeen been = Json.parseObject(response.getData(), CardBeen.class);
                    // Logs which thread delivers ResponseCallback replies.
                    LogUtils.debug("threadName:" + Thread.currentThread().getName());
                }
            }
        });
    }
}
