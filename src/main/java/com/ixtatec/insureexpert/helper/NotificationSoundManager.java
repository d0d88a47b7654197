/*
 * Adjusts a notification's sound, vibration and lights to the device ringer mode. Silent and
 * vibrate modes override sound directly. Normal mode follows the ring and vibrate choices held in
 * NotifySettings.
 */
package com.ixtatec.insureexpert.helper;

import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;

public class NotificationSoundManager {
    private NotifySettings settings = new NotifySettings();

    public void adjustNotification(Notification notification, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT: // 静音模式，无声音
                notification.sound = null;
                // The all-zero pattern gives a vibration of no length, so the notification stays
                // still in silent mode.
                notification.vibrate = new long[]{0, 0, 0, 0};
                break;
            case AudioManager.RINGER_MODE_VIBRATE: // 振动模式，无声音，有振动
                notification.sound = null;
                // Adds the vibrate default with OR, so any defaults already set on the
                // notification are kept.
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                break;
            case AudioManager.RINGER_MODE_NORMAL: // 响铃模式
                boolean ring = settings.isRingEnabled();
                boolean vibrate = settings.isVibrateEnabled();
                // Normal mode replaces defaults outright. If both ring and vibrate are off, none
                // of the branches runs and sound, vibrate and defaults stay as they were.
                if (ring && vibrate) {
                    notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
                } else if (ring) {
                    notification.vibrate = new long[]{0, 0, 0, 0};
                    notification.defaults = Notification.DEFAULT_SOUND;
                } else if (vibrate) {
                    notification.sound = null;
                    notification.defaults = Notification.DEFAULT_VIBRATE;
                }
                // Lights are enabled in normal mode whatever the ring and vibrate settings are.
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                break;
        }
    }
}
