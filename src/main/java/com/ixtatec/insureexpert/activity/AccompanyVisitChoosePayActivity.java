/*
 * Payment screen for an accompany-visit order: initData reads the visit passed in the intent and
 * shows its bounty as the amount, and the submit click routes on the selected pay type. Types 0
 * and 1 go straight to payByAlipay, while type 2 first goes through payHelper.checkPayPassword and
 * then a password dialog whose finish callback calls payByAlipay(2, password). The server order is
 * created once per pay type and remembered in createdOrderId and createdPayType, so a retry with
 * the same type pays the existing order. The inserting flag blocks a second create while one is in
 * flight.
 */
package com.ixtatec.insureexpert.activity;

import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.model.been.AccompanyVisitBeen;
import com.ixtatec.insureexpert.model.been.PaytypeBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.PasswordView;
import com.ixtatec.insureexpert.view.dialog.PayPasswordInputDialog;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class AccompanyVisitChoosePayActivity extends ChoosePayActivity{

    /**
     * Parsed from the intent in initData; payByAlipay does nothing while it is null.
     */
    private AccompanyVisitBeen accompanyVisit;

    /**
     * True from the insertAccompany call until its callback runs, so repeated taps cannot create
     * two orders at once.
     */
    private boolean inserting;
    private int createdOrderId;
    /**
     * -1 means no order has been created yet, because the pay types handled are 0 to 2. For
     * example, after order 57 is created with type 1, a second tap with type 1 calls payOrder(57,
     * 1, ...) directly, while choosing type 0 creates a new order.
     */
    private int createdPayType = -1;

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Builds a fresh dialog on each call. When the password entry finishes, the payment starts,
     * then the dialog is dismissed and its digits are cleared so a reopened dialog starts empty.
     */
    private void initProgressDialog(){
        passwordDialog = new PayPasswordInputDialog(this);
        passwordDialog.setOnPasswordInputFinish(new PasswordView.OnPasswordInputFinish() {
            @Override
            public void inputFinish(PasswordView password) {
                payByAlipay(2,password.getStrPassword());

                passwordDialog.dismiss();
                passwordDialog.clearPassword();
            }
        });

        passwordDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();

        accompanyVisit = Json.parseObject(getIntent().getStringExtra("key_d"),AccompanyVisitBeen.class);

        // amount and amountView come from ChoosePayActivity; the amount is shown with the yuan
        // unit appended.
        amount = accompanyVisit.getBounty();

        amountView.setText(amount+"元");

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.submit:
                PaytypeBeen selected = payAdapter.getSelectedPay();
                // With no pay type selected, submit does nothing.
                if (selected !=null){
                    switch (selected.getPay_type()){
                        case 0:
                            payByAlipay(0,"");
                            break;
                        case 1:
                            payByAlipay(1,"");
                            break;
                        case 2:
                            // The password dialog is opened only from the Runnable handed to
                            // payHelper.checkPayPassword, so the password is not asked for unless
                            // that helper runs it.
                            payHelper.checkPayPassword(this, new Runnable() {
                                @Override
                                public void run() {
                                    initProgressDialog();
                                }
                            });
                            break;
                       default:
                            break;
                    }
                }

                break;
        }
    }

    /**
     * Creates the order on the server from the accompanyVisit fields plus payType, then pays for
     * the returned order id. An order already created with the same payType is reused. Types 0
     * and 1 go to submitPayment with identical arguments; type 2 pays with the password. Does
     * nothing if accompanyVisit is null.
     */
    private void payByAlipay(final int payType,final String password){
        if (accompanyVisit !=null){
            if (createdPayType == payType){
                payOrder(createdOrderId,payType,password);
                return;
            }
            if (inserting){
                return;
            }
            inserting = true;
            showProgress();
            AppApi.insertAccompany(accompanyVisit.getMode(),accompanyVisit.getAccompany_area(),accompanyVisit.getAccompany_area_no(),
                    accompanyVisit.getAccompany_address(),accompanyVisit.getReward_mode(),accompanyVisit.getBounty(),accompanyVisit.getReserve_time(),
                    accompanyVisit.getDesc(),payType,new ResponseCallback() {
                        @Override
                        public void onResponse(ApiResponse apiResponse) {
                            dismissProgress();
                            // Reset on both branches so that a failed create can be retried.
                            inserting = false;
                            if (apiResponse.isSuccess()){
                                JSONObject jsonObject = apiResponse.getJsonObject();
                                // optInt yields 0 when the response has no "id".
                                final int orderId = jsonObject.optInt("id");
                                // The id and type are cached before paying, so a failed payment
                                // can be retried without creating another order.
                                createdOrderId = orderId;
                                createdPayType = payType;
                                payOrder(orderId,payType,password);
                            }else {
                                ToastUtils.show(apiResponse.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Types 0 and 1 both call ChoosePayActivity's submitPayment with the same fixed second
     * argument; type 2 uses the password path; any other type does nothing.
     */
    private void payOrder(int orderId,int payType,String password){
        switch (payType){
            case 0:
                submitPayment(orderId,2,payType);
                break;
            case 1:
                submitPayment(orderId,2,payType);
                break;
            case 2:
                confirmPayment(orderId,password);
        }
    }

    private void confirmPayment(final int orderId,String password){
        showProgress();
        // The progress cannot be cancelled while the password payment is pending.
        setProgressCancelable(false);

        AppApi.depositPay(orderId,2,password,new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                dismissProgress();
                if (apiResponse.isSuccess()){
                    // On success the pay detail is opened, then RESULT_OK is set before finish so
                    // the calling screen sees the payment succeed.
                    openPayDetail(orderId,amount,1);
                    setResult(RESULT_OK);
                    finish();
                }else {
                    ToastUtils.show(apiResponse.getMessage());
                }
            }
        });
    }
}
