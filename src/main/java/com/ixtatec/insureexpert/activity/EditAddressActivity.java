/*
 * Edits an address made of a region and a detail line. The region is picked in ChooseCityActivity,
 * whose result also supplies a code that is kept as the region item's tag. initData fills both
 * items from "key_a" and "key_b", and saving returns region, detail and code under "key_a",
 * "key_b" and "key_c" with RESULT_OK. The code exists only in the tag, so a region prefilled from
 * the intent has no code until a city is picked again, and saving stops with a toast until then.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.view.ItemA;
import com.ixtatec.insureexpert.view.ItemB;

public class EditAddressActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the city picker's result.
     */
    private final int chooseCityRequestCode = 11;
    private ItemA regionItem;
    private ItemB detailItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        setTitleText("编辑地址");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        rightView.setText("保存");
        // The save button is handled in onClick under R.id.right_tv.
        rightView.setOnClickListener(this);
        regionItem = (ItemA) findView(R.id.item_a);
        detailItem = (ItemB) findView(R.id.item_b);
        regionItem.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String region = intent.getStringExtra("key_a");
        String detail = intent.getStringExtra("key_b");
        if (!TextUtils.isEmpty(region)) {
            regionItem.setRightText(region);
        }
        if (!TextUtils.isEmpty(detail)) {
            detailItem.setRightText(detail);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_a:
                openForResultCode(ChooseCityActivity.class, chooseCityRequestCode);
                break;
            case R.id.right_tv:// 点击保存
                String region = regionItem.getRightText();
                String detail = detailItem.getRightText();
                // Checks run in order: region, then detail, then code; the first one that fails
                // shows its toast and nothing is returned.
                if (TextUtils.isEmpty(region)) {
                    ToastUtils.show("请选择地区");
                } else if (TextUtils.isEmpty(detail)) {
                    ToastUtils.show("请输入详细地址");
                } else {
                    Object cityCode = regionItem.getTag();
                    // A null tag or one whose text is empty blocks the save.
                    if (cityCode != null && !TextUtils.isEmpty(cityCode.toString())) {
                        String cityCodeStr = cityCode.toString();
                        Intent intent = new Intent();
                        intent.putExtra("key_a", region);
                        intent.putExtra("key_b", detail);
                        intent.putExtra("key_c", cityCodeStr);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.show("地区code不能为空");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored; with RESULT_OK, data is used without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case chooseCityRequestCode:// 选择完地址回调
                    String region = data.getStringExtra("key_a");
                    String code = data.getStringExtra("key_b");
                    regionItem.setRightText(region);
                    // The code is kept on the view as its tag, where the save branch reads it.
                    regionItem.setTag(code);
                    break;
            }
        }
    }
}
