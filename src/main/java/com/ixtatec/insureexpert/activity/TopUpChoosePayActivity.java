/*
 * Top-up screen built on ChoosePayActivity: an amount input replaces the fixed price, and typed
 * amounts are filtered as they change. On submit, payByAlipay checks the amount and createOrder
 * gets an order id from AppApi.recharge. dispatchPay then sends types 0 and 1 to submitPayment,
 * while type 2 goes to confirmRecharge with the password collected by the password dialog.
 */
package com.ixtatec.insureexpert.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.PaytypeBeen;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.PasswordView;
import com.ixtatec.insureexpert.view.dialog.PayPasswordInputDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 充值页面
 */

public class TopUpChoosePayActivity extends ChoosePayActivity {

    private EditText amountEdit;

    @Override
    protected void initView() {
        super.initView();
        amountEdit = (EditText) findView(R.id.edit);
        findView(R.id.input_price).setVisibility(View.VISIBLE);
        findView(R.id.show_price).setVisibility(View.GONE);

        // The watcher rewrites the field while it is being edited, and each setText inside it
        // fires onTextChanged again with the rewritten text.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the point. For 12.345 the point is at index 2
                    // and 6 - 1 - 2 = 3 is more than 2, so the text is cut at index 2 + 3 to give
                    // 12.34, and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        amountEdit.setText(s);
                        amountEdit.setSelection(s.length());
                    }
                }
                // A lone point becomes 0. with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    amountEdit.setText(s);
                    amountEdit.setSelection(2);
                }

                // A leading zero may be followed only by a point: 05 is cut back to 0 with the
                // cursor at index 1, while 0.5 is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        amountEdit.setText(s.subSequence(0, 1));
                        amountEdit.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 输入支付密码
     */
    private void initProgressDialog() {
        // A new dialog is built on each call. When password entry finishes, the password goes to
        // payByAlipay with type 2, and then the dialog is closed and cleared.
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
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submit:
                // Nothing happens when no pay type is selected or when the type is not 0, 1 or 2.
                // Type 2 first goes through payHelper.checkPayPassword, which receives the dialog
                // opener as the follow-up to run.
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

    private void payByAlipay(final int payType, final String payPswd) {
        // Every pay type passes the same amount checks before an order is created. Empty input is
        // rejected before parsing, and an amount of zero or below is rejected after it.
        final String amount = amountEdit.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show("请输入充值金额");
            return;
        }
        if (Float.parseFloat(amount) <= 0) {
            ToastUtils.show("充值金额不能小于0.01");
            return;
        }

        createOrder(amount, payType, payPswd);
    }

    private void createOrder(String amount, final int payType, final String payPswd) {
        showProgress();
        // The recharge order is created from the amount string as typed, with a fixed 1 as the
        // second argument. Only on success does the returned id go on to dispatchPay.
        AppApi.recharge(amount, 1, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    // 充值订单号
                    int orderId = response.getJsonObject().optInt("id");
                    dispatchPay(orderId, payType, payPswd);
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    private void dispatchPay(int orderId, int payType, String payPswd) {
        // Types 0 and 1 share submitPayment and pass the type along; type 2 confirms with the
        // password instead.
        switch (payType) {
            case 0:
            case 1:
                submitPayment(orderId, 1, payType);
                break;
            case 2:
                confirmRecharge(orderId, payPswd);
                break;
        }
    }

    private void confirmRecharge(int id, String payPwd) {
        showProgress();
        // The progress indicator is made non-cancelable while the password payment is pending.
        // Success returns RESULT_OK to the caller and closes the screen, and failure only shows
        // the message.
        setProgressCancelable(false);
        AppApi.depositPay(id, 0, payPwd, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                dismissProgress();
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

}
