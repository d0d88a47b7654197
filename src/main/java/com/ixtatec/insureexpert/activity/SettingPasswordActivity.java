/*
 * Shows a menu with two password options, and each one opens BoundPhoneActivity with a different
 * integer under the extra key_a: 4 for item_a and 5 for item_b.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;

public class SettingPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        findViewById(R.id.item_a).setOnClickListener(this);
        findViewById(R.id.item_b).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText("密码设置");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both items open the same activity, and only the key_a value tells the two launches
            // apart.
            case R.id.item_a:
                Intent intent = new Intent(this, BoundPhoneActivity.class);
                intent.putExtra("key_a", 4);
                startActivity(intent);
                break;

            case R.id.item_b:
                Intent intentB = new Intent(this, BoundPhoneActivity.class);
                intentB.putExtra("key_a", 5);
                startActivity(intentB);
                break;
        }
    }
}
