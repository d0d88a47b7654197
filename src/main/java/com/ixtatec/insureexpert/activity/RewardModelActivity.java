/*
 * Lets the caller choose between two reward modes and returns the choice with RESULT_OK. The
 * yjpf_layout row answers at once. The xsj_layout row first goes through EditXSJActivity and
 * answers only after that screen returns.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;

public class RewardModelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_model);
        setTitleText("悬赏模式");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        findView(R.id.yjpf_layout).setOnClickListener(this);
        findView(R.id.xsj_layout).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.yjpf_layout:
                Intent intent = new Intent();
                // Returns mode 1 in key_a with no key_b.
                intent.putExtra("key_a", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.xsj_layout:
                Intent intent1 = new Intent();
                // Forwards the int key_a this screen was started with, or -1 when it was absent.
                intent1.putExtra("key_a", getIntent().getIntExtra("key_a", -1));
                openForResultWithIntent(EditXSJActivity.class, intent1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    // The returned key_a, defaulting to 0, is passed back as key_b, with mode 0 in
                    // key_a.
                    int bid = data.getIntExtra("key_a", 0);
                    Intent intent = new Intent();
                    intent.putExtra("key_a", 0);
                    intent.putExtra("key_b", bid);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }

        }
    }
}
