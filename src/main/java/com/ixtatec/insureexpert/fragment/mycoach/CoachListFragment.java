package com.ixtatec.insureexpert.fragment.mycoach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.adapter.MyCoachAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.CoachBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 辅导订单列表，MyCoachFragment 与 MyCoachSpecFragment 共用。
 * Pages by offset: a refresh asks from row 0, load-more from the number of rows shown. A page
 * shorter than PAGE_SIZE is the last one. The list reloads whenever the page starts, so a status
 * changed on the detail screen shows on return.
 */
abstract class CoachListFragment extends BaseFragment implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    /**
     * The page size AppApi.coachList asks for.
     */
    private static final int PAGE_SIZE = 16;

    private XXRecyclerView recyclerView;
    private MyCoachAdapter adapter;
    private boolean haveNextPage = false;

    /**
     * Sent as coachList's expert flag: 0 for coaching the user asked for, 1 for coaching the user
     * gives as expert.
     */
    protected abstract int expertFlag();

    /**
     * The detail screen of one order, opened with its id in "key_a".
     */
    protected abstract Class detailActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coach, container, false);
        recyclerView = (XXRecyclerView) view.findViewById(R.id.coach_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        adapter = new MyCoachAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.refresh();
    }

    @Override
    public void onRefresh() {
        AppApi.coachList(expertFlag(), 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    List<CoachBean> list = Json.parseArray(response.getDataList(), CoachBean.class);
                    if (list != null) {
                        adapter.setItems(list);
                        haveNextPage = list.size() >= PAGE_SIZE;
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (!haveNextPage) {
            recyclerView.setAfterFinish();
            return;
        }
        AppApi.coachList(expertFlag(), adapter.getItemCount(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    List<CoachBean> list = Json.parseArray(response.getDataList(), CoachBean.class);
                    if (list != null) {
                        adapter.addItems(list);
                        haveNextPage = list.size() >= PAGE_SIZE;
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(View view, int position) {
        CoachBean coach = adapter.getItem(position);
        if (coach != null) {
            Intent intent = new Intent();
            intent.putExtra("key_a", coach.getId());
            openActivityWithIntent(detailActivity(), intent);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
