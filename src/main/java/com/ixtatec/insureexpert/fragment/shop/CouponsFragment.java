/*
 * Lists the coupons of one status in a recycler view that supports pull-to-refresh and load-more.
 * The status comes from the arguments and is passed both to the adapter and to every couponSearch
 * request. onActivityCreated sets up the list and calls refresh, which makes the recycler view
 * call onRefresh. onRefresh fetches page 1 and replaces the items, and onLoadMore fetches the next
 * page and appends. pageIndex, totalSize and haveNextPage are shared by both callbacks, and a hint
 * layout is shown whenever the list is empty after a refresh.
 */
package com.ixtatec.insureexpert.fragment.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.CouponsActivity;
import com.ixtatec.insureexpert.adapter.CouponsAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.CouponsPage;
import com.ixtatec.insureexpert.model.been.shop.Coupons;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class CouponsFragment extends BaseFragment implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    XXRecyclerView recyclerView;
    @BindView(R.id.layoutHint)
    FrameLayout layoutHint;

    /**
     * Set only when the host is a CouponsActivity, otherwise it stays null.
     */
    CouponsActivity activity;
    /**
     * Coupon status filter; stays 1 unless the arguments supply another value.
     */
    int status = 1;
    LinearLayoutManager layoutManager = null;
    private CouponsAdapter adapter;
    /**
     * Last page loaded successfully; reset to 1 by every successful refresh.
     */
    private int pageIndex = 1;
    /**
     * Total from the last refresh; load-more reuses it without updating it.
     */
    private int totalSize;
    boolean haveNextPage = false;

    public static CouponsFragment newInstance(int status) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overridden so the status is cached whenever arguments are set.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            status = args.getInt("status");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CouponsActivity) {
            this.activity = (CouponsActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_coupons, container, false);

        unbinder = ButterKnife.bind(this, mView);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // vertical, not reversed
        layoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the status too, and this fragment as its item listener.
        adapter = new CouponsAdapter(getContext(), status, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        refresh();
    }

    /**
     * The recycler view shows its refresh state and then calls onRefresh through the loading
     * listener.
     */
    public void refresh() {
        recyclerView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
        }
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
        // Unbinding nulls recyclerView and layoutHint, so a late response must check for null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Loads page 1 of coupons for the current status and replaces the list, whatever was loaded
     * before.
     */
    @Override
    public void onRefresh() {
        //请求优惠券数据
        AppApi.couponSearch(status, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {

                // A response can arrive after onDestroyView has cleared the bound views.
                if (recyclerView == null) {
                    return;
                }
                // Stops the refresh indicator whether or not the request succeeded.
                recyclerView.setAfterFinish();

                if (response.isSuccess()) {
                    CouponsPage couponsPage = Json.parseObject(response.getData(), CouponsPage.class);
                    if (couponsPage != null) {
                        totalSize = couponsPage.getTotalSize();
                        List<Coupons> couponses = couponsPage.getList();
                        if (couponses != null) {
                            // Page state resets only when a list is parsed, so a failed refresh
                            // keeps the old items and page.
                            pageIndex = 1;
                            adapter.setItems(couponses);
                            // The next-page flag is derived from totalSize and the number of items
                            // now shown.
                            haveNextPage = couponsPage.isHaveNextPage(totalSize, adapter.getItemCount());
                        }
                    }
                }
                // Runs on failure too, so the hint always matches what the adapter holds.
                if (adapter.getItemCount() > 0) {
                    layoutHint.setVisibility(View.GONE);
                } else {
                    layoutHint.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onLoadMore() {
        // Without a next page only the loading indicator is stopped, and no request is sent.
        if (haveNextPage) {
            //请求优惠券数据
            AppApi.couponSearch(status, pageIndex + 1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    recyclerView.setAfterFinish();
                    if (response.isSuccess()) {
                        CouponsPage couponsPage = Json.parseObject(response.getData(), CouponsPage.class);
                        if (couponsPage != null) {
                            List<Coupons> couponses = couponsPage.getList();
                            if (couponses != null) {
                                // pageIndex advances only after a page arrives, so after a failure
                                // the same page is requested again; for example, pageIndex 2
                                // requests page 3 and becomes 3 on success.
                                pageIndex++;
                                adapter.appendCoupons(couponses);
                                // Uses the totalSize from the last refresh, since load-more does
                                // not update it.
                                haveNextPage = couponsPage.isHaveNextPage(totalSize, adapter.getItemCount());
                            }
                        }
                    }
                }
            });

        } else {
            recyclerView.setAfterFinish();
        }
    }

    /**
     * Item clicks and long clicks are not handled; long click returns false.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(int position) {

    }
}
