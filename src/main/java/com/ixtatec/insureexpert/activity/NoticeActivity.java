/*
 * Shows a list of notices parsed from a JSON array string. The string comes from the intent extra
 * "key_a", or from the value stored under "key_notice_json_str" when that extra is empty. If both
 * are empty, the list stays empty.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.NoticeAdapter;
import com.ixtatec.insureexpert.model.been.NoticeBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.KeyValueStore;

import java.util.List;

public class NoticeActivity extends BaseActivity {

    private RecyclerView  recyclerView;
    private NoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        setTitleText("消息中心");

        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        String strJson = getIntent().getStringExtra("key_a");
        // TextUtils.isEmpty treats null and "" alike, so a missing extra also falls back to the
        // stored string.
        if (TextUtils.isEmpty(strJson)) {
            strJson = KeyValueStore.get("key_notice_json_str");
        }
        if (!TextUtils.isEmpty(strJson)) {
            List<NoticeBeen> list = Json.parseArray(strJson, NoticeBeen.class);
            // The notices are added once when the screen opens; nothing here reloads them.
            adapter.addData(list);
        }
    }
}
