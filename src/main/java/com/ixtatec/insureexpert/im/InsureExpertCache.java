package com.ixtatec.insureexpert.im;

import android.content.Context;

import com.ixtatec.insureexpert.video.server.entity.RoomInfoEntity;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 云信相关的进程内缓存：上下文、当前云信帐号、点播token、通知栏配置和最近进入的直播间。
 * Everything here lives only as long as the process; nothing is persisted.
 */
public class InsureExpertCache {

    private static Context context;

    private static String account;

    private static String vodtoken;

    private static StatusBarNotificationConfig notificationConfig;

    private static RoomInfoEntity roomInfoEntity;

    public static void setContext(Context context) {
        InsureExpertCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The account the IM session is logged in with, the user's uuid. Null until a login.
     */
    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        InsureExpertCache.account = account;
    }

    public static void setVodtoken(String vodtoken) {
        InsureExpertCache.vodtoken = vodtoken;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        InsureExpertCache.notificationConfig = notificationConfig;
    }

    public static void setRoomInfoEntity(RoomInfoEntity roomInfoEntity) {
        InsureExpertCache.roomInfoEntity = roomInfoEntity;
    }
}
