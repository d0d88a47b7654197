/*
 * Shows an order's price and the user's points balance, both passed in as intent extras, and pays
 * a coach with a payment password. Tapping submit goes through PayPasswordChecker; if that runs
 * its callback, the password dialog opens. Finishing the password calls submitPayment, which opens
 * the payment detail screen on success and closes this one. Tapping the balance row opens the
 * top-up screen. A RESULT_OK result with request code 10000 makes onOrderChanged fetch the balance
 * again and redraw it.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.helper.PayPasswordChecker;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.ItemA;
import com.ixtatec.insureexpert.view.PasswordView;
import com.ixtatec.insureexpert.view.dialog.PayPasswordInputDialog;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

/**
 * 支付给教练
 */
public class PayForCoachActivity
        extends
        BaseActivity {

    /**
     * Row that shows the order total; it is filled once from initData and never changes
     * afterwards.
     */
    private ItemA          orderTotalItem;
    private ItemA          pointsBalanceItem;
    /**
     * Current points balance, first taken from extra key_b and then replaced by the value fetched
     * after a top-up; it is also what the top-up screen receives.
     */
    private int            pointsBalance;
    private PayPasswordInputDialog payPasswordDialog;
    private PayPasswordChecker     payAuthHelper;
    /**
     * Price of the order in points from extra key_a, reused to build the amount label shown on the
     * detail screen after payment.
     */
    private int            orderPoints;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setTitleText("确认支付");
        payAuthHelper = new PayPasswordChecker();
        initView();
        initData();
    }

    @Override
    protected void initView() {

        orderTotalItem = (ItemA) findView(R.id.item_a);
        pointsBalanceItem = (ItemA) findView(R.id.item_b);
        pointsBalanceItem.setOnClickListener(this);
        findView(R.id.submit).setOnClickListener(this);
        payPasswordDialog = new PayPasswordInputDialog(this);
        // The entered password is read before clearPassword runs, so the request still gets the
        // full string while the dialog is reset empty for the next attempt.
        payPasswordDialog.setOnPasswordInputFinish(new PasswordView.OnPasswordInputFinish() {
            
            @Override
            public void inputFinish(PasswordView pv) {

                submitPayment(pv.getStrPassword());
                payPasswordDialog.dismiss();
                payPasswordDialog.clearPassword();
            }
        });
    }

    @Override
    protected void initData() {

        // Both extras fall back to 0 when the caller did not supply them.
        orderPoints = getIntent().getIntExtra("key_a", 0);
        pointsBalance = getIntent().getIntExtra("key_b", 0);
        showOrderTotal(orderPoints);
        showPointsBalance(pointsBalance);
    }

    private void showOrderTotal(int orderTotal) {

        // For a total of 120 the row reads "订单总价: 120积分", with "120积分" drawn in orange by
        // Html.fromHtml.
        orderTotalItem.setLeftText(Html.fromHtml("订单总价: <font size='3' color='#FE8D2F'>" + orderTotal
                + "积分</font>"));
    }

    private void showPointsBalance(int pointsBalance) {

        pointsBalanceItem.setLeftText(Html.fromHtml("积分余额: <font size='3' color='#FE8D2F'>" + pointsBalance
                + "积分</font>"));
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {

        case R.id.item_b:
            // Passes the current balance to the top-up screen under key_a; the refreshed balance
            // comes back through onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("key_a", pointsBalance);
            openForResultWithIntent(IntegralTopUpActivity.class,  intent);
            break;

        case R.id.submit:
            // The dialog is only shown from inside this Runnable, so whether it appears is decided
            // by PayPasswordChecker.
            payAuthHelper.checkPayPassword(this, new Runnable() {
                
                @Override
                public void run() {

                    payPasswordDialog.show();
                }
            });
            break;

        default:
            break;
        }
    }
    
    private void submitPayment(String password) {

        showProgress();
        // The payee id comes from extra key_c and is -1 when missing; the progress indicator is
        // dismissed first in the callback on both success and failure.
        AppApi.payCoach(getIntent().getIntExtra("key_c", -1),  password, new ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {

                dismissProgress();
                if (response.isSuccess()) {

                    Intent intent = new Intent();
                    // The detail screen gets the id from the response JSON, 0 under key_b, and a
                    // label such as "120积分" for orderPoints 120; finish then removes this screen
                    // from the back stack.
                    intent.putExtra("key_a", response.getJsonObject().optInt("id"));
                    intent.putExtra("key_b", 0);
                    intent.putExtra("key_c", orderPoints + "积分");
                    openActivityWithIntent(PayDetailActivity.class, intent);
                    finish();
                } else {
                    
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }
    private void onOrderChanged() {

        // Fetches the available points (argument 2) without a progress indicator and updates both
        // the field and the row, so a later balance tap passes the fresh value on.
        AppApi.purseAvailable(2, new ResponseCallback() {

            @Override
            public void onResponse(ApiResponse response) {

                if (response.isSuccess()) {

                    int availableJF = response.getJsonObject().optInt("availableJF");
                    pointsBalance = availableJF;
                    showPointsBalance(availableJF);
                } else {

                    ToastUtils.show(response.getMessage());
                }
            }
        });
    };
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and request code 10000 must match; any other result leaves the
        // displayed balance unchanged.
        if (resultCode == RESULT_OK && requestCode == 10000) {

            onOrderChanged();
        }
    }
}
