/*
 * Shows the app name with its version name and version code, plus two rows whose clicks reach
 * onClick. initView fills in the text and the listeners, then initData sets the title.
 */
package com.ixtatec.insureexpert.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.view.ItemA;

public class AboutUsActivity extends BaseActivity {
    private ItemA itemA,itemB;
    private TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        versionTv = (TextView) findViewById(R.id.versionTv);
        versionTv.setText(getVersionText());
        itemA = (ItemA) findViewById(R.id.item_a);
        itemB = (ItemA) findViewById(R.id.item_b);
        itemA.setLineViewVisibility(false);
        itemB.setLineViewVisibility(false);
        itemA.setOnClickListener(this);
        itemB.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitle(R.string.about_us);
    }

    private String getVersionText() {
        String oldVersion = "";

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Produces the app name, then versionName, then versionCode in parentheses; a code of
            // 12, for example, ends the text with "(12)". If the lookup fails, only the app name
            // is shown and the error is logged.
            oldVersion = getString(R.string.app_name) + packageInfo.versionName+"(" + packageInfo.versionCode +")";
        } catch (PackageManager.NameNotFoundException e) {
            oldVersion = getString(R.string.app_name);
            LogUtils.printThrowable(e);
        }

        return oldVersion;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No row ids are matched, so clicks on itemA and itemB do nothing beyond super.onClick.
        switch (v.getId()){
            default:
                break;
        }
    }
}
