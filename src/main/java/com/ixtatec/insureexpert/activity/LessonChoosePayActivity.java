/*
 * Takes the user through paying for one lesson by Alipay, WeChat or account password, reading the
 * lesson id and price from the launching intent. Every route first creates a course order on the
 * server through payByAlipay, and its type argument then picks the next step: 0 and 1 go through
 * submitPayment to the matching payment SDK, and 2 goes to payWithPassword with the password typed
 * into a dialog. The Alipay and password routes end by returning RESULT_OK with an int under key_a
 * (0 or 2) and finishing. LessonDetailActivity reads that value to decide on its follow-up screen.
 * Order id, channel and display price are also written into fields inherited from
 * ChoosePayActivity.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.PaytypeBeen;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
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

public class LessonChoosePayActivity extends ChoosePayActivity {

    /**
     * Lesson id and price come from the caller's extras key_a and key_b, and are 0 when the extra
     * is absent.
     */
    private int lessonId = 0;
    private float price2 = 0;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        lessonId = intent.getIntExtra("key_a", 0);
        price2 = intent.getFloatExtra("key_b", 0);
        // The float is shown as is, e.g. a price of 99 shows as "99.0元".
        amountView.setText(price2 + "元");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                // Nothing happens when no payment option is selected in the adapter.
                PaytypeBeen paytype = payAdapter.getSelectedPay();
                if (paytype == null)
                    break;
                switch (paytype.getPay_type()) {
                    //支付宝
                    case 0:
                        // Both SDK routes pass an empty password, since it is only read when type
                        // is 2.
                        payByAlipay(0, "");
                        break;
                    //微信
                    case 1:
                        payByAlipay(1, "");
                        break;
                    //密码支付
                    case 2:
                        // The Runnable is handed to payHelper.checkPayPassword; only when it runs
                        // does the password dialog appear, and only the dialog's input starts
                        // order creation.
                        payHelper.checkPayPassword(this, new Runnable() {
                            @Override
                            public void run() {
                                initProgressDialog();
                            }
                        });
                        break;
                }
                break;
        }
    }

    /**
     * Creates a server order for lessonId, then dispatches on type: 0 and 1 start an SDK payment
     * with channel 6, and 2 pays with the given password. A failed order request only shows the
     * server message, so no payment is attempted.
     */
    private void payByAlipay(final int type, final String password) {
        showProgress();
        AppApi.addCourseOrder(lessonId, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // optInt yields 0 when the response has no id field, and that 0 is still used
                    // as the order id.
                    int orderId = response.getJsonObject().optInt("id");
                    if (type == 0 || type == 1)
                        submitPayment(orderId, 6, type);
                    else if (type == 2) {
                        payWithPassword(orderId, password);
                    }

                } else {
                    ToastUtils.show(response.getMessage());

                }
            }
        });
    }

    /**
     * 调用接口，生成支付请求
     *
     * @param orderId    订单id
     * @param payChannel 支付类型
     * @param payType    支付方式
     */
    @Override
    public void submitPayment(final int orderId, int payChannel, final int payType) {
        // Keeps the order, the channel and a display price such as "￥99.0" in the inherited fields
        // before the request is sent.
        this.orderId = orderId;
        this.payChannel = payChannel;
        this.price = "￥" + price2;
        AppApi.orderPay(orderId, payChannel, payType, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.isSuccess()) {
                    // The two SDKs read the response differently: Alipay gets the raw data string
                    // as its order info, while WeChat gets the parsed JSON object.
                    if (payType == 0) {
                        payWithAlipay(orderId, response.getData());
                    } else if (payType == 1) {
                        JSONObject obj = response.getJsonObject();
                        payByWechat(obj);
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    private void payWithAlipay(final int orderId, final String payInfo) {

        // PayTask.payV2 blocks while the Alipay flow runs, so it is executed in the first function
        // handed to runAsync, and its result map is handled in the second.
        StringUtils.runAsync(new Func1<Object, Map<String, String>>() {
            @Override
            public Map<String, String> call(Object o) {
                PayTask alipay = new PayTask(LessonChoosePayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                return result;
            }
        }, new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> result) {
                handleResult(result);
            }

            private void handleResult(Map<String, String> result) {

                String resultStatus = result.get("resultStatus"); //返回码，9000为成功
                final String resultInfo = result.get("result");
                String memo = result.get("memo");
                // Only status 9000 counts as paid; any other status shows the SDK's memo text and
                // leaves the screen open.
                if ("9000".equals(resultStatus)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo);
                        String out_trade_no = jsonObject.optJSONObject("alipay_trade_app_pay_response").optString("out_trade_no");
                        String trade_no = jsonObject.optJSONObject("alipay_trade_app_pay_response").optString("trade_no");

                        // The server is told the two trade numbers, but its reply is only logged
                        // and the screen finishes without waiting for it.
                        AppApi.payQuery(out_trade_no, trade_no, new ResponseCallback() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                LogUtils.debug(response.getData());
                            }
                        });
                    } catch (JSONException e) {
                        // A parse failure skips only the query; the code below still reports
                        // success and closes.
                        e.printStackTrace();
                    }

                    Intent intent = new Intent();
                    // 0 marks an Alipay payment for the caller's onActivityResult.
                    intent.putExtra("key_a", 0);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(memo);
                }

            }
        });
    }

    /**
     * Fills a WeChat PayReq from the server's prepayData object and hands it to the shared WeChat
     * API. A missing field or a missing prepayData object ends in the catch with a failure toast.
     * This method neither sets a result nor finishes the screen.
     */
    private void payByWechat(JSONObject obj) {
        try {
            JSONObject prePayData = obj.optJSONObject("prepayData");
            PayReq request = new PayReq();
            request.appId = prePayData.getString("appid");
            request.partnerId = prePayData.getString("partnerid");
            request.prepayId = prePayData.getString("prepayid");
            request.packageValue = prePayData.getString("package");
            request.nonceStr = prePayData.getString("noncestr");
            request.timeStamp = prePayData.getString("timestamp");
            request.sign = prePayData.getString("sign");
            UserManager.getWxApi().sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("支付失败");
        }
    }

    private void payWithPassword(final int orderId, String password) {
        showProgress();
        // Set after showProgress so the dialog cannot be dismissed while the password payment is
        // pending.
        setProgressCancelable(false);
        // Arguments 6 and 1 are the same for every lesson payment.
        AppApi.depositPayWithCurrency(orderId, 6,
                1, password, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        dismissProgress();
                        if (response.isSuccess()) {
                            //支付成功
                            Intent successIntent = new Intent();
                            // 2 marks a password payment for the caller.
                            successIntent.putExtra("key_a", 2);
                            setResult(Activity.RESULT_OK, successIntent);
                            finish();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }
                });
    }

    private void initProgressDialog() {

        // A new dialog is built on each call and replaces the one held in the inherited
        // passwordDialog field.
        passwordDialog = new PayPasswordInputDialog(this);
        passwordDialog.setOnPasswordInputFinish(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(PasswordView Password) {
                payByAlipay(2, Password.getStrPassword());

                // The password has already been read into the request, so the dialog is closed and
                // its input wiped.
                passwordDialog.dismiss();
                passwordDialog.clearPassword();

            }
        });
        passwordDialog.show();

    }
}
