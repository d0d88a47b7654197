// Stand-in for the QQ SDK's token class (called QqToken in the app): the session's app id, open id,
// access token and expiry, as the sign-in stand-in (com.tencent.tauth.c) builds it.
package unnamed;

public class QqToken {
    private final String appId;
    private final String openId;
    private final String accessToken;
    private final String expiresIn;

    public QqToken(String appId, String openId, String accessToken, String expiresIn) {
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
