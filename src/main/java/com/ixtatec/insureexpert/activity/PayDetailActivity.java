/*
 * Shows the result of a payment: the amount passed in and, for any type except 2, a hint line. Its
 * look button opens the paid item's detail screen chosen by type and then closes this screen; its
 * finish button only closes it.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;

public class PayDetailActivity extends BaseActivity {

    private TextView amountTv, hintTv;
    /**
     * Both default to -1 when the extras are missing; -1 matches no case, so the look button then
     * only closes the screen.
     */
    private int type = -1;
    private int id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        setBackVisible(false);
        setTitleText("支付详情");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        amountTv = (TextView) findView(R.id.jfje_tv);
        hintTv = (TextView) findView(R.id.hint_tv);
        findView(R.id.look_tv).setOnClickListener(this);
        findView(R.id.finish).setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Extras: key_a item id, key_b type, key_c amount text shown as given.
        id = getIntent().getIntExtra("key_a", -1);
        type = getIntent().getIntExtra("key_b", -1);
        String amount = getIntent().getStringExtra("key_c");
        amountTv.setText(amount);
        // Type 2 hides the hint; every other value, -1 included, shows it.
        if (2 == type) {
            hintTv.setVisibility(View.GONE);
        } else {
            hintTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.look_tv:
                // Type 0 opens CoachInfoActivity and type 1 AccompanyVisitInfoActivity, each with
                // the id as key_a; type 2 reports RESULT_OK to the caller.
                switch (type) {
                    case 0:
                        Intent intent = new Intent();
                        intent.putExtra("key_a", id);
                        openActivityWithIntent(CoachInfoActivity.class, intent);
                        break;
                    case 1:
                        intent = new Intent();
                        intent.putExtra("key_a", id);
                        openActivityWithIntent(AccompanyVisitInfoActivity.class, intent);
                        break;
                    case 2:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
                // Closes the screen after every type, including unknown ones.
                finish();
                break;
            case R.id.finish:
                finish();
                break;
        }
    }
}
