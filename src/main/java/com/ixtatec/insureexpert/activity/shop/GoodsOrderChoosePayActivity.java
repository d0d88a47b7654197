/*
 * Takes payment for an existing shop order: the launching intent supplies the amount, time limit,
 * order number and deposit flag, and the chosen channel sends the payment request. initData reads
 * those extras into inherited fields, sets payMode from the deposit flag and builds the HTML
 * prompt. The submit button reads the selected pay type. Types 0 and 1 call payOrder directly;
 * type 2 first goes through payHelper's password check and the password dialog, whose callback
 * calls payOrder. A successful response hands off to the Alipay SDK on a background call or to a
 * WeChat PayReq. For balance payment, and for Alipay status 9000, it opens
 * GoodsOrderPayDetailActivity, sets RESULT_OK and finishes.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.ChoosePayActivity;
import com.ixtatec.insureexpert.model.been.PaytypeBeen;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.view.PasswordView;
import com.ixtatec.insureexpert.view.dialog.PayPasswordInputDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 商品订单选择支付界面
 */
public class GoodsOrderChoosePayActivity extends ChoosePayActivity {
    /**
     * Sent as the payMode argument of AppApi.orderPay. It stays 0 until initData sets it: 1 when
     * the key_d flag is true, otherwise 0.
     */
    private int payMode=0;  //0 支付金额 1 支付订金

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        super.initView();
    }

    /***
     * 设置余额支付输入框
     */
    private void initProgressDialog() {
        // A new dialog and listener are built on each call, replacing any earlier passwordDialog,
        // so every password prompt starts from a fresh instance.
        passwordDialog = new PayPasswordInputDialog(this);
        passwordDialog.setOnPasswordInputFinish(new PasswordView.OnPasswordInputFinish() {
                                                    @Override
                                                    public void inputFinish(PasswordView passwordView) {
                                   /*
                                    初始化余额支付
                                    */
                                                        if (!TextUtils.isEmpty(remark)) {
                                                            // Balance payment runs only when an order number
                                                            // exists. The password typed into the PasswordView
                                                            // is passed as the third argument.
                                                            payOrder(remark, 2, passwordView.getStrPassword());
                                                        }
                                                        // The dialog is closed and its digits cleared
                                                        // whether or not payOrder ran, so a typed password
                                                        // is not left in the view.
                                                        passwordDialog.dismiss();
                                                        passwordDialog.clearPassword();
                                                    }
                                                }
        );
        passwordDialog.show();
    }


    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The key_a extra must be present: a missing extra leaves price null, and the startsWith
        // check below would throw.
        price = intent.getStringExtra("key_a");
        extraInfo = intent.getStringExtra("key_b");
        /*
         订单号
         */
        remark = intent.getStringExtra("key_c");
        /*
         是否支付订金
         */
        keepFlag = intent.getBooleanExtra("key_d", false);
        // Adds a 1.3 multiplier to the line spacing of the two-line prompt built below.
        titleView2.setLineSpacing(0.0f,1.3f);
        // The prefix character is added only when it is missing. For example "12.00" gets the
        // prefix, while an amount that already starts with it is kept as is, so the prefix is
        // never doubled.
        if (!price.startsWith("\uffe5")) {
            price = "\uffe5" + price;
        }
        // extraInfo is inserted inside a coloured font tag, and the text ends with a line break
        // followed by a label. Html.fromHtml renders this at the end of initData.
        String hint1 = "\u8bf7\u5728<font color='#ff8d30'>"+extraInfo+"</font>\u5c0f\u65f6\u5185\u5b8c\u6210\u652f\u4ed8\uff0c\u5426\u5219\u5c06\u81ea\u52a8\u53d6\u6d88\u8ba2\u5355<br>\u652f\u4ed8\u91d1\u989d\uff1a ";
        // The deposit flag picks both the alternative label text and payMode 1. Otherwise payMode
        // is reset to 0.
        if (keepFlag) {
            payMode=1;
            hint1 = "\u8bf7\u5728<font color='#ff8d30'>"+extraInfo+"</font>\u5c0f\u65f6\u5185\u5b8c\u6210\u652f\u4ed8\uff0c\u5426\u5219\u5c06\u81ea\u52a8\u53d6\u6d88\u8ba2\u5355<br>\u652f\u4ed8\u8ba2\u91d1\uff1a ";
        } else {
            payMode=0;
        }      String text2 = "<font color='#ff8d30'>" + price + "</font>";

        titleView2.setText(Html.fromHtml(hint1 + text2));
        // The separate amount view is hidden because the amount is already shown in titleView2.
        amountView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The parent handles its own clicks first; this switch adds only the submit button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submit:  //立即支付
                // If no pay option is selected, getSelectedPay returns null and the click does
                // nothing. Pay types other than 0, 1 and 2 are also ignored.
                PaytypeBeen bean = payAdapter.getSelectedPay();
                if (bean != null) {
                    switch (bean.getPay_type()) {
                        case 0:
                            if (!TextUtils.isEmpty(remark)) {
                                payOrder(remark, 0, "");
                            }
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(remark)) {
                                payOrder(remark, 1, "");
                            }
                            break;
                        case 2:
                            // initProgressDialog runs only after payHelper's password check
                            // invokes the Runnable. The order-number check happens later, inside
                            // the dialog callback.
                            payHelper.checkPayPassword(this, new Runnable() {
                                @Override
                                public void run() {
                                    initProgressDialog();
                                }
                            });
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 支付订单
     *
     * @param payType 支付方式 0支付宝 1微信 2余额
     */
    private void payOrder(final String remark, final int payType, String password) {
        // The progress indicator is dismissed first thing in the callback, whether the response
        // succeeds or fails.
        showProgress();
        // Channels 0 and 1 pass an empty password; only balance payment sends the entered one.
        AppApi.orderPay(remark, payType, payMode,password, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    /**
                     * 设置订单信息
                     */
                    setOrderInfo(remark, 5);
                    if (payType == 0) {
                        // For Alipay, the response's data string is used unchanged as the order
                        // info for PayTask.payV2.
                        launchAlipay(response.getData());
                    } else if (payType == 1) {
                        payByWechat(response.getJsonObject());
                    } else if (payType == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("key_a", remark);
                        // price already carries its prefix from initData, and a suffix character
                        // is appended here.
                        intent.putExtra("key_b", price + "\u5143");
                        intent.putExtra("key_c", keepFlag);
                        openActivityWithIntent(GoodsOrderPayDetailActivity.class, intent);
                        // The result is set before finish so the launching screen receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }


    /**
     * 微信支付
     */
    private void payByWechat(JSONObject jsonObject) {
        try {
            // A missing prepayData gives null, and a missing key makes getString throw. Both cases
            // land in the catch below and show a failure toast.
            JSONObject wxPayInfo = jsonObject.optJSONObject("prepayData");
            PayReq req = new PayReq();
            req.appId = wxPayInfo.getString("appid");
            req.partnerId = wxPayInfo.getString("partnerid");
            req.prepayId = wxPayInfo.getString("prepayid");
            req.packageValue = wxPayInfo.getString("package");
            req.nonceStr = wxPayInfo.getString("noncestr");
            req.timeStamp = wxPayInfo.getString("timestamp");
            req.sign = wxPayInfo.getString("sign");
            // The request is only handed to the WeChat API; this method does not wait for or read
            // the payment outcome.
            UserManager.getWxApi().sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("\u652f\u4ed8\u5931\u8d25");
        }
    }

    /**
     * 支付宝支付
     */
    private void launchAlipay(final String orderInfo) {
        // The first function performs the blocking payV2 call, with true passed as its second
        // argument. The second function receives the returned map.
        StringUtils.runAsync(new Func1<Object, Map<String, String>>() {
            @Override
            public Map<String, String> call(Object s) {
                PayTask alipay = new PayTask(GoodsOrderChoosePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                return result;
            }
        }, new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> result) {
                String resultStatus = result.get("resultStatus");
                String resultInfo = result.get("result");  // 同步返回需要验证的信息
                String memo = result.get("memo");
                // Only status "9000" counts as success here. Any other status shows the memo text
                // returned by the SDK.
                if ("9000".equals(resultStatus)) {
                    try {
                        JSONObject resultJson = new JSONObject(resultInfo);
                        String out_trade_no = resultJson.optJSONObject("alipay_trade_app_pay_response").optString("out_trade_no");
                        String trade_no = resultJson.optJSONObject("alipay_trade_app_pay_response").optString("trade_no");
                        // The query response is only logged. Navigation below does not wait for
                        // it, and still runs if parsing the result JSON threw a JSONException.
                        AppApi.payQuery(out_trade_no, trade_no, new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                LogUtils.debug(response.getData());
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent();
                    intent.putExtra("key_a", remark);
                    intent.putExtra("key_b", price + "\u5143");
                    intent.putExtra("key_c", keepFlag);
                    openActivityWithIntent(GoodsOrderPayDetailActivity.class, intent);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(memo);
                }
            }
        });
    }
}
