// Stand-in for the QQ SDK's QQToken: the session's app id, open id, access token and expiry, as the
// sign-in stand-in (com.tencent.tauth.Tencent) builds it.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private final String openId;
    private final String accessToken;
    private final String expiresIn;

    public QQToken(String appId, String openId, String accessToken, String expiresIn) {
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
