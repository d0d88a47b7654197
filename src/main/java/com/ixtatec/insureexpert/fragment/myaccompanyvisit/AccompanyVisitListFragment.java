package com.ixtatec.insureexpert.fragment.myaccompanyvisit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.adapter.MyAccompanyVisitAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.AccompanyVisitBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 陪访订单列表，MyAccompanyVisitFragment 与 MyAccompanyVisitSpecFragment 共用。
 * Pages by cursor: a refresh sends lastId 0, load-more the id of the last row shown. A page
 * shorter than PAGE_SIZE is the last one. The list reloads whenever the page starts, so a status
 * changed on the detail screen shows on return.
 */
abstract class AccompanyVisitListFragment extends BaseFragment implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    /**
     * The page size AppApi.accompanyList asks for.
     */
    private static final int PAGE_SIZE = 16;

    private XXRecyclerView recyclerView;
    private MyAccompanyVisitAdapter adapter;
    private boolean haveNextPage = false;

    /**
     * Sent as accompanyList's model_type: 0 for visits the user asked for, 1 for visits the user
     * makes as expert.
     */
    protected abstract int modeType();

    /**
     * The detail screen of one order, opened with its id in "key_a".
     */
    protected abstract Class detailActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_accompany_visit, container, false);
        recyclerView = (XXRecyclerView) view.findViewById(R.id.accompany_visit_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        adapter = new MyAccompanyVisitAdapter(getContext(), this);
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
        AppApi.accompanyList(modeType(), 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    List<AccompanyVisitBean> list = Json.parseArray(response.getDataList(), AccompanyVisitBean.class);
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
        AppApi.accompanyList(modeType(), adapter.getLastId(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    List<AccompanyVisitBean> list = Json.parseArray(response.getDataList(), AccompanyVisitBean.class);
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
        AccompanyVisitBean visit = adapter.getItem(position);
        if (visit != null) {
            Intent intent = new Intent();
            intent.putExtra("key_a", visit.getId());
            openActivityWithIntent(detailActivity(), intent);
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
