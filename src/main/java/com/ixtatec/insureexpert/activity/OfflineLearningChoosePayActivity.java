/*
 * Pays for an offline-learning sign-up through the pay-type screen inherited from
 * ChoosePayActivity. The order parameters and price arrive as the intent extras "key_a" and
 * "key_b". On submit, the chosen pay type picks the path. Types 0 and 1 sign up and then pass the
 * new order id to submitPayment. Type 2 goes through payHelper.checkPayPassword, which can open a
 * password dialog; after the password is entered, it signs up and pays from the deposit. Every
 * path calls AppApi.academyLearnSignUp first, so the order is created only at payment time.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.PaytypeBeen;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.PasswordView;
import com.ixtatec.insureexpert.view.dialog.PayPasswordInputDialog;

import org.json.JSONObject;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class OfflineLearningChoosePayActivity extends ChoosePayActivity {

    /**
     * Null when the extra is missing, in which case payByAlipay sends nothing and shows nothing.
     */
    private HashMap<String, String> orderParams = null;
    private int                     price3      = 0;

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Creates a new password dialog each time. When input is complete it starts sign-up with pay
     * type 2 and the entered password, then closes the dialog and clears it.
     */
    private void initProgressDialog() {
        passwordDialog = new PayPasswordInputDialog(this);

        passwordDialog.setOnPasswordInputFinish(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(PasswordView passwordView) {
                payByAlipay(2, passwordView.getStrPassword());
                passwordDialog.dismiss();
                passwordDialog.clearPassword();
            }
        });
        passwordDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        orderParams = (HashMap<String, String>) intent.getSerializableExtra("key_a");
        price3 = intent.getIntExtra("key_b", 0);
        // The price is shown with 元 appended; for example 300 shows as "300元", and 0 is shown when
        // the extra is missing.
        amountView.setText(price3 + "元");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                PaytypeBeen selectedBeen = payAdapter.getSelectedPay();
                // Without a selected pay type nothing happens. Type 2 must pass
                // payHelper.checkPayPassword before the password dialog opens.
                if (selectedBeen != null) {
                    switch (selectedBeen.getPay_type()) {
                        case 0:
                            payByAlipay(0, "");
                            break;
                        case 1:
                            payByAlipay(1, "");
                            break;
                        case 2:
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

    /** 报名下单后按所选方式支付 */
    private void payByAlipay(final int payType, final String password) {
        // The password is kept in the final parameter so it reaches payByDeposit once the sign-up
        // reply returns the order id.
        if (orderParams != null) {
            showProgress();
            AppApi.academyLearnSignUp(orderParams, new ResponseCallback() {
                @Override
                public void onResponse(ApiResponse response) {
                    dismissProgress();
                    if (response.isSuccess()) {
                        JSONObject json = response.getJsonObject();
                        // optInt yields 0 when the reply has no id, and that 0 is still passed on
                        // to payment.
                        final int payOrderId = json.optInt("id");
                        // Types 0 and 1 pass their own type to submitPayment, and type 2 pays from
                        // the deposit; any other type stops after sign-up.
                        if (payType == 0 || payType == 1) {
                            submitPayment(payOrderId, 4, payType);
                        } else if (payType == 2) {
                            payByDeposit(payOrderId, password);
                        }
                    } else {
                        ToastUtils.show(response.getMessage());
                    }
                }
            });
        }
    }

    /** 输入支付密码后完成支付 */
    private void payByDeposit(final int payOrderId, String password) {
        showProgress();
        // The progress cannot be cancelled while the deposit payment is in flight, so the user
        // cannot leave the wait before the reply arrives.
        setProgressCancelable(false);
        AppApi.depositPay(payOrderId, 4, password, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // On success the pay detail opens with the order id, the displayed price and
                    // type 2, and RESULT_OK is returned to the calling screen before this one
                    // finishes.
                    openPayDetail(payOrderId, price3, 2);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }
}
