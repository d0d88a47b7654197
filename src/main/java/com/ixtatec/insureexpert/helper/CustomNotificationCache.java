/*
 * Holds one process-wide list of received custom notifications, created lazily through the holder
 * class on first access to getInstance.
 */
package com.ixtatec.insureexpert.helper;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.LinkedList;
import java.util.List;

public class CustomNotificationCache {

    public static CustomNotificationCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 收到的自定义系统通知
     */
    private List<CustomNotification> notifications = new LinkedList<>();

    public static class InstanceHolder {
        public final static CustomNotificationCache instance = new CustomNotificationCache();
    }

    public void addNotification(CustomNotification notification) {
        // A null notification is ignored, and so is one already present by equals. New ones are
        // inserted at index 0, so the list runs newest first.
        if(notification != null && !this.notifications.contains(notification)) {
            notifications.add(0, notification);
        }
    }
}
