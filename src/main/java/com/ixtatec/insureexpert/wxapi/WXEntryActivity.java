/*
 * Receives WeChat's callbacks for this app. The intent that starts or reaches this screen goes to
 * the WeChat API's handleIntent, which calls back onReq or onResp. Only a successful authorization
 * whose state matches one of WxLoginHelper's two states is forwarded to a screen. Every other
 * request or response just closes this screen.
 */
package com.ixtatec.insureexpert.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtatec.insureexpert.activity.BoundAccountActivity;
import com.ixtatec.insureexpert.activity.LoginActivity;
import com.ixtatec.insureexpert.helper.WxLoginHelper;
import com.ixtatec.insureexpert.tools.UserManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：授权登录的 code 按请求的 state 交给登录页或账号绑定页（key_a 为 code，key_b 为 true）。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserManager.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled, so a later getIntent
        // does not return the one that first created the screen.
        setIntent(intent);
        UserManager.getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            // The request's state picks the screen. An unknown state gives null, and the code is
            // dropped.
            Class<?> screen = WxLoginHelper.stateWxLogin.equals(auth.state) ? LoginActivity.class
                    : WxLoginHelper.stateWxBound.equals(auth.state) ? BoundAccountActivity.class : null;
            if (screen != null) {
                // 回到已打开的那一页，由它的 onNewIntent 取 code
                Intent intent = new Intent(this, screen);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("key_a", auth.code);
                intent.putExtra("key_b", true);
                startActivity(intent);
            }
        }
        // Finishing on every path keeps this screen from staying over the app once WeChat returns.
        finish();
    }
}
