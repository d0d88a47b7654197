/*
 * Displays the activity_test_b layout; its initView and initData do nothing.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;

public class TestBActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_b);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
