/*
 * Shows one transaction record passed in as a JSON string under the key_a extra. The string is
 * parsed into a ParticularsBeen, and its fields are written into six ItemA rows. Nothing is
 * fetched from the server, and a missing or unparsable extra leaves the rows as the layout defines
 * them.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.model.been.ParticularsBeen;
import com.ixtatec.insureexpert.tools.DateUtils;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.view.ItemA;

/**
 * 交易记录
 */

public class TradingRecordActivity extends BaseActivity {

    private ItemA orderIdItem;  // 订单号
    private ItemA typeItem;  // 类型
    private ItemA amountItem;  // 金额
    private ItemA payMethodItem;  // 支付方式
    private ItemA timeItem;  // 时间
    private ItemA remarkItem;  // 备注

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_record);
        setTitleText("交易记录");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        orderIdItem = (ItemA) findView(R.id.item_ddh);
        typeItem = (ItemA) findView(R.id.item_lx);
        amountItem = (ItemA) findView(R.id.item_zc);
        payMethodItem = (ItemA) findView(R.id.item_zffs);
        timeItem = (ItemA) findView(R.id.item_sj);
        remarkItem = (ItemA) findView(R.id.item_bz);

        // All six rows hide their line views, so no separators are drawn between them.
        orderIdItem.setLineViewVisibility(false);
        typeItem.setLineViewVisibility(false);
        amountItem.setLineViewVisibility(false);
        payMethodItem.setLineViewVisibility(false);
        timeItem.setLineViewVisibility(false);
        remarkItem.setLineViewVisibility(false);

    }

    @Override
    protected void initData() {
        String json = getIntent().getStringExtra("key_a");
        if (!TextUtils.isEmpty(json)) {
            ParticularsBeen particularsBeen = Json.parseObject(json, ParticularsBeen.class);
            if (particularsBeen != null) {
                orderIdItem.setRightText(particularsBeen.getOrderid());
                typeItem.setRightText(particularsBeen.getTypedesc());
                // The amount row uses the type description as its left label, so the same text
                // appears both in the type row and beside the amount.
                amountItem.setLeftText(particularsBeen.getTypedesc());
                // Concatenating with an empty string turns the amount into text in the default
                // string form of its getter's type.
                amountItem.setRightText(particularsBeen.getAmount() + "");
                payMethodItem.setRightText(particularsBeen.getMethoddesc());
                // 时间处理
                String time = DateUtils.formatTimeString(particularsBeen.getLastupdatetime(), "yyyy-MM-dd");
                timeItem.setRightText(time);
                remarkItem.setRightText(particularsBeen.getRemark());
            }
        }
    }

}
