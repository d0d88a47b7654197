/*
 * Shows the details of one shop order and the actions allowed for its current status. onCreate
 * reads the order id from the "key_a" extra, and loadOrderInfo fetches the order through
 * AppApi.orderDetail. It parses the result into a GoodsOrderInfo and hands it to the
 * GoodsOrderInfoAdapter. From then on the adapter is where status, order code, amount, items and
 * courier info are read. updateButtonsByStatus turns the integer status into the bottom bar's
 * button set. The cancel and confirm actions reload the order after success, while the pay and
 * after-sale screens set flags that onStart checks, so the order is reloaded once when the user
 * comes back.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.GoodsOrderInfoAdapter;
import com.ixtatec.insureexpert.helper.CustomerServiceHelper;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.AfterSale;
import com.ixtatec.insureexpert.model.been.shop.CourierInfo;
import com.ixtatec.insureexpert.model.been.shop.Goods;
import com.ixtatec.insureexpert.model.been.shop.GoodsOrderInfo;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.LinearLayoutManager;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class GoodsOrderInfoActivity extends BaseActivity implements RecycleViewItemListener {

    @BindView(R.id.btnShKf) Button btnShKf;
    @BindView(R.id.btnCancel) Button btnCancel;
    @BindView(R.id.btnPay) Button btnPay;
    @BindView(R.id.btnReceive) Button btnReceive;
    @BindView(R.id.layout_bottom) RelativeLayout layoutBottom;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Set once in onCreate and reused for every reload, whether from initData, onStart, or a
     * successful cancel or confirm.
     */
    private String orderId = null;

    public void showOrderInfo(GoodsOrderInfo orderInfo){
        if (orderInfo != null) {
            // Binding must happen first, because the status on the next line is read back from the
            // adapter rather than from orderInfo. A null orderInfo, for example a parse result of
            // null, leaves the screen as it was.
            adapter.bindOrderInfo(orderInfo);
            int orderStatus = adapter.getOrderStatus();
            // Stored before updateButtonsByStatus runs, because cases 3 and 4 read it to decide
            // whether the bottom bar is shown.
            saleServiceStatus = orderInfo.getSaleServiceStatus();
            // Kept so the pay click can prefer this value over the adapter's when it is positive.
            expireTime = orderInfo.getExpireTime();
            updateButtonsByStatus(orderStatus);
        }
    }

    /**
     * Maps a status to the visible buttons. Status 0 shows btnShKf, cancel and pay; 1 shows only
     * btnShKf; 2 shows btnShKf and receive; 3 and 4 show only btnShKf with a new label; 5 and any
     * other value hide the whole bar. Cases 0 to 2 never set layoutBottom, so it keeps whatever
     * visibility it had before.
     */
    public void updateButtonsByStatus(int orderStatus){
        switch (orderStatus){
            case 0:
                btnShKf.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                btnReceive.setVisibility(View.GONE);
                break;
            case 1:
                btnShKf.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.GONE);
                break;
            case 2:
                btnShKf.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.VISIBLE);
                break;
            case 3:
                btnShKf.setVisibility(View.VISIBLE);
                // Replaces the label set in initView. onClick also treats statuses 3 and 4 as the
                // after-sale path, so this label matches what the button does.
                btnShKf.setText("售后申请");
                // A sale-service status of exactly 1 hides the entire bottom bar, button included.
                // Any other value, including the default 0, shows it.
                if (saleServiceStatus == 1){
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.GONE);
                break;
            case 4:
                btnShKf.setVisibility(View.VISIBLE);
                btnShKf.setText("售后申请");
                if (saleServiceStatus == 1){
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.GONE);
                break;
            case 5:
                layoutBottom.setVisibility(View.GONE);
                btnShKf.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.GONE);
                break;
            // Unknown statuses fall here, so an unexpected value leaves no action buttons on
            // screen.
            default:
                layoutBottom.setVisibility(View.GONE);
                btnShKf.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                btnReceive.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The id is read before the views exist; if the extra is absent, null is what later gets
        // passed to orderDetail.
        orderId = getIntent().getStringExtra("key_a");

        setContentView(R.layout.activity_goods_order_info);
        // Must run before initView, which dereferences the bound button and list fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("订单详情");

        btnShKf.setText("联系客服");
        btnShKf.setSelected(true);
        btnCancel.setSelected(true);
        btnPay.setSelected(true);
        btnReceive.setSelected(true);


        // All four buttons route to this activity's onClick, which switches on the view id.
        btnShKf.setOnClickListener(this);
         btnCancel.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnReceive.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        // The activity is passed both as context and as the RecycleViewItemListener, so row-level
        // clicks arrive in onItemClick.
        adapter = new GoodsOrderInfoAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The progress shown here is dismissed inside loadOrderInfo's callback, whatever the
        // response.
        showProgress();
        loadOrderInfo(orderId);
    }
    /**
     * Dismisses progress on every response, including those started by cancel and confirm, which
     * leave their own progress open on success. On failure only the server message is toasted, and
     * the previously bound order stays on screen.
     */
    public void loadOrderInfo(String orderId){
        AppApi.orderDetail(orderId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    GoodsOrderInfo orderInfo = Json.parseObject(response.getData(), GoodsOrderInfo.class);
                    showOrderInfo(orderInfo);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }
    /**
     * Both are created in initView; adapter holds the last loaded order that every click handler
     * reads from.
     */
    LinearLayoutManager layoutManager = null;
    GoodsOrderInfoAdapter adapter = null;

    protected void onStart() {
        super.onStart();

        // On the first start both flags are still false, so this does not duplicate the load from
        // initData. Each flag is cleared after the reload so returning again without leaving for
        // pay or after-sale does not reload.
        if(returnFromPay || returnFromAfterSale) {
            loadOrderInfo(orderId);
            returnFromPay = false;
            returnFromAfterSale = false;
        }
    }


    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.btnShKf:
                // Reads the status of the most recently bound order, not a fresh one from the
                // server.
                int orderStatus = adapter.getOrderStatus();
                // Statuses 3 and 4 open the after-sale screen with the order code and item list;
                // every other status opens the customer-service chat instead.
                if (orderStatus == 4 || orderStatus == 3){
                    // Set before leaving so onStart reloads the order when this screen becomes
                    // visible again.
                    returnFromAfterSale = true;
                    AfterSale afterSale = new AfterSale();
                    afterSale.setOrdercode(adapter.getOrderCode());
                    afterSale.setGoodsInfo(adapter.getItems());
                    Intent intent = new Intent();
                    intent.putExtra("key_a", afterSale);
                    openActivityWithIntent(AfterSaleActivity.class, intent);
                } else{
                    CustomerServiceHelper.startECChat(this);
                }
                break;
            case R.id.btnCancel:
                showProgress();
                AppApi.cancelOrder(adapter.getOrderCode(), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // On success the progress stays open because loadOrderInfo dismisses it;
                        // on failure it is closed here. The server message is toasted in both
                        // cases.
                        if (response.isSuccess()) {
                            loadOrderInfo(orderId);
                        } else{
                            dismissProgress();
                        }
                        ToastUtils.show(response.getMessage());
                    }
                });
                break;
            case R.id.btnPay:
                // Makes onStart reload after returning from the pay screen, so a completed payment
                // shows up as a new status.
                returnFromPay = true;
                Intent intent = new Intent();
                intent.putExtra("key_a", adapter.getOrderAmount());
                // A positive expireTime from the last showOrderInfo wins; when it is 0, such as
                // before any order has loaded, the adapter's value is sent instead.
                if (expireTime > 0) {
                    intent.putExtra("key_b", expireTime);
                } else{
                    intent.putExtra("key_b", adapter.getExpireTime());
                }
                intent.putExtra("key_c", adapter.getOrderCode());
                openActivityWithIntent(GoodsOrderChoosePayActivity.class, intent);
                break;
            case R.id.btnReceive:
                showProgress();
                AppApi.confirmOrder(adapter.getOrderCode(), new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        // Same success and failure handling as cancel: reload on success, close
                        // the progress only on failure, toast either way.
                        if (response.isSuccess()) {
                            loadOrderInfo(orderId);
                        } else{
                            dismissProgress();
                        }
                        ToastUtils.show(response.getMessage());
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Both flags are set only in onClick and cleared only in onStart.
     */
    boolean returnFromPay = false;
    boolean returnFromAfterSale = false;
    private int saleServiceStatus = 0;
    private int expireTime = 0;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onItemClick(int position) {
    }

    /**
     * Dispatches on the id of the child view tapped inside a row, using position only for the
     * comment button.
     */
    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()){
            case R.id.btnComment:
                Goods goods = adapter.getGoods(position);
                // A null item for the position, for example a non-goods row, opens nothing.
                if (goods != null){
                    Intent intent = new Intent();
                    intent.putExtra("key_a", goods);
                    openActivityWithIntent(GoodsCommentAddActivity.class, intent);
                }

                break;
            case R.id.btnCopy:
                // Puts the current order code on the clipboard as plain text, replacing whatever
                // was there.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(adapter.getOrderCode());
                ToastUtils.show("复制订单编号成功");
                break;
            case R.id.tvLogistics:
                CourierInfo info = adapter.getCourierInfo();
                // When the adapter has no courier info, the tap is ignored.
                if (info != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_a", info);
                    openActivityWithIntent(CourierInfoActivity.class, intent);
                }
                break;
            default:
                break;
        }
    }
}
