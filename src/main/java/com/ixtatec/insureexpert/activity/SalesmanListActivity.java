/*
 * Shows salesmen in a one-column list fetched once from the server and returns the tapped one to
 * the caller. initData triggers a refresh, and onRefresh loads the list only while the adapter is
 * empty. A tap on an item's itemLayout puts that Salesman in key_a, sets RESULT_OK and finishes.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.SalesmanAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.Salesman;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class SalesmanListActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    private XXRecyclerView recyclerView;
    private SalesmanAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxrecyclerview);
        setTitleText("客户经理");
        initView();
        initData();
    }


    @Override
    protected void initView() {
        recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);

        adapter = new SalesmanAdapter(this, this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, 1, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first adapter position, or a view with no position (-1), gets a bottom
                // gap of 10 dp converted to pixels; all other items have no offset.
                int pos = parent.getChildAdapterPosition(view);
                int margint = ScreenUtils.dipToPx(getApplicationContext(), 10.0F);
                if (pos < 1) {
                    outRect.bottom = margint;
                }
            }
        });

    }

    @Override
    protected void initData() {
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        // Once items are present, pull-to-refresh does not fetch again and only calls
        // setAfterFinish.
        if (adapter.getItemCount() > 0) {
            recyclerView.setAfterFinish();
            return;
        }

        AppApi.salesManList(new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // setAfterFinish is called before the result is checked, so it runs on success and
                // on failure alike.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    List<Salesman> list = Json.parseArray(response.getData(), Salesman.class);
                    // A failed request or a null parse result leaves the adapter empty, so the
                    // next refresh tries again.
                    if (list != null) {
                        adapter.setItems(list);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // There is no paging; loading more only calls setAfterFinish.
        recyclerView.setAfterFinish();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks from any other view id are ignored.
        if (view.getId() == R.id.itemLayout) {
            Salesman item = adapter.getItem(position);
            Intent intent = new Intent();
            // The Salesman object travels as an intent extra, so the caller reads it from key_a.
            intent.putExtra("key_a", item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

}
