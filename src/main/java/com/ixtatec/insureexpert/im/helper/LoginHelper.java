package com.ixtatec.insureexpert.im.helper;

import android.text.TextUtils;

import com.ixtatec.insureexpert.im.InsureExpertCache;
import com.ixtatec.insureexpert.im.config.preference.UserPreferences;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.UserManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 云信登录：App 登录或注册成功后调用。
 */
public class LoginHelper {

    private static LoginHelper instance;

    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    /**
     * Logs the current user into IM. As in App.buildLoginInfo, the user's uuid is both the
     * account and the token. Does nothing without a current user or with an empty uuid; a failed
     * login is only logged, the app login stands.
     */
    public void imLogin() {
        UserBeen user = UserManager.getCurrentUser();
        if (user == null) {
            return;
        }
        final String account = user.getUser_uuid();
        String token = user.getUser_uuid();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return;
        }
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                InsureExpertCache.setAccount(account);
                // 登录后按用户设置开关消息提醒
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            }

            @Override
            public void onFailed(int code) {
                LogUtils.debug("云信登录失败: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.printThrowable(exception);
            }
        });
    }
}
