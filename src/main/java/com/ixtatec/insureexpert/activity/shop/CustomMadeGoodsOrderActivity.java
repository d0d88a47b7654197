/*
 * Shows the user's custom goods orders as a paged list with pull-to-refresh and load-more, and
 * lets each order be paid, cancelled or confirmed as received. initView sets up the layout
 * manager, adapter and loading listener and then triggers refresh, which loads page 1; onLoadMore
 * asks for pageIndex + 1 while haveNextPage is true. The fields pageIndex, totalSize and
 * haveNextPage are shared by the two callbacks: refresh resets them and load-more advances them.
 * Cancel and confirm change the tapped order in place, while pay sets needRefresh so that the list
 * reloads in onStart on return.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.CustomMadeGoodsOrderAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.CustomizGoodsOrderPage;
import com.ixtatec.insureexpert.model.been.shop.CustomizGoodsOrder;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ScreenUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.XXRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class CustomMadeGoodsOrderActivity extends BaseActivity implements RecycleViewItemListener, XRecyclerView.LoadingListener {
    @BindView(R.id.recyclerView)
    XXRecyclerView recyclerView;
    /**
     * pageIndex is the last page loaded, and totalSize is set only by refresh, so load-more reuses
     * the total from the last refresh.
     */
    CustomMadeGoodsOrderAdapter orderAdapter;
    int pageIndex = 1;
    int totalSize = 0;
    boolean haveNextPage = false;
    LinearLayoutManager layoutManager = null;
    /**
     * Set just before the payment screen opens and consumed once in onStart, which reloads the
     * list from page 1.
     */
    boolean needRefresh = false;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public void onRefresh() {
        // Refresh always asks for page 1. Items are replaced by that page whenever it parses, even
        // when it is empty, and the hint depends on what the adapter then holds.
        AppApi.customOrderList(1, new ResponseCallback() {

            @Override
            public void onResponse(ApiResponse result) {
                // Runs first on every response, whether it succeeds or fails, so the loading
                // indicator always stops.
                recyclerView.setAfterFinish();
                if (result.isSuccess()) {
                    CustomizGoodsOrderPage page = Json.parseObject(result.getData(), CustomizGoodsOrderPage.class);
                    if (page != null) {
                        totalSize = page.getTotalSize();
                        List<CustomizGoodsOrder> orders = page.getList();
                        if (orders == null) {
                            orders = new ArrayList<>();
                        }
                        pageIndex = 1;
                        orderAdapter.setItems(orders);
                        // The page decides from totalSize and from the count now held by the
                        // adapter whether load-more may ask for another page.
                        haveNextPage = page.isHaveNextPage(totalSize, orderAdapter.getItemCount());
                    }
                }
                // A failed refresh keeps the earlier items, so the hint appears only when the
                // adapter holds nothing at all.
                if (orderAdapter.getItemCount() > 0) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.content_img_ddk, 0, 0);
                    tvHint.setCompoundDrawablePadding(ScreenUtils.dip2px(getApplicationContext(), 20.0F));
                    tvHint.setText("暂无定制商品订单哦");
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Without a next page no request is made, and only the loading indicator is stopped.
        if (haveNextPage) {
            AppApi.customOrderList(pageIndex + 1, new ResponseCallback() {

                @Override
                public void onResponse(ApiResponse result) {
                    recyclerView.setAfterFinish();
                    if (result.isSuccess()) {
                        CustomizGoodsOrderPage page = Json.parseObject(result.getData(), CustomizGoodsOrderPage.class);
                        if (page != null) {
                            List<CustomizGoodsOrder> orders = page.getList();
                            // pageIndex advances only on a parsed list; after a refresh it is 1
                            // and load-more asks for 2, and if that fails it stays 1, so the next
                            // attempt asks for 2 again.
                            if (orders != null) {
                                pageIndex++;
                                orderAdapter.addOrders(orders);
                                haveNextPage = page.isHaveNextPage(totalSize, orderAdapter.getItemCount());
                            }
                        }
                    }
                }
            });
        } else {
            recyclerView.setAfterFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            setContentView(R.layout.xxrecyclerview);
            ButterKnife.bind(this);

            setTitleText("我的定制订单");
            initView();
            initData();
    }

    @Override
    protected void initView() {
        recyclerView.setBackgroundResource(R.color.bg_b);
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        orderAdapter = new CustomMadeGoodsOrderAdapter(this, this);

        recyclerView.setAdapter(orderAdapter);
        recyclerView.setLoadingListener(this);
        // This refresh performs the first load through onRefresh, which is why initData has
        // nothing to do.
        recyclerView.refresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (needRefresh) {
            recyclerView.refresh();
            needRefresh = false;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions with no order are ignored.
        final CustomizGoodsOrder order = orderAdapter.getOrder(position);
        if (order != null) {
            switch (view.getId()) {
                case R.id.btnPay: {
                    needRefresh = true;
                    Intent intent = new Intent();
                    // The amount is passed as a String built with "", together with the expiry
                    // time, the order code and a true flag under "key_d".
                    intent.putExtra("key_a", "" + order.getPayMoney());
                    intent.putExtra("key_b", order.getExpireTime());
                    intent.putExtra("key_c", order.getOrderCode());
                    intent.putExtra("key_d", true);
                    openActivityWithIntent(GoodsOrderChoosePayActivity.class, intent);
                    break;
                }
                case R.id.btnCancel: {
                    showProgress();
                    AppApi.cancelCustomOrder(order.getOrderCode(), new ResponseCallback() {

                        @Override
                        public void onResponse(ApiResponse result) {
                            dismissProgress();
                            if (result.isSuccess()) {
                                // The status is changed locally instead of reloading,
                                // notifyDataSetChanged redraws every row, and the server message
                                // is shown whether or not the call succeeded.
                                order.setOrderStatus(-1);
                                order.setOrderStatusDesc("已取消");
                                orderAdapter.notifyDataSetChanged();
                            }
                            ToastUtils.show(result.getMessage());
                        }

                    });
                    break;
                }
                case R.id.btnReceive: {
                    showProgress();

                    AppApi.confirmCustomOrder(order.getOrderCode(), new ResponseCallback() {

                        @Override
                        public void onResponse(ApiResponse result) {
                            dismissProgress();
                            if (result.isSuccess()) {
                                // Confirming receipt marks the order with status 4 and "已完成" in
                                // place, in the same way as cancelling.
                                order.setOrderStatus(4);
                                order.setOrderStatusDesc("已完成");
                                orderAdapter.notifyDataSetChanged();
                            }
                            ToastUtils.show(result.getMessage());
                        }

                    });
                    break;
                }
            }
        }


    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
