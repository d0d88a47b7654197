/*
 * Drives a WeChat OAuth login in two network stages after the app hand-off. sendAuthRequest asks
 * the WeChat app for authorization with a caller-chosen state; the resulting code is delivered
 * elsewhere and passed to fetchAccessToken. fetchAccessToken exchanges that code for an access
 * token and openid, then chains into fetchUserInfo, which reads the profile and hands unionid and
 * openid to the registered listener. The activity's progress indicator is shown before each
 * request and dismissed first thing in each response. Set the listener before fetchAccessToken
 * runs, because it is only read when the profile arrives.
 */
package com.ixtatec.insureexpert.helper;

import android.widget.Toast;

import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.UserManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.HttpRequestHelper;
import unnamed.ResponseCallback;

/**
 * 微信登录辅助
 */
public class WxLoginHelper {

    /**
     * Public state labels that callers can pass to sendAuthRequest, so the returned state can tell
     * a login from a binding request.
     */
    public static String stateWxLogin = "state_wx_login";
    public static String stateWxBound = "state_wx_bound";

    /**
     * Used both for the progress indicator and as the Context of the failure Toast.
     */
    private BaseActivity activity;

    /**
     * Stays null until setLoginListener is called; while null, a successfully fetched profile is
     * simply dropped.
     */
    private OnLoginListener loginListener;

    public WxLoginHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 发送请求...
     *
     * @param state wx 回调请求的 state
     */
    public void sendAuthRequest(String state) {
        SendAuth.Req req = new SendAuth.Req();
        // The userinfo scope is what lets the later sns/userinfo call return profile fields such
        // as unionid and nickname.
        req.scope = "snsapi_userinfo";
        req.state = state;
        // Nothing is returned here; WeChat answers asynchronously through the shared API object,
        // outside this class.
        UserManager.getWxApi().sendReq(req);
    }

    /**
     * 获取令牌
     *
     * @param code code
     */
    public void fetchAccessToken(String code) {
        // The code is concatenated as-is, so it must already be URL-safe.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                + code + "&grant_type=authorization_code";
        activity.showProgress();
        HttpRequestHelper.getAsync(url, new HashMap<String, String>(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    // Dismissed before parsing so the indicator disappears even when the body is
                    // not valid JSON.
                    activity.dismissProgress();
                    // Only a malformed body throws; an error reply without access_token still
                    // parses, and optString yields "" so fetchUserInfo runs with empty values.
                    JSONObject jsonObject = new JSONObject(response.getResponseText());
                    // 3、拿到access_token和openid
                    String access_token = jsonObject.optString("access_token");
                    int expires_in = jsonObject.optInt("expires_in");
                    String refresh_token = jsonObject.optString("refresh_token");
                    String openid = jsonObject.optString("openid");
                    String scope = jsonObject.optString("scope");
                    String unionid = jsonObject.optString("unionid");
                    // 4、拿到access_token和openid去获取个人中心数据
                    fetchUserInfo(access_token, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "微信登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * OAuth2.0获取用户个人信息。
     *
     * @param access_token
     * @param openid
     */
    private void fetchUserInfo(String access_token, String openid) {
        // Second hop, chained from fetchAccessToken's callback and reusing its token and openid.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        activity.showProgress();
        HttpRequestHelper.getAsync(url, new HashMap<String, String>(), new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    activity.dismissProgress();
                    String result = response.getResponseText();
                    JSONObject userInfo = new JSONObject(result);
                    String openId = userInfo.optString("openid");
                    String nickname = userInfo.optString("nickname");
                    String smallHeadImage = userInfo.optString("headimgurl");
                    String language = userInfo.optString("language");
                    int sex = userInfo.optInt("sex");
                    String country = userInfo.optString("country");
                    String province = userInfo.optString("province");
                    String city = userInfo.optString("city");
                    JSONArray privilege = userInfo.optJSONArray("privilege");
                    String unionid = userInfo.optString("unionid");
                    // unionid is "" when the reply lacks it, so listeners should check for an
                    // empty value.
                    if (loginListener != null) {
                        loginListener.onLogin(unionid, openId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "微信登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置监听
     *
     * @param loginListener
     */
    public void setLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }
}
