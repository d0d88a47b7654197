// Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig: how a new message is announced in the
// status bar (target screen, icon, colour, sound, LED, ring and vibrate).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int notificationColor;
    public String notificationSound;
    public boolean notificationFolded;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean ring;
    public boolean vibrate;
}
