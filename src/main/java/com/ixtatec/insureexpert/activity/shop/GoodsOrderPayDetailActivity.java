/*
 * Shows the amount passed in the intent and, when the "key_c" flag is false, a button to open the
 * order's detail screen. The order id comes from "key_a", the amount text from "key_b" and the
 * flag from "key_c". The finish button closes the screen. The other button opens
 * GoodsOrderInfoActivity with the order id in its "key_a" extra and then closes this screen.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;

public class GoodsOrderPayDetailActivity extends BaseActivity {

    private TextView amountView;
    Button lookButton;
    private String orderId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_order_pay_detail);
        // Hides the title bar's back control, leaving the on-screen buttons as the visible ways
        // out.
        setBackVisible(false);
        setTitleText("支付详情");
        initView();
        initData();
    }

    @Override
    protected void initView() {

        amountView = (TextView) findView(R.id.jfje_tv);
        lookButton = (Button) findView(R.id.look_tv);

        lookButton.setOnClickListener(this);
        findView(R.id.finish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("key_a");
        String amount = intent.getStringExtra("key_b");
        // Defaults to false when the extra is missing, which keeps the look button visible.
        paid = intent.getBooleanExtra("key_c", false);

        // The amount is shown exactly as the caller formatted it; a missing extra gives null text.
        amountView.setText(amount);
        if (paid) {
            lookButton.setVisibility(View.GONE);
        } else{
            lookButton.setVisibility(View.VISIBLE);
        }
    }

    protected boolean paid = false;
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.finish:
                finish();
                break;
            case R.id.look_tv:
                Intent intent = new Intent();
                // Passes the order id under the same key GoodsOrderInfoActivity reads in onCreate.
                intent.putExtra("key_a", orderId);
                openActivityWithIntent(GoodsOrderInfoActivity.class, intent);
                // Closing after starting the detail screen keeps this result screen out of the
                // back stack.
                finish();
                break;
            default:
                break;
        }
    }
}
