/*
 * Shows a pull-to-refresh, page-by-page list of circle records. onCreateView builds the list, its
 * adapter and the loading listener. onActivityCreated then calls the list's refresh, which reaches
 * onRefresh through that listener. Scrolling to the end calls onLoadMore. Both requests go to
 * AppApi.circleList with 3 as the third argument. They share pageIndex, totalSize and hasNextPage:
 * onRefresh resets them from the first page, and onLoadMore moves them forward.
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
 * 审核失败
 */
public class AuditFailFragment extends BaseFragment implements View.OnClickListener, RecycleViewItemListener, XRecyclerView.LoadingListener {

    FriendsSubmitRecordAdapter adapter;
    XXRecyclerView recyclerView;

    LinearLayoutManager layoutManager=null;

    /**
     * Last page number requested. onRefresh resets it to 1, each load-more raises it before
     * sending, and a failed load-more lowers it again.
     */
    int pageIndex=1;
    /**
     * Total reported by the most recent refresh. onLoadMore compares against this value and does
     * not read a new total.
     */
    int totalSize=0;
    /**
     * Gate for onLoadMore. It stays false until a refresh returns a page with a non-null list.
     */
    boolean hasNextPage=false;

    @Override
    public void onRefresh() {
        // Page 1 goes with 0 in place of the adapter's last id, which onLoadMore sends instead.
        pageIndex=1;
        AppApi.circleList(0,pageIndex,3,new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Placed before the success check so it runs on success and on failure alike.
                recyclerView.setAfterFinish();
                if (response.isSuccess()){
                    CircleBeenPage page=Json.parseObject(response.getData(),CircleBeenPage.class);
                    if (page!=null){
                        totalSize=page.getTotalSize();
                        List<CircleBeen> dataList=page.getDataList();
                        if (dataList!=null){
                            // The first page's own size is the count here, e.g. totalSize 25 with
                            // 10 items gives isHaveNextPage(25, 10).
                            hasNextPage=page.isHaveNextPage(totalSize,dataList.size());
                            adapter.setItems(dataList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    // On a failed refresh the adapter is handed null in place of its old items and
                    // redrawn.
                    adapter.setItems(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With no next page no request is sent, but setAfterFinish is still called, as it is in
        // every response.
        if (hasNextPage){
            pageIndex++;
            // Sends both the adapter's last id and the raised page number, so the first load-more
            // after a refresh asks for page 2.
            AppApi.circleList(adapter.getLastId(),pageIndex,3,new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()){
                        CircleBeenPage page=Json.parseObject(response.getData(),CircleBeenPage.class);
                        if (page!=null){
                            List<CircleBeen> dataList=page.getDataList();
                            if (dataList!=null){
                                // Appends to the list the adapter returns, in place. The next-page
                                // check then takes the adapter's whole item count against the
                                // refresh total.
                                adapter.getItems().addAll(dataList);
                                adapter.notifyDataSetChanged();
                                hasNextPage=page.isHaveNextPage(totalSize,adapter.getItemCount());
                            }
                        }

                    }else {
                        // Undoes the increment so a retry asks for the same page, e.g. 2 becomes
                        // 3, the request fails, it returns to 2, and the next load-more asks for 3
                        // again.
                        pageIndex--;
                    }
                }
            });
        }else {
            recyclerView.setAfterFinish();
        }
    }

    public static AuditFailFragment newInstance() {
        return new AuditFailFragment();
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

        // Adapter built with mode 1 and this fragment as its item listener; MySubmitFragment
        // passes 0.
        adapter=new FriendsSubmitRecordAdapter(this.getActivity(), 1, this);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // recyclerView and its listener are set in onCreateView, which the fragment lifecycle runs
        // before this callback, so the first load can start here.
        recyclerView.refresh();
    }


    /**
     * Item taps, long presses and view clicks are received but do nothing in this list.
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
