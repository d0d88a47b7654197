/*
 * Stores the ring and vibrate choices in a private preferences file and pushes them to the NIM
 * status-bar notification settings. Each setter commits its value and then calls applyConfig.
 * applyConfig picks a base config from user preferences, then from the cache, then a fresh one. It
 * overwrites ring and vibrate, saves the result, and updates the NIM client.
 */
package com.ixtatec.insureexpert.helper;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.im.InsureExpertCache;
import com.ixtatec.insureexpert.im.config.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class NotifySettings {
    private SharedPreferences prefs = null;

    public NotifySettings() {
        prefs = App.appContext.getSharedPreferences("NotifySettings", Activity.MODE_PRIVATE);
    }

    public boolean isRingEnabled() {
        // Both flags default to false until a setter stores a value.
        return prefs.getBoolean("key_a", false);
    }

    public void setRingEnabled(boolean ring) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_a", ring);
        // commit writes synchronously, so applyConfig's reads just after it already see the new
        // value.
        editor.commit();
        applyConfig();
    }

    public void setVibrateEnabled(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_b", value);
        editor.commit();
        applyConfig();
    }

    public boolean isVibrateEnabled() {
        return prefs.getBoolean("key_b", false);
    }


    public void applyConfig() {
        // The user-preferences config comes first, then the cached config, and a new default
        // object only if both are null.
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config == null) {
            config = InsureExpertCache.getNotificationConfig();
        }
        if (config == null) {
            config = new StatusBarNotificationConfig();
        }

        // Only ring and vibrate are taken from these settings; the other fields of the chosen
        // config stay as they were.
        config.ring = isRingEnabled();
        config.vibrate = isVibrateEnabled();

        // 保存config
        UserPreferences.setStatusConfig(config);
        // 更新config
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        NIMClient.updateStatusBarNotificationConfig(config);
    }
}
