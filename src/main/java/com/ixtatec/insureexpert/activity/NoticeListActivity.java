/*
 * Shows a paged list of messages for one category in a pull-to-refresh list. The title and
 * category id come from the intent extras "key_a" and "key_b", and initData then starts a refresh.
 * Both refresh and load-more go through requestNotices. A refresh sends -1 as the begin id and
 * replaces the adapter's data. Load-more sends the adapter's last id and appends to the data.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.NoticeListAdapter;
import com.ixtatec.insureexpert.model.been.NoticeSecondBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class NoticeListActivity extends BaseActivity {

    private XXRecyclerView    recyclerView;
    private NoticeListAdapter adapter;
    /**
     * Defaults to -1 when "key_b" is missing, and is sent unchanged with every request.
     */
    private int               categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);

        setTitleText("消息列表");

        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView = (XXRecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestNotices(true);
            }

            @Override
            public void onLoadMore() {
                requestNotices(false);
            }
        });
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("key_a");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }
        // categoryId must be set before the refresh below, because requestNotices reads it.
        categoryId = getIntent().getIntExtra("key_b", -1);
        recyclerView.refresh();
    }

    private void requestNotices(final boolean refresh) {
        // The last id is read on every call but used only for load-more; a refresh sends -1
        // instead.
        int begin = adapter.getLastId();
        AppApi.messageRecords(refresh ? -1 : begin, categoryId, recyclerView.getPage(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    // Unlike the expert list, this parses response.getData() as the array.
                    List<NoticeSecondBeen> list = Json.parseArray(response.getData(), NoticeSecondBeen.class);
                    if (refresh) {
                        adapter.setData(list);
                    } else {
                        adapter.addData(list);
                    }
                    recyclerView.setAfterSuccess();
                }
                // setAfterFinish runs for every reply, so a failed request still ends the loading
                // indicator.
                recyclerView.setAfterFinish();
            }
        });
    }
}
