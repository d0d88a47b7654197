/*
 * Displays a paged, scrolling list of ParticularsBeen entries fetched through
 * AppApi.userDetailsByUserId with 2 as its type argument. Because this fragment is the list view's
 * loading listener, pull and scroll gestures arrive as onRefresh and onLoadMore. Both go through
 * loadData, which chooses the cursor id, sends the request and replaces or appends the adapter's
 * rows. The shared fields totalSize and hasNextPage are only meaningful after a refresh reply.
 * onStart triggers that refresh, so onCreateView must already have created the view and the
 * adapter.
 */
package com.ixtatec.insureexpert.fragment.burseparticulars;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.adapter.ParticularsAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.model.ParticularsPage;
import com.ixtatec.insureexpert.model.been.ParticularsBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.GridLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 积分明细
 */
public class IntegralParticularsFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Set in onCreateView. loadData and onStart use it directly, so they must not run before the
     * view is built.
     */
    private XXRecyclerView recyclerView;
    /**
     * Its last id serves as the paging cursor, and its item count is compared against the total.
     */
    private ParticularsAdapter adapter;

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * Updated only by refresh replies. Load-more replies reuse this figure.
     */
    int totalSize = 0;
    /**
     * Reset to true by each refresh, so a load-more arriving before any refresh sends nothing.
     */
    boolean hasNextPage = false;


    /**
     * Refresh sends cursor 0 and replaces the rows, while load-more sends the last row's id and
     * appends. Example: a total of 30 with 10 rows from the refresh and 10 more from one load-more
     * calls isHaveNextPage with 30 and 20.
     */
    private void loadData(final boolean isRefresh) {
        int id = 0;
        if (isRefresh) {
            hasNextPage = true;
        } else {
            id = adapter.getLastId();
        }
        if (hasNextPage) {
            AppApi.userDetailsByUserId(id, 2, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    // Closes the loading indicator first, so a failed or empty reply still ends
                    // it.
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        ParticularsPage data = Json.parseObject(response.getData(), ParticularsPage.class);
                        if (data != null) {
                            List<ParticularsBeen> beens = data.getDataList();
                            if (beens != null) {
                                if (isRefresh) {
                                    totalSize = data.getTotalSize();
                                    adapter.setData(beens);
                                } else {
                                    adapter.addData(beens);
                                }
                                // Skipped when the list is null, and the earlier flag then stays
                                // as it was.
                                hasNextPage = data.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    }
                }
            });
        } else {
            // Nothing left to fetch, so only the indicator is closed.
            recyclerView.setAfterFinish();
        }
    }

    public static IntegralParticularsFragment newInstance() {
        return new IntegralParticularsFragment();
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
        recyclerView.setBackgroundResource(R.color.white);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ParticularsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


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
        // Runs on every start, so returning to this fragment reloads the list from its first page.
        recyclerView.refresh();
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
