// Stand-in for the QQ SDK's Tencent: QQ sign-in. QQ can't be reached here, so login signs in as
// the QQ account that the JVM system property qq.openid names, telling the listener its open id, a
// token and its expiry; with no account set it tells the listener it failed. The session's open id
// and access token are set, and the token is made from them. No sign-in screen opens here, so a
// result that does come back for the sign-in request is handed to the listener as a cancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String account = System.getProperty("qq.openid", "");
        if (account.isEmpty()) {
            listener.onError(new UiError(-1, "QQ sign-in is not available"));
            return;
        }
        Map<String, Object> session = new HashMap<>();
        session.put("openid", account);
        session.put("access_token", "qq-token-" + account);
        session.put("expires_in", "7776000");
        listener.onComplete(new JSONObject(session));
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    public QQToken getQQToken() {
        return new QQToken(appId, openId, accessToken, expiresIn);
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode == Constants.REQUEST_LOGIN) {
            listener.onCancel();
        }
    }
}
