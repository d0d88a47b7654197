/*
 * Lists the current user's disciples from AppApi.studentList in an XXRecyclerView, with
 * pull-to-refresh and load-more driven by XRecyclerView's LoadingListener callbacks. initView must
 * run before initData, because initData's refresh calls onRefresh, which uses the adapter. A
 * refresh passes 0 as the second argument and records totalSize. A load-more passes
 * adapter.getLastId() and recomputes hasNextPage from totalSize and the number of items now shown.
 * Each response, and the no-next-page branch, calls setAfterFinish, so the loading state ends
 * whether or not the call succeeds.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.DiscipleAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.DisciplePage;
import com.ixtatec.insureexpert.model.been.DiscipleBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class DiscipleListActivity extends BaseActivity implements RecycleViewItemListener,
        XRecyclerView.LoadingListener {

    private XXRecyclerView recyclerView;
    private DiscipleAdapter adapter;
    /**
     * Set only by refresh; load-more reuses it when it recomputes hasNextPage.
     */
    int totalSize;
    /**
     * Stays false until the first refresh reports more items, so an earlier load-more only ends
     * the loading state.
     */
    boolean hasNextPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxrecyclerview);
        Intent intent = getIntent();
        String title = intent.getStringExtra("key_a");
        setTitleText(title);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);
        adapter = new DiscipleAdapter(this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        recyclerView.refresh();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on the view with id itemLayout look up the item, and a null result from
        // getItem is ignored.
        if (view.getId() == R.id.itemLayout) {
            DiscipleBean item = adapter.getItem(position);
            if (item != null) {

            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onRefresh() {
        AppApi.studentList(UserManager.getUserId(), 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Called before the success check, so a failed request also stops the refresh
                // indicator.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    DisciplePage page = Json.parseObject(response.getData(), DisciplePage.class);
                    if (page != null) {
                        totalSize = page.getTotalSize();
                        List<DiscipleBean> list = page.getDataList();
                        // A null list leaves the adapter and hasNextPage untouched, while an empty
                        // non-null list is still passed to setItems.
                        if (list != null) {
                            hasNextPage = page.isHaveNextPage(totalSize, list.size());
                            adapter.setItems(list);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            // The adapter's getLastId value takes the place of the 0 used on refresh.
            AppApi.studentList(UserManager.getUserId(), adapter.getLastId(), new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        DisciplePage page = Json.parseObject(response.getData(), DisciplePage.class);
                        if (page != null) {
                            List<DiscipleBean> list = page.getDataList();
                            if (list != null) {
                                adapter.appendItems(list);
                                // Counts every item shown against the totalSize from the last
                                // refresh, not just this batch.
                                hasNextPage = page.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    }
                }
            });
        } else {
            // No request is made when there is no next page; loading is just ended.
            recyclerView.setAfterFinish();
        }
    }
}
