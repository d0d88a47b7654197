/*
 * Shows one status-filtered list of shop orders and lets the user act on each row. loadData
 * fetches page 1 and replaces the adapter's items, while onLoadMore appends the next page as long
 * as hasNextPage holds; the two share pageIndex, totalSize and hasNextPage. The cancel and confirm
 * buttons call the API and then either patch the row in place (status 99) or reload the list. The
 * pay and detail buttons open another screen and set needRefresh, so onResume reloads on return.
 * Outside status 99, every change is reported through OnOrderChangedListener.
 */
package com.ixtatec.insureexpert.fragment.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.shop.GoodsOrderChoosePayActivity;
import com.ixtatec.insureexpert.activity.shop.GoodsOrderInfoActivity;
import com.ixtatec.insureexpert.activity.shop.MyGoodsOrderActivity;
import com.ixtatec.insureexpert.adapter.GoodsOrderAdapter;
import com.ixtatec.insureexpert.fragment.BaseFragment;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.GoodsOrderPage;
import com.ixtatec.insureexpert.model.been.shop.GoodsOrder;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class OrderListFragment extends BaseFragment implements RecycleViewItemListener, XRecyclerView.LoadingListener {

    /**
     * Set only by loadData from the first page's response; onLoadMore reuses it unchanged when
     * deciding whether another page exists.
     */
    private int totalSize;

    /**
     * Puts the status into the arguments bundle, so the setArguments override below copies it into
     * the status field before the fragment is attached.
     */
    public static OrderListFragment newInstance(int status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called after a cancel, confirm or return-from-screen refresh, but never when status is 99.
     */
    public interface OnOrderChangedListener {

        void onOrderChanged();

    }

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    XXRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    MyGoodsOrderActivity activity;

    /**
     * Sent as the filter to AppApi.orderList; 99 also switches cancel and confirm to in-place row
     * updates.
     */
    int status = 1;
    private OnOrderChangedListener listener = null;
    private GoodsOrderAdapter adapter;
    LinearLayoutManager layoutManager = null;
    /**
     * Number of the last page merged into the adapter: reset to 1 by a refresh and raised by one
     * for each appended page.
     */
    private int pageIndex = 1;

    /**
     * Starts false, so a load-more before the first response only finishes the loading state.
     */
    boolean hasNextPage = false;

    public void setListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            status = bundle.getInt("status");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MyGoodsOrderActivity) {
            this.activity = (MyGoodsOrderActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // orientation 1: vertical
        layoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsOrderAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(this);
        // The first load passes true, so it is the only call that shows the progress dialog;
        // pull-to-refresh and the reloads after an action pass false.
        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    /**
     * Always requests page 1. On success it replaces the adapter contents rather than appending,
     * then shows the hint view only when the adapter ends up empty. On failure the old items stay.
     */
    public void loadData(final boolean isRefresh) {

        if (isRefresh) {
            this.showProgress();
        }

        AppApi.orderList(status, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {

                if (isRefresh) {
                    hideProgress();
                }

                // onDestroyView unbinds the views and sets them to null, so a response that
                // arrives after that returns here before touching any view.
                if (recyclerView == null) {
                    return;
                }

                recyclerView.setAfterFinish();

                if (apiResponse.isSuccess()) {
                    GoodsOrderPage orderPage = Json.parseObject(apiResponse.getData(), GoodsOrderPage.class);
                    if (orderPage != null) {
                        totalSize = orderPage.getTotalSize();
                        List<GoodsOrder> orders = orderPage.getList();
                        if (orders != null) {
                            // Resetting to 1 here keeps the next onLoadMore asking for page 2
                            // after any refresh, however many pages were loaded before.
                            pageIndex = 1;
                            adapter.setItems(orders);
                            hasNextPage = orderPage.isHaveNextPage(totalSize, adapter.getItemCount());
                        }
                    }
                }

                // Runs even on a failed or empty response, so the hint reflects whatever the
                // adapter holds now.
                if (adapter.getItemCount() > 0) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void onLoadMore() {

        if (hasNextPage) {
            AppApi.orderList(status, pageIndex + 1, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse apiResponse) {

                    if (recyclerView == null) {
                        return;
                    }

                    recyclerView.setAfterFinish();

                    if (apiResponse.isSuccess()) {

                        GoodsOrderPage orderPage = Json.parseObject(apiResponse.getData(), GoodsOrderPage.class);
                        if (orderPage != null) {
                            List<GoodsOrder> orders = orderPage.getList();
                            if (orders != null) {
                                pageIndex++;
                                adapter.addOrders(orders);
                                // Compares the grown item count against the totalSize recorded at
                                // the last refresh, not a total from this page.
                                hasNextPage = orderPage.isHaveNextPage(totalSize, adapter.getItemCount());
                            }

                        }

                    }
                }
            });
        } else {
            // With no next page there is nothing to request, but the list's loading state still
            // has to be ended.
            recyclerView.setAfterFinish();
        }
        
    }

    /**
     * Set just before opening the pay or detail screen, and cleared in onResume after it triggers
     * one reload.
     */
    private boolean needRefresh = false;

    @Override
    public void onResume() {
        super.onResume();

        if (needRefresh) {
            needRefresh = false;
            loadData(false);
            // As with the row actions, the status-99 list does not notify the listener.
            if (status != 99) {
                if (listener != null) {
                    listener.onOrderChanged();
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.commitAllowingStateLoss();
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
        // Nulls recyclerView and tvHint, which is what the callbacks' null checks rely on.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        final GoodsOrder order = adapter.getOrder(position);

        if (order == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnCancel:
                showProgress();
                AppApi.cancelOrder(order.getOrderCode(), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        hideProgress();
                        if (apiResponse.isSuccess()) {
                            // In the status-99 list the row is changed locally to the cancelled
                            // state; any other list reloads page 1 so the order can drop out of
                            // the filter.
                            if (status == 99) {
                                order.setOrderStatus(-1);
                                order.setOrderStatusDesc("已取消");
                                adapter.notifyDataSetChanged();
                            } else {
                                loadData(false);
                            }

                            if (status != 99) {
                                if (listener != null) {
                                    listener.onOrderChanged();
                                }
                            }
                        }
                        // Shown for success and failure alike, carrying the server's message.
                        ToastUtils.show(apiResponse.getMessage());
                    }
                });
                break;
            case R.id.btnPay:
                // Set before leaving, so the list reloads when this fragment resumes after
                // payment.
                needRefresh = true;
                Intent payIntent = new Intent();
                payIntent.putExtra("key_a", order.getOrderAmountStr());
                payIntent.putExtra("key_b", order.getExpireTime());
                payIntent.putExtra("key_c", order.getOrderCode());
                this.openActivityWithIntent(GoodsOrderChoosePayActivity.class, payIntent);
                break;
            case R.id.btnReceive:
                showProgress();
                AppApi.confirmOrder(order.getOrderCode(), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        hideProgress();
                        if (apiResponse.isSuccess()) {
                            if (status == 99) {
                                order.setOrderStatus(4);
                                order.setOrderStatusDesc("已完成");
                                adapter.notifyDataSetChanged();
                            } else {
                                loadData(false);
                            }

                            if (status != 99) {
                                if (listener != null) {
                                    listener.onOrderChanged();
                                }
                            }
                        }
                        ToastUtils.show(apiResponse.getMessage());
                    }
                });
                break;
            case R.id.btnInfo:
                // Same as for payment: returning from the detail screen triggers one reload in
                // onResume.
                needRefresh = true;
                Intent intent = new Intent();
                intent.setClass(getContext(), GoodsOrderInfoActivity.class);
                intent.putExtra("key_a", order.getOrderCode());
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
