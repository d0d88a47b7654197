/*
 * Start screen that makes sure the server hosts are known before opening MainActivity. When an app
 * host is already stored in preferences it opens MainActivity at once. Otherwise it checks for a
 * network and calls areaVersion, then sets the image, app and shop hosts on AppApi and stores them
 * before moving on. Having no network, or getting a failed response, shows a one-button dialog
 * whose button closes this screen.
 */
package com.ixtatec.insureexpert.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.KeyValueStore;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.view.dialog.OneBtnHintDialog;

import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppApi;
import unnamed.ResponseCallback;

public class StartActivity extends BaseActivity {
    OneBtnHintDialog hintDialog=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitleLayoutRes(0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initView();
        initData();
        loadHostsThenStart();
    }

    private void loadHostsThenStart() {
        // A stored app host is the only thing checked here; its presence skips the host request
        // entirely.
        String netWordAppHost = PreferenceUtils.getString("key_net_word_app_host");
        if (TextUtils.isEmpty(netWordAppHost)) {
            // The stored version is sent when present, and "0" when it is absent or empty.
            String updateTime = KeyValueStore.get("key_details_area_version");
            if(TextUtils.isEmpty(updateTime)){
                updateTime = "0";
            }
            // A network type of -1 is treated as offline, matching the dialog text.
            if (StringUtils.getNetworkType() == -1) {
                hintDialog=new OneBtnHintDialog(this,this);
                hintDialog.setViewData("您好像没连接上网络", "知道了");
                hintDialog.show();
            } else {
                AppApi.areaVersion(updateTime, new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        if (apiResponse.isSuccess()) {
                            JSONObject jsonObject = apiResponse.getJsonObject();
                            JSONObject dataObject = jsonObject.optJSONObject("network");
                            // Each host from the "network" object gets a trailing "/", so a host
                            // value H is kept as "H/" on AppApi and in preferences.
                            AppApi.fileServerUrl = dataObject.optString("imgHost") + "/";
                            AppApi.baseUrl = dataObject.optString("appHost") + "/";
                            AppApi.shareBaseUrl = dataObject.optString("shopHost") + "/";
                            PreferenceUtils.putString("key_net_word_img_host", AppApi.fileServerUrl);//更新数据
                            PreferenceUtils.putString("key_net_word_app_host", AppApi.baseUrl);//更新数据
                            PreferenceUtils.putString("key_net_word_shop_host", AppApi.shareBaseUrl);//更新数据
                            LogUtils.debug("服务器获取到host:"+"host_img="+AppApi.fileServerUrl+"      host="+AppApi.baseUrl+"      host_shop="+AppApi.shareBaseUrl);
                            openActivity(MainActivity.class);
                            finish();
                        } else {
                            hintDialog=new OneBtnHintDialog(StartActivity.this,StartActivity.this);
                            hintDialog.setViewData("服务器繁忙，请稍后再试", "知道了");
                            hintDialog.show();
                        }
                    }
                });
            }
        } else {
            openActivity(MainActivity.class);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The same dialog button closes the screen after either the offline or the server-busy
        // message, so the user has to start again.
        if(v.getId()==R.id.dialog_btn){
            hintDialog.cancel();
            finish();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }
}
