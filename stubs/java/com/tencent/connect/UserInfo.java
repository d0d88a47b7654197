// Stand-in for the QQ SDK's UserInfo, its user-info client. QQ can't be reached here, so it
// answers the profile of the QQ account that the JVM system property qq.openid names (its nickname
// from qq.nickname, default "QQ用户"); with no account set, asking for the profile fails through
// the listener.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (System.getProperty("qq.openid", "").isEmpty()) {
            listener.onError(new UiError(-1, "QQ is not available"));
            return;
        }
        Map<String, Object> profile = new HashMap<>();
        profile.put("ret", 0);
        profile.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
        listener.onComplete(new JSONObject(profile));
    }
}
