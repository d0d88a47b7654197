package com.ixtatec.insureexpert.receiver.leancloud;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.avos.avoscloud.AVOSCloud;
import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.helper.NotificationSoundManager;
import com.ixtatec.insureexpert.receiver.DispenseInfoReceiver;
import com.ixtatec.insureexpert.tools.LogUtils;

import org.json.JSONObject;

/**
 * 处理推送消息
 *
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            JSONObject data = new JSONObject(intent.getExtras().getString("com.avos.avoscloud.Data"));
            LogUtils.debug("收到推送：" + data);
            String pushContent = data.getString("alert");
            String url = data.getString("url");
            // Pushes whose url uses any other scheme are parsed but produce neither a broadcast
            // nor a notification.
            if (url.startsWith("defdzj://")) {
                dispenseInfoReceiver(url, context);
                showNotification(pushContent, url, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取信息接收器
     */
    private void dispenseInfoReceiver(String url, Context context){
        // A local broadcast stays inside this app. The link becomes the intent's data, where
        // DispenseInfoReceiver reads its query parameters.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(DispenseInfoReceiver.ACTION_DISPENSE_INFO, Uri.parse(url)));
    }

    /**
     * 新建通知
     */
    private void showNotification(String content, String action, Context context){
        // Tapping the notification fires ACTION_VIEW on the link, so it opens whichever activity
        // handles that scheme.
        Intent resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));

        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                AVOSCloud
                        .applicationContext, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                AVOSCloud.applicationContext).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(AVOSCloud.applicationContext.getResources().getString(R.string.app_name))
                .setContentText(content).setTicker(content);
        notificationBuilder.setContentIntent(resultPendingIntent);
        notificationBuilder.setAutoCancel(true);

        Notification notification = notificationBuilder.build();
        NotificationManager manager = (NotificationManager) AVOSCloud.applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE);

        NotificationSoundManager notificationSoundManager = new NotificationSoundManager();
        // The helper changes the notification after build and before notify, so its settings apply
        // to the posted notification.
        notificationSoundManager.adjustNotification(notification, context);
        // With a fixed id, each new push replaces the notification already shown instead of adding
        // another.
        manager.notify(10086, notification);
    }


}
