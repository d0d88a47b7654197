/*
 * Lists circle records page by page in a pull-to-refresh recycler view, with the same flow as
 * AuditFailFragment but 2 as circleList's third argument and adapter mode 0. onCreateView wires
 * the list and makes this fragment its loading listener. onActivityCreated starts the first
 * refresh. After that, onRefresh and onLoadMore share pageIndex, totalSize and hasNextPage across
 * the request callbacks.
 */
package com.ixtatec.insureexpert.fragment.friendsrecord;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.adapter.FriendsSubmitRecordAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.CircleBeenPage;
import com.ixtatec.insureexpert.model.been.CircleBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 我的提交
 */
public class MySubmitFragment extends BaseFragment implements View.OnClickListener, RecycleViewItemListener, XRecyclerView.LoadingListener {

    FriendsSubmitRecordAdapter adapter;
    XXRecyclerView recyclerView;

    LinearLayoutManager layoutManager=null;

    /**
     * Page last requested: 1 after a refresh, raised per load-more, restored when that request
     * fails.
     */
    int pageIndex=1;
    /**
     * Set only by onRefresh. Load-more pages are measured against this figure.
     */
    int totalSize=0;
    /**
     * Decides whether onLoadMore sends a request at all.
     */
    boolean hasNextPage=false;

    @Override
    public void onRefresh() {
        // Starting over uses page 1 and 0 as the first argument, where load-more sends the
        // adapter's last id.
        pageIndex=1;
        AppApi.circleList(0,pageIndex,2,new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Called before looking at the result, so both outcomes reach it.
                recyclerView.setAfterFinish();
                if (response.isSuccess()){
                    CircleBeenPage page=Json.parseObject(response.getData(),CircleBeenPage.class);
                    if (page!=null){
                        totalSize=page.getTotalSize();
                        List<CircleBeen> dataList=page.getDataList();
                        if (dataList!=null){

                            // Compares the total with this page's size, e.g. 12 total and 10
                            // returned gives isHaveNextPage(12, 10).
                            hasNextPage=page.isHaveNextPage(totalSize,dataList.size());
                            adapter.setItems(dataList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    // A failed refresh gives the adapter null and redraws it, so earlier rows are
                    // not reused.
                    adapter.setItems(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // When no further page is expected, only setAfterFinish runs and no request goes out.
        if (hasNextPage){
            pageIndex++;
            // The cursor is the adapter's last id together with the incremented page.
            AppApi.circleList(adapter.getLastId(),pageIndex,2,new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()){
                        CircleBeenPage page=Json.parseObject(response.getData(),CircleBeenPage.class);
                        if (page!=null){
                            List<CircleBeen> dataList=page.getDataList();
                            if (dataList!=null){
                                // Rows go onto the adapter's existing list. The check uses the
                                // adapter's count, not the page size, e.g. (12, 12) once the
                                // adapter holds 12 rows.
                                adapter.getItems().addAll(dataList);
                                adapter.notifyDataSetChanged();
                                // totalSize is not refreshed here, so this compares against the
                                // figure from the latest onRefresh.
                                hasNextPage=page.isHaveNextPage(totalSize,adapter.getItemCount());
                            }
                        }

                    }else {
                        // Steps the page back so the next load-more retries the same page number.
                        pageIndex--;
                    }
                }
            });
        }else {
            recyclerView.setAfterFinish();
        }
    }

    public static MySubmitFragment newInstance() {
        return new MySubmitFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xxrecyclerview, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);

        layoutManager=new LinearLayoutManager(this.getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);

        // Mode 0 here; AuditFailFragment builds the same adapter with 1.
        adapter=new FriendsSubmitRecordAdapter(this.getActivity(), 0, this);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has set recyclerView and the loading listener.
        recyclerView.refresh();
    }


    /**
     * Item and view clicks have no handling in this list.
     */
    @Override
    public void onItemClick(View view, int position) {

    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
