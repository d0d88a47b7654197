/*
 * Tracks the logged-in user and a few app-wide values. getCurrentUser loads the first UserBeen
 * with state 0 from the default Realm and keeps a detached copy in currentUser; getUserId,
 * getToken and isLoggedIn all go through it. logout marks that user with state 1 in Realm and
 * drops the cached copy, and logoutAndNavigateLogin then opens LoginActivity. The WeChat API
 * handle and the version name are created once and cached in static fields.
 */
package com.ixtatec.insureexpert.tools;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.activity.LoginActivity;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;

/**
 * 用户模块
 */

public class UserManager {

    private static UserBeen currentUser;// 当前用户

    public static IWXAPI getWxApi() {
        if (wxApi == null){
            // Created and registered on first use only; later calls return the same handle.
            wxApi = WXAPIFactory.createWXAPI(App.appContext, "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
        return wxApi;
    }

    private static IWXAPI wxApi;


    // 获取当前用户
    public static UserBeen getCurrentUser() {
        // A null result is not cached, so while no user has state 0 each call queries Realm again.
        if (currentUser == null) {
            Realm r = Realm.getDefaultInstance();
            UserBeen user = r.where(UserBeen.class)
                    .equalTo("state", 0)
                    .findFirst();
            if (user != null) {
                // copyFromRealm gives an unmanaged copy that stays readable after r.close();
                // changes to it are not saved until written back, as logout does.
                currentUser = r.copyFromRealm(user);
            }
            r.close();
        }
        return currentUser;
    }

    public static int getUserId() {
        UserBeen user = getCurrentUser();
        // 0 stands for no user, as the empty string does in getToken.
        return user != null ? user.getId() : 0;
    }

    public static String getToken() {
        UserBeen user = getCurrentUser();
        return user != null ? user.getToken() : "";
    }

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    public static void clearUser() {
        // Only drops the cached copy; the stored user keeps state 0, so the next getCurrentUser
        // loads it again.
        currentUser = null;
    }

    /**
     * Called by the home screen on every click. The code says nothing of what it should do and
     * nothing reads an effect of it, so it does nothing.
     */
    public static void notifyClick() {
    }

    public static void logout() {
        UserBeen user = getCurrentUser();
        if (user != null) {
            // The user is a detached copy, so setState alone changes nothing stored;
            // copyToRealmOrUpdate inside the transaction writes it over the stored user with the
            // same primary key.
            App.getRealm().beginTransaction();
            user.setState(1);
            App.getRealm().copyToRealmOrUpdate(user);
            App.getRealm().commitTransaction();
            currentUser = null;
        }
    }

	public static void logoutAndNavigateLogin(){
		logout();
        Intent intent = new Intent(App.appContext, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(intent);
	}

    private static int cachedVersionCode = -1;

    private static String cachedVersionName = "";

    //得到版本号
    public static String getVersionName() {
        String versionName;
        // An empty cache triggers a PackageManager lookup; if that fails, the empty name is
        // returned and the lookup runs again on the next call.
        if (!TextUtils.isEmpty(cachedVersionName)) {
            versionName = cachedVersionName;
        } else {
            PackageManager packageManager = App.appContext.getApplicationContext().getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(App.appContext.getPackageName(), 0);
                cachedVersionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            versionName = cachedVersionName;

        }
        return versionName;
    }

}
