/*
 * Builds the order confirmation screen either for an existing order code or for an immediate
 * purchase of one goods and spec. refreshSummary picks AppApi.settlement when orderCode is
 * non-empty, otherwise AppApi.buyImmediately. The adapter holds the shipping address, coupon,
 * points and buyer message. Each change re-requests the summary with the current points and coupon
 * values: confirming the points dialog, an address result, or a coupon result. Submitting requires
 * an address with a positive id; on success the pay amount, time limit and order code go to
 * GoodsOrderChoosePayActivity. onCreate must bind views and run initView, which creates the
 * adapter, before initData uses it.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.adapter.GoodsOrderConfirmAdapter;
import com.ixtatec.insureexpert.listener.RecycleViewItemListener;
import com.ixtatec.insureexpert.model.been.shop.Coupons;
import com.ixtatec.insureexpert.model.been.shop.GoodsOrderConfirm;
import com.ixtatec.insureexpert.model.been.shop.ShippingAddress;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.LinearLayoutManager;
import com.ixtatec.insureexpert.view.dialog.TwoBtnEditDialog;
import com.ixtatec.insureexpert.view.dialog.TwoBtnHintDialog;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 确认订单界面
 */
public class GoodsOrderConfirmActivity extends BaseActivity implements RecycleViewItemListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.btn_tjdd)
    Button btnTjdd;
    @BindView(R.id.tv_hj_count)
    TextView tvHjCount;
    @BindView(R.id.tv_hj_price)
    TextView tvHjPrice;
    @BindView(R.id.layout_hj)
    LinearLayout layoutHj;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The key_a extra. When it is null or empty the screen works in buy-now mode, using goodsId
     * and specId instead.
     */
    private String orderCode = null;
    private String goodsId = null;
    private String specId = null;
    LinearLayoutManager layoutManager = null;
    GoodsOrderConfirmAdapter adapter = null;
    private TwoBtnHintDialog hintDialog = null;
    /**
     * Both dialogs deliver their buttons to this activity's onClick. This flag marks that the
     * right button belongs to the address prompt rather than the points dialog.
     */
    private boolean addressHintShown = false;
    private TwoBtnEditDialog integralDialog = null;
    /**
     * These compile-time constants serve as case labels in onActivityResult and must differ from
     * each other.
     */
    protected final int requestAddressCode = 10001;
    protected final int requestCouponCode = 10002;

    /**
     * Pairs with the showProgress call in refreshSummary. A failed response closes the whole
     * screen and shows the server message.
     */
    private void loadOrderSummary(String orderCode,String useIntegral,String coupons) {
        AppApi.settlement(orderCode,useIntegral,coupons ,new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    GoodsOrderConfirm order = Json.parseObject(response.getData(), GoodsOrderConfirm.class);
                    if (order != null) {
                        // The goods count is wrapped in a coloured font tag and rendered with
                        // Html.fromHtml.
                        String hj = "\u5171<font color='#ff8d30'>" + order.getGoodsTotal() + "</font>\u4ef6\u5546\u54c1\uff0c\u5408\u8ba1\uff1a";
                        tvHjCount.setText(Html.fromHtml(hj));
                        // The total is shown with two decimals, so 25.5 is displayed as the prefix
                        // followed by "25.50".
                        tvHjPrice.setText("\uffe5" + String.format("%.2f",order.getTotalAmount()));
                        adapter.setGoodsOrderConfirm(order);
                    }
                } else {
                    finish();
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * Same display and failure handling as loadOrderSummary, but the summary comes from the goods
     * id and spec of a direct purchase.
     */
    private void loadOrderSummaryWithCoupon(String goodsId,String specId,String useIntegral,String coupons) {
        AppApi.buyImmediately(goodsId,specId,useIntegral,coupons, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    GoodsOrderConfirm order = Json.parseObject(response.getData(), GoodsOrderConfirm.class);
                    if (order != null) {
                        String hj = "\u5171<font color='#ff8d30'>" + order.getGoodsTotal() + "</font>\u4ef6\u5546\u54c1\uff0c\u5408\u8ba1\uff1a";
                        tvHjCount.setText(Html.fromHtml(hj));
                        tvHjPrice.setText("\uffe5" + String.format("%.2f",order.getTotalAmount()));
                        adapter.setGoodsOrderConfirm(order);
                    }
                } else {
                    finish();
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * 确认提交订单
     */
    public void submitOrder(String orderCode, String productCode,String spec, String userCouponCode, String integralCode, String recommendMobile, String remark) {
        showProgress();
        // In buy-now mode orderCode is null here; in order-code mode goodsId and specId come from
        // extras that may be absent.
        AppApi.submitOrder(orderCode, productCode,spec,userCouponCode, integralCode, recommendMobile, remark, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // optString returns an empty string for any key the response lacks, so the pay
                    // screen can receive empty extras.
                    JSONObject jsonObject = response.getJsonObject();
                    Intent intent = new Intent();
                    // These keys match what GoodsOrderChoosePayActivity reads as amount, time
                    // limit and order number. key_d is not sent, so that screen's deposit flag
                    // defaults to false.
                    intent.putExtra("key_a", jsonObject.optString("payAmount"));
                    intent.putExtra("key_b", jsonObject.optString("effectiveTime"));
                    intent.putExtra("key_c", jsonObject.optString("orderCode"));
                    openActivityWithIntent(GoodsOrderChoosePayActivity.class, intent);
                    // Finishing here means Back from the pay screen does not return to this
                    // confirmation.
                    finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_confirm);
        Intent intent = getIntent();
        // The extras are read before binding; which of orderCode or goodsId/specId is filled
        // decides the mode used by refreshSummary.
        orderCode =intent.getStringExtra("key_a");
        goodsId = intent.getStringExtra("key_b");
        specId = intent.getStringExtra("key_c");
        // Binding must come before initView, because initView uses btnTjdd and recyclerView.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setTitleText("\u786e\u8ba4\u8ba2\u5355");
        btnTjdd.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this,1,false) ;
        recyclerView.setLayoutManager(layoutManager);
        // The activity is passed in and implements RecycleViewItemListener; item clicks from the
        // list arrive in the onItemClick methods below.
        adapter = new GoodsOrderConfirmAdapter(this,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first load uses whatever points and coupon values the newly created adapter reports.
        refreshSummary(adapter.getIntegralUsedText(),adapter.getCouponIdText());
    }

    private void refreshSummary(String useIntegral,String coupons){
        // Every refresh shows progress; each load callback dismisses it on success or failure.
        showProgress();
        if (TextUtils.isEmpty(orderCode)) {
            loadOrderSummaryWithCoupon(goodsId,specId,useIntegral,coupons);
        }else {
            loadOrderSummary(orderCode,useIntegral,coupons);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The left button cancels whichever dialog exists and resets the address flag. The
            // left button of both dialogs maps to this same id.
            case R.id.dialog_btn_Left:
                if (integralDialog != null) {
                    integralDialog.cancel();
                }
                if (hintDialog != null) {
                    hintDialog.cancel();
                    addressHintShown = false;
                }
                break;
            case R.id.dialog_btn_Right:
                /**
                 * 使用积分确定
                 */
                if (integralDialog != null && integralDialog.isShowing()) {
                    // The text typed in the points dialog becomes the points value, while the
                    // coupon stays as the adapter holds it.
                    refreshSummary(integralDialog.getEditContent(),adapter.getCouponIdText());
                    integralDialog.cancel();
                }

                /**
                 * 添加收货地址
                 */
                if (hintDialog != null && addressHintShown && hintDialog.isShowing()) {
                    hintDialog.cancel();
                    addressHintShown = false;
                    Intent intent = new Intent();
                    intent.putExtra("key_a",true);
                    openForResultWithIntentCode(ShippingAddressManageActivity.class,intent,requestAddressCode);
                }

                break;
            case R.id.btn_tjdd:
                ShippingAddress order = adapter.getShippingAddress();
                // Submitting is blocked when there is no address, or when its id is 0 or negative.
                if (order == null || order.getAddressId() <= 0) {
                    if (hintDialog == null) {
                        hintDialog = new TwoBtnHintDialog(this, this);
                    }
                    // The prompt text is set on every attempt, so a reused dialog always shows
                    // this message.
                    hintDialog.setViewData("\u60a8\u8fd8\u6ca1\u6709\u6536\u8d27\u5730\u5740\uff0c\u662f\u5426\u6dfb\u52a0", R.string.cancel, R.string.confirm);
                    // Skips show when the dialog is already visible or the activity is finishing.
                    if (!hintDialog.isShowing() && !isFinishing()) {
                        addressHintShown = true;
                        hintDialog.show();
                    }
                    return;
                }
                // Arguments map in this order: the coupon id text becomes userCouponCode, the
                // points text becomes integralCode, and the salesman code becomes recommendMobile.
                submitOrder(orderCode, goodsId,specId,adapter.getCouponIdText(), adapter.getIntegralUsedText(), adapter.getSalesmanCode(), adapter.getBuyerMessage());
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
        switch (view.getId()) {
            case R.id.tv_address_name:  //选择收货地址
                Intent intent = new Intent();
                intent.putExtra("key_a",true);
                // Uses the same key_a flag and request code as the address prompt, so both paths
                // return through onActivityResult.
                openForResultWithIntentCode(ShippingAddressManageActivity.class,intent,requestAddressCode);
                break;
            case R.id.layout1:     //选择优惠券
                intent = new Intent();
                // The amount is passed in cents, e.g. 25.5 becomes 2550. It is rounded to the
                // nearest cent.
                intent.putExtra("key_a", (int) Math.round(adapter.getAggregateAmount() * 100.0));
                openForResultWithIntentCode(UsableCouponsActivity.class, intent, requestCouponCode);
                break;
            case R.id.layout4:   //选择积分抵扣
                // Before the first summary arrives, the order may be null; available points then
                // stay 0 and the no-points toast is shown.
                GoodsOrderConfirm order = adapter.getGoodsOrderConfirm();
                int userIntegral = 0;
                int cellIntegral = 0;
                if(order!=null) {
                    userIntegral = order.getUserIntegral();
                    cellIntegral = order.getIntegralUsed();
                }
                if (userIntegral > 0) {
                    if (integralDialog == null) {
                        integralDialog = new TwoBtnEditDialog(this, this);
                    }
                    // The dialog receives the points currently applied and the points available,
                    // and is refreshed on every open.
                    integralDialog.setViewIntegralData(cellIntegral,userIntegral, R.string.cancel, R.string.confirm);
                    if (!integralDialog.isShowing() && !isFinishing()) {
                        integralDialog.show();
                    }
                } else {
                    ToastUtils.show("\u60a8\u6ca1\u6709\u53ef\u7528\u79ef\u5206\u54e6");
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the picker, leaves the summary
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case requestAddressCode:
                // Re-requests the summary with the current points and coupon values.
                refreshSummary(adapter.getIntegralUsedText(),adapter.getCouponIdText());
                break;
            case requestCouponCode:
                Coupons coupons = (Coupons) data.getSerializableExtra("key_a");
                if (coupons != null) {
                    adapter.setCoupons(coupons);
                    // The coupon is stored in the adapter and its id is passed directly to the
                    // refresh. A missing coupon extra changes nothing.
                    refreshSummary(adapter.getIntegralUsedText(),""+coupons.getCouponId());
                }
                break;
        }
    }

}
