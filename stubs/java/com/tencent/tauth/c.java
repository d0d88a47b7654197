// Stand-in for the QQ SDK's Tencent instance (called c in the app): QQ sign-in. QQ can't be reached
// here, so sign-in never succeeds: login tells the listener it failed. The session's open id and
// access token can still be set, and the token is made from them.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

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
        listener.a(new d(-1, "QQ sign-in is not available"));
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
