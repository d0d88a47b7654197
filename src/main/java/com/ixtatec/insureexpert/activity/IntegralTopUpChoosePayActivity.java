/*
 * Payment screen for a single points recharge package: it reads price, points and product id from
 * the intent, then pays using the type selected in payAdapter. The first payment attempt creates
 * an order with AppApi.recharge and keeps its id in orderId2, so later attempts pay that same
 * order instead of creating another. Types 0 and 1 go straight to submitPayment with no password.
 * Type 2 first passes payHelper's password check and then collects a password in a dialog. A
 * successful password payment sets RESULT_OK and finishes, and the launching list screen uses that
 * result to close itself.
 */
package com.ixtatec.insureexpert.activity;

import android.app.Activity;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.PaytypeBeen;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.PasswordView;
import com.ixtatec.insureexpert.view.dialog.PayPasswordInputDialog;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 功能：积分充值的选择付款方式
 */
public class IntegralTopUpChoosePayActivity extends ChoosePayActivity {

    private int productId;      //商品id
    private int amountValue;    //充值获取积分
    /**
     * -1 means no order has been created yet; any other value is the id returned by
     * AppApi.recharge.
     */
    private int orderId2 = -1;


    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Builds a new dialog on each call. Once the password is fully typed, it starts payment type 2
     * with that password, then hides the dialog and clears its digits so a later showing starts
     * empty.
     */
    private void initProgressDialog() {
        passwordDialog = new PayPasswordInputDialog(this);
        passwordDialog.setOnPasswordInputFinish(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(PasswordView pView) {
                payByAlipay(2, pView.getStrPassword());
                passwordDialog.dismiss();
                passwordDialog.clearPassword();
            }
        });
        passwordDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        // All three extras default to 0 when missing, in which case the amount shows as 0元.
        amount = getIntent().getIntExtra("key_a", 0);
        amountValue = getIntent().getIntExtra("key_b", 0);
        productId = getIntent().getIntExtra("key_c", 0);

        amountView.setText(amount + "元");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                // Nothing happens if no pay type is selected or if its type is not 0, 1 or 2.
                PaytypeBeen paytypeBeen = payAdapter.getSelectedPay();
                if (paytypeBeen != null) {
                    switch (paytypeBeen.getPay_type()) {
                        case 0:
                            payByAlipay(0, "");
                            break;
                        case 1:
                            payByAlipay(1, "");
                            break;
                        case 2:
                            // The password dialog is shown only once checkPayPassword runs this
                            // callback.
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

    private void payByAlipay(int payType, String password) {
        // Example: on a first tap with type 0, orderId2 is still -1, so an order is created and
        // then paid. A second tap after a failed payment skips creation and pays orderId2 again.
        if (orderId2 == -1) {
            createOrderThenPay(payType, password);
        } else {
            payWithType(orderId2, payType, password);
        }
    }

    //新建订单并支付
    private void createOrderThenPay(final int payType, final String password) {
        showProgress();
        AppApi.recharge(productId + "", 2, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    JSONObject jsonObject = response.getJsonObject();
                    // Stored before paying so that a retry reuses this order.
                    orderId2 = jsonObject.optInt("id");
                    payWithType(orderId2, payType, password);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    //根据方式提交支付订单
    private void payWithType(int orderId, int payType, String password) {
        switch (payType) {
            case 0:
            case 1:
                // Types 0 and 1 share submitPayment, with payType passed through to tell them apart.
                submitPayment(orderId, 0, payType);
                break;

            case 2:
                submitPayment(orderId, password);
                break;
        }
    }

    //使用支付密码提交支付
    private void submitPayment(int orderId, final String password) {
        showProgress();
        // The progress indicator cannot be cancelled while the password payment is in flight, so
        // the screen waits until the server answers.
        setProgressCancelable(false);
        AppApi.depositPay(orderId, 0, password, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                // Success reports RESULT_OK to the caller. Failure only shows the server message
                // and keeps the order id for another try.
                if (response.isSuccess()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }
}
