/*
 * Searches experts by keyword and shows them in a paged list that grows as the user scrolls. A
 * click on the search button stores the typed keyword and calls loadExperts with a refresh, which
 * resets the list's page and replaces the adapter's contents. The list's load-more callback calls
 * loadExperts without a refresh, which appends the next page. Every request reads the stored
 * keyword field, so paging keeps using the last submitted search rather than whatever is currently
 * typed.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.ExpertAdapter;
import com.ixtatec.insureexpert.model.been.ExpertBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 专家搜索
 */
public class SearchTeacherExpertActivity extends BaseActivity {

    private EditText keywordInput;
    private XXRecyclerView expertList;

    private ExpertAdapter expertAdapter;

    /**
     * Set only by the search button and read by every request, including later load-more pages.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_teacher_expert);
        setTitleText("搜索专家");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        keywordInput = (EditText) findView(R.id.edit_et);
        findView(R.id.search_bt).setOnClickListener(this);
        expertList = (XXRecyclerView) findView(R.id.list);
        expertList.setLayoutManager(new LinearLayoutManager(this));
        expertAdapter = new ExpertAdapter(this);
        expertList.setAdapter(expertAdapter);
        // Pull-to-refresh is off, so a fresh search starts only from the button while load-more
        // stays active.
        expertList.setPullRefreshEnabled(false);
        expertList.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        switch (v.getId()) {
            case R.id.search_bt:
                // Kept in a field because later load-more requests reuse it.
                keyword = keywordInput.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show("请先输入关键词");
                    return;
                }
                loadExperts(true);

                break;
        }
    }

    @Override
    protected void initData() {

    }

    private void loadExperts(final boolean isRefresh) {
        if (isRefresh) {
            // Only a fresh search rewinds paging; load-more keeps the page the list is already
            // tracking.
            expertList.reSetPage();
        }
        showProgress();
        AppApi.listExpert("", "", "", "", "", keyword, expertList.getPage(), 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // This local list shadows the expertList view field, which is why the view is
                    // reached through SearchTeacherExpertActivity.this below.
                    List<ExpertBeen> expertList = Json.parseArray(response.getDataList(), ExpertBeen.class);

                    if (expertList == null || expertList.size() == 0) {
                        ToastUtils.show("没有符合您条件的结果");
                    }

                    // An empty or null page still reaches the adapter, so a fresh search with no
                    // results replaces the old list.
                    if (isRefresh) {
                        expertAdapter.setExperts(expertList);
                    } else {
                        expertAdapter.addExperts(expertList);
                    }
                    SearchTeacherExpertActivity.this.expertList.setAfterSuccess();
                }
                // Runs on both success and failure so the list's loading state always ends;
                // setAfterSuccess above runs only on success.
                SearchTeacherExpertActivity.this.expertList.setAfterFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's broadcast registration when the screen closes.
        expertAdapter.broadcastHelper.unregister();
    }
}
