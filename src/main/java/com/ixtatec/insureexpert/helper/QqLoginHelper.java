package com.ixtatec.insureexpert.helper;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.activity.base.BaseActivity;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.QqToken;
import unnamed.QqUserInfoClient;

/**
 * Holds the activity used for the progress display. OnLoginListener receives the result.
 */
public class QqLoginHelper {
    private BaseActivity activity;
    private c tencentApi;
    private QqUserInfoClient userInfoClient;
    private QqAuthListener authListener;
    private OnLoginListener listener;

    public QqLoginHelper(BaseActivity activity) {
        this.activity = activity;
        tencentApi = c.a("YOUR_QQ_APP_ID", App.appContext);
        authListener = new QqAuthListener();
    }

    public void login() {
        tencentApi.a(activity, "all", authListener);
    }

    /**
     * Returns the single listener built in the constructor, the same one login() passes along.
     */
    public QqAuthListener getAuthListener() {
        return authListener;
    }

    /**
     * May stay null. A successful login is then only logged.
     */
    public void setLoginListener(OnLoginListener listener) {
        this.listener = listener;
    }


    public class QqAuthListener implements b {
        /**
         * Private, so only QqLoginHelper can create instances.
         */
        private QqAuthListener() {}

        @Override
        public void a(Object o) {
            // getString throws JSONException if openid, access_token or expires_in is missing. The
            // catch below then only prints it, and no progress is shown and no listener is called.
            final JSONObject responses = (JSONObject) o;
            try {
                // final because the user-info callback below captures it.
                final String openId = responses.getString("openid");
                String accessToken = responses.getString("access_token");
                String expires = responses.getString("expires_in");
                tencentApi.a(openId);
                tencentApi.a(accessToken, expires);

                QqToken token = tencentApi.b();
                // A new client is created on every successful authorisation.
                userInfoClient = new QqUserInfoClient(App.appContext, token);

                // Shown here and dismissed in each of the three callbacks below.
                activity.showProgress();
                userInfoClient.getUserInfo(new com.tencent.tauth.b() {
                    @Override
                    public void a(Object o) {
                        activity.dismissProgress();
                        LogUtils.debug(o.toString());
                        if (listener != null) {
                            listener.onLogin("", openId);
                        }

                    }

                    @Override
                    public void a(d dVar) {
                        activity.dismissProgress();
                        ToastUtils.show("登录失败" + dVar.toString());
                    }

                    @Override
                    public void a() {
                        activity.dismissProgress();
                        ToastUtils.show("登录取消");
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void a(d dVar) {
            ToastUtils.show("QQ授权失败");
        }

        @Override
        public void a() {
            ToastUtils.show("QQ授权取消");
        }
    }
}
