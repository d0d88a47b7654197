/*
 * Shows the app name with its version, plus two rows: one opens ContactUsActivity, the other opens
 * WebActivity on an about-us page served from AppApi.baseUrl. initView fills in the version text
 * and wires both rows to onClick, and initData sets the title.
 */
package com.ixtatec.insureexpert.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.view.ItemA;

import unnamed.AppApi;

public class AboutBigExpertActivity extends BaseActivity {
    private ItemA itemA,itemB;
    private TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_big_expert);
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
        setTitle(R.string.about_big_expert);
    }

    /**
     * The versionName is appended directly after the app name with no separator. If the package
     * lookup fails, only the app name is shown and the exception is logged.
     */
    private String getVersionText() {
        String oldVersion = "";

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            oldVersion = getString(R.string.app_name) + packageInfo.versionName;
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
        // super.onClick runs first, so any handling in BaseActivity applies before the row cases.
        super.onClick(v);
        switch (v.getId()){
            case R.id.item_a:
                openActivity(ContactUsActivity.class);
              break;
            case R.id.item_b:
                // WebActivity receives the page URL under "key_a" and its title under "key_b". The
                // path is appended to baseUrl as-is, so baseUrl needs to end with a slash.
                Intent intent = new Intent();
                intent.putExtra("key_a", AppApi.baseUrl+"dzj-app/resource/protocol/aboutUs.html");
                intent.putExtra("key_b", getString(R.string.about_us));
                openActivityWithIntent(WebActivity.class,intent);
                break;
        }
    }
}
