/*
 * Lists the user's case records from AppApi.myCases with 0 as its type argument, and supports
 * editing or deleting each row. This fragment is the list view's loading listener. onRefresh
 * requests from cursor 0 and replaces the rows, while onLoadMore requests from the adapter's last
 * id and appends. The two share totalSize and hasNextPage, which only a successful refresh sets
 * up. onActivityCreated starts the first refresh once the view and adapter exist. onItemClick
 * either posts the case on the event bus and finishes the activity, or deletes it on the server
 * and then removes its row.
 */
package com.ixtatec.insureexpert.fragment.caserecord;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.adapter.CaseRecordsAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.helper.BusProvider;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.CaseBeenPage;
import com.ixtatec.insureexpert.model.been.CaseBean;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class MySubmitFragment extends BaseFragment implements View.OnClickListener, RecycleViewItemListener, XRecyclerView.LoadingListener {


    /**
     * Created in onCreateView with 0 as its second argument and this fragment as its click
     * listener.
     */
    CaseRecordsAdapter adapter;
    XXRecyclerView recyclerView;


    @Override
    public void onRefresh() {
        // Starts from cursor 0, and the reply replaces all shown rows.
        AppApi.myCases(0, 0, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Ends the loading indicator first, so failures and empty bodies still stop it.
                recyclerView.setAfterFinish();
                if (response.isSuccess()) {
                    CaseBeenPage data = Json.parseObject(response.getData(), CaseBeenPage.class);
                    if (data != null) {
                        // Saved for load-more replies, which compare against this figure.
                        totalSize = data.getTotalSize();
                        List<CaseBean> beens = data.getDataList();
                        if (beens != null) {
                            // The fresh page's size is the loaded count. Example: 40 in total with
                            // 10 returned gives isHaveNextPage 40 and 10.
                            hasNextPage = data.isHaveNextPage(totalSize, beens.size());
                            adapter.setItems(beens);
                        }
                    }
                }
            }
        });
    }

    /**
     * Both fields start as false and 0, so scrolling down before the first successful refresh
     * fetches nothing.
     */
    private boolean hasNextPage;
    private int totalSize;

    @Override
    public void onLoadMore() {
        if (hasNextPage) {
            // Cursor is the id of the last shown case. When it is 0, no request is made.
            final int id = adapter.getLastId();
            if (id != 0) {
                AppApi.myCases(id, 0, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        recyclerView.setAfterFinish();
                        if (response.isSuccess()) {
                            CaseBeenPage data = Json.parseObject(response.getData(), CaseBeenPage.class);
                            if (data != null) {
                                List<CaseBean> beens = data.getDataList();
                                if (beens != null) {
                                    adapter.addItems(beens);
                                    // Uses the full row count after appending, compared against
                                    // the total stored at refresh.
                                    hasNextPage = data.isHaveNextPage(totalSize, adapter.getItemCount());
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // No more pages to fetch, so only the indicator is closed.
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
        View contentView = inflater.inflate(R.layout.xxrecyclerview, container, false);
        recyclerView = (XXRecyclerView) contentView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        // Clicks on rows are routed back to onItemClick in this fragment.
        adapter = new CaseRecordsAdapter(getActivity(), 0, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Triggers the first load once, after onCreateView has created the adapter. Later starts
        // do not reload.
        recyclerView.refresh();
    }

    LinearLayoutManager layoutManager = null;


    @Override
    public void onClick(View v) {
        v.getId();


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


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, final int position) {
        // Checked for null only in the edit branch. The delete branch uses it unchecked.
        final CaseBean bean = adapter.getBean(position);
        switch (view.getId()) {
            case R.id.editTv:
                if (bean != null) {
                    // Posts the case to bus subscribers, then finishes the hosting activity.
                    BusProvider.getInstance().post(bean);
                    getActivity().finish();
                }
                break;

            case R.id.delTv:
                // The local row is removed only once the server confirms, so a failed delete
                // leaves the list as it was.
                AppApi.deleteCase(bean.getId(), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.isSuccess()) {
                            // Looks up the row's current position, since the list may have changed since the click.
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                // Matches on the case id, not the clicked position, and removes
                                // the first row found.
                                if (adapter.getBean(i).getId() == bean.getId()) {
                                    adapter.removeItem(i);
                                    break;
                                }
                            }
                        }
                    }
                });

                break;

            default:
                break;

        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
