/*
 * Stand-in for the Umeng push message handler (com.umeng.message.UmengMessageHandler); the served
 * push AAR needs native code and Umeng's servers. No push arrives on this machine; a message
 * handed in is shown as a plain notification (title and text) whose tap goes, as the SDK's does,
 * through NotificationProxyBroadcastReceiver to the app's click handler; a custom message is ignored.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static final String CHANNEL_ID = "umeng_push";

    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, notificationId(msg),
                        new Intent(context, NotificationProxyBroadcastReceiver.class)
                                .putExtra(NotificationProxyBroadcastReceiver.EXTRA_BODY, msg.getRaw().toString()),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId(msg), notification);
    }

    private static int notificationId(UMessage msg) {
        return msg.msg_id == null ? 0 : msg.msg_id.hashCode();
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
