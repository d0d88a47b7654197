// Stand-in for the QQ SDK's Tencent instance (called c in the app): QQ sign-in. QQ can't be reached
// here, so login signs in as the QQ account that the JVM system property qq.openid names, telling
// the listener its open id, a token and its expiry; with no account set it tells the listener it
// failed. The session's open id and access token are set, and the token is made from them.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.QqToken;

public class c {
    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    private c(String appId) {
        this.appId = appId;
    }

    /**
     * createInstance
     */
    public static c a(String appId, Context context) {
        return new c(appId);
    }

    /**
     * login
     */
    public void a(Activity activity, String scope, b listener) {
        String account = System.getProperty("qq.openid", "");
        if (account.isEmpty()) {
            listener.a(new d(-1, "QQ sign-in is not available"));
            return;
        }
        Map<String, Object> session = new HashMap<>();
        session.put("openid", account);
        session.put("access_token", "qq-token-" + account);
        session.put("expires_in", "7776000");
        listener.a(new JSONObject(session));
    }

    /**
     * setOpenId
     */
    public void a(String openId) {
        this.openId = openId;
    }

    /**
     * setAccessToken
     */
    public void a(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    /**
     * getQQToken
     */
    public QqToken b() {
        return new QqToken(appId, openId, accessToken, expiresIn);
    }
}
