/*
 * Keeps the notification toggle, the message-ignore flag and a StatusBarNotificationConfig in the
 * "InsureExpert.UserPreferences" file. setStatusConfig writes the config as one JSON string, and
 * getStatusConfig rebuilds it field by field, so both must use the same key names. Every access
 * goes through InsureExpertCache.getContext, so InsureExpertCache.setContext must run before any
 * call here.
 */
package com.ixtatec.insureexpert.im.config.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixtatec.insureexpert.im.InsureExpertCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云信的用户设置：消息提醒开关、消息过滤开关和通知栏配置，保存在 SharedPreferences 中。
 */
public class UserPreferences {

    /**
     * Preference keys; renaming one makes any value saved under the old name unreachable.
     */
    private final static String KEY_NOTIFICATION_TOGGLE = "KEY_NOTIFICATION_TOGGLE";
    private final static String KEY_MSG_IGNORE = "KEY_MSG_IGNORE";
    private final static String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /**
     * Notifications are on until the user turns them off.
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * Off unless set, so the message filter in App lets everything through.
     */
    public static boolean getMsgIgnore() {
        return getSharedPreferences().getBoolean(KEY_MSG_IGNORE, false);
    }

    /**
     * The config saved by setStatusConfig, or null when none was saved yet or the saved text
     * cannot be read back.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        // The "" default plus the isEmpty check covers both a config never saved and one saved as
        // empty text.
        String text = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, "");
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        try {
            JSONObject json = new JSONObject(text);
            // The entrance activity is stored by class name. If that class can no longer be found,
            // notificationEntrance stays null and the other fields still load.
            String entrance = json.optString("notificationEntrance");
            if (!TextUtils.isEmpty(entrance)) {
                try {
                    config.notificationEntrance = Class.forName(entrance).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // optInt gives 0 for a missing key, so a config saved without a colour comes back with
            // notificationColor 0.
            config.notificationSmallIconId = json.optInt("notificationSmallIconId");
            config.notificationColor = json.optInt("notificationColor");
            // optString gives "" for a missing key; null keeps the SDK's own sound.
            config.notificationSound = json.has("notificationSound") ? json.getString("notificationSound") : null;
            config.ledARGB = json.optInt("ledARGB");
            config.ledOnMs = json.optInt("ledOnMs");
            config.ledOffMs = json.optInt("ledOffMs");
            // optBoolean gives false for a missing key, so ring, vibrate and folding default to
            // off.
            config.ring = json.optBoolean("ring");
            config.vibrate = json.optBoolean("vibrate");
            config.notificationFolded = json.optBoolean("notificationFolded");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        JSONObject json = new JSONObject();
        try {
            // Null entrance and sound are left out rather than written, and getStatusConfig turns
            // a missing key back into null.
            if (config.notificationEntrance != null) {
                json.put("notificationEntrance", config.notificationEntrance.getName());
            }
            json.put("notificationSmallIconId", config.notificationSmallIconId);
            json.put("notificationColor", config.notificationColor);
            if (config.notificationSound != null) {
                json.put("notificationSound", config.notificationSound);
            }
            json.put("ledARGB", config.ledARGB);
            json.put("ledOnMs", config.ledOnMs);
            json.put("ledOffMs", config.ledOffMs);
            json.put("ring", config.ring);
            json.put("vibrate", config.vibrate);
            json.put("notificationFolded", config.notificationFolded);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is saved even if a put above threw, in which case it holds only the fields
        // written before that point.
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, json.toString());
        // commit writes synchronously, so a getStatusConfig call right after this one reads the
        // new value.
        editor.commit();
    }

    /**
     * Looked up on each call rather than cached, and it needs the context already set in
     * InsureExpertCache.
     */
    private static SharedPreferences getSharedPreferences() {
        return InsureExpertCache.getContext().getSharedPreferences("InsureExpert.UserPreferences", Context.MODE_PRIVATE);
    }
}
