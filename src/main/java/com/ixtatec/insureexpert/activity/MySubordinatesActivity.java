/*
 * Lists the people the user has invited, passes friend and verified counts to the adapter, and
 * shows a hint text when there are none. initData starts the list's refresh. onRefresh requests
 * the first page with id 0 and replaces the items, and onLoadMore passes the adapter's last id and
 * appends. totalCount is set only by a successful refresh, and later load-more calls reuse it to
 * judge whether another page exists.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.SubordinatesAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.SubordinatesPage;
import com.ixtatec.insureexpert.model.been.SubordinatesBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 邀请记录
 */
public class MySubordinatesActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {
    private XXRecyclerView recyclerView;
    private SubordinatesAdapter adapter;
    private TextView hintTv;

    /**
     * Total invite count from the latest successful refresh. Load-more responses do not update it.
     */
    int totalCount;
    boolean hasNextPage =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxrecyclerview);
        setTitleText("邀请记录");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        hintTv = (TextView)findViewById(R.id.tv_hint);
        hintTv.setText("您还未成功邀请好友～");
        recyclerView = (XXRecyclerView) findViewById(R.id.recyclerView);
        adapter = new SubordinatesAdapter(this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        AppApi.yaoyueList(0, new ResponseCallback(){
            @Override
            public void onResponse(ApiResponse response) {
                // The indicator is finished before the result is checked, so it also ends on
                // failure.
                recyclerView.setAfterFinish();
                if(response.isSuccess()){
                    SubordinatesPage page = Json.parseObject(response.getData(), SubordinatesPage.class);
                    if(page != null){
                        totalCount = page.getTotalSize();
                        List<SubordinatesBean> dataList = page.getDataList();
                        if(dataList != null){
                            // On a refresh, the loaded count is this first page's size. For
                            // example, a total of 25 with 10 received passes 25 and 10.
                            hasNextPage = page.isHaveNextPage(totalCount, dataList.size());
                            // The hint depends on the server total, not on the page size, so a
                            // zero total shows it even if the list came back non-empty.
                            if(totalCount>0){
                                hintTv.setVisibility(View.GONE);
                            }else{
                                hintTv.setVisibility(View.VISIBLE);
                            }
                            adapter.setFriendCount(totalCount);
                            adapter.setVerifiedCount(page.getRealCount());
                            adapter.setItems(dataList);
                        }
                    }
                }else if(totalCount<=0){
                    hintTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        if(hasNextPage){
            AppApi.yaoyueList(adapter.getLastId(), new ResponseCallback(){
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if(response.isSuccess()){
                        SubordinatesPage page = Json.parseObject(response.getData(), SubordinatesPage.class);
                        if(page != null){
                            List<SubordinatesBean> dataList = page.getDataList();
                            if(dataList != null){
                                adapter.addData(dataList);
                                // Compares the total from the last refresh against all items now
                                // in the adapter.
                                hasNextPage = page.isHaveNextPage(totalCount, adapter.getItemCount());
                            }
                        }
                    }
                }
            });
        }else{
            // With no next page, no request is sent, but the list still leaves its loading state.
            recyclerView.setAfterFinish();
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (itemView.getId() == R.id.itemLayout && adapter.getSubordinate(position) != null) {
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
