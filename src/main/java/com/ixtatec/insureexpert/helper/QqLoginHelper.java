/*
 * Logs in with QQ through the Tencent SDK and reports the resulting openid to an OnLoginListener.
 * login starts authorization with the inner QqAuthListener. On success the listener stores the
 * openid and token on the Tencent instance, then requests user info. Only after that request
 * completes does it call the login listener, passing an empty app id.
 */
package com.ixtatec.insureexpert.helper;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginHelper {
    private BaseActivity activity;
    private Tencent tencentApi;
    private UserInfo userInfoClient;
    private QqAuthListener authListener;
    private OnLoginListener listener;

    public QqLoginHelper(BaseActivity activity) {
        this.activity = activity;
        // The instance is created with the application context, while login itself is started from
        // the activity.
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", App.appContext);
        authListener = new QqAuthListener();
    }

    public void login() {
        tencentApi.login(activity, "all", authListener);
    }

    /**
     * Returns the same listener instance that login passes to the SDK.
     */
    public QqAuthListener getAuthListener() {
        return authListener;
    }

    public void setLoginListener(OnLoginListener listener) {
        this.listener = listener;
    }


    public class QqAuthListener implements IUiListener {
        /**
         * The private constructor means only QqLoginHelper creates this listener.
         */
        private QqAuthListener() {}

        @Override
        public void onComplete(Object o) {
            final JSONObject responses = (JSONObject) o;
            try {
                // A missing openid, access_token or expires_in key throws a JSONException. That
                // exception is only printed, so no progress shows and no listener is called.
                final String openId = responses.getString("openid");
                String accessToken = responses.getString("access_token");
                String expires = responses.getString("expires_in");
                // The openid and token are set before getQQToken so the token handed to UserInfo
                // carries them.
                tencentApi.setOpenId(openId);
                tencentApi.setAccessToken(accessToken, expires);

                QQToken token = tencentApi.getQQToken();
                userInfoClient = new UserInfo(App.appContext, token);

                // The progress shown here is dismissed in every branch of the user-info listener:
                // complete, error and cancel.
                activity.showProgress();
                userInfoClient.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        activity.dismissProgress();
                        LogUtils.debug(o.toString());
                        if (listener != null) {
                            // The user-info response is only logged; the app id is passed as an
                            // empty string and only openId is used.
                            listener.onLogin("", openId);
                        }

                    }

                    @Override
                    public void onError(UiError error) {
                        activity.dismissProgress();
                        ToastUtils.show("登录失败" + error.toString());
                    }

                    @Override
                    public void onCancel() {
                        activity.dismissProgress();
                        ToastUtils.show("登录取消");
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.show("QQ授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.show("QQ授权取消");
        }
    }
}
