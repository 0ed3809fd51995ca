/*
 * Stand-in for the push server, which can't be had here: deliver, revoke and click play its part
 * for this device's TIMPushManager, and REPORTS keeps the reports the SDK sent it. A delivery posts
 * a notification unless posting in the foreground is disabled; a revoke takes it back.
 */
package com.tencent.qcloud.tim.push;

import android.app.ActivityThread;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TIMPushServer {
    private static final String CHANNEL_ID = "timpush_default";
    public static final List<Map<String, Object>> REPORTS = new CopyOnWriteArrayList<>();

    public static void deliver(TIMPushMessage message) {
        TIMPushManager push = TIMPushManager.getInstance();
        if (push.postInForeground) {
            NotificationManager notifications = TIMPushManager.notifications();
            notifications.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            notifications.notify(message.messageID, 0,
                    new Notification.Builder(ActivityThread.currentApplication(), CHANNEL_ID)
                            .setSmallIcon(android.R.drawable.stat_notify_chat)
                            .setContentTitle(message.title)
                            .setContentText(message.desc)
                            .build());
        }
        for (TIMPushListener listener : push.listeners) {
            listener.onRecvPushMessage(message);
        }
    }

    public static void revoke(TIMPushMessage message) {
        TIMPushManager.notifications().cancel(message.messageID, 0);
        for (TIMPushListener listener : TIMPushManager.getInstance().listeners) {
            listener.onRevokePushMessage(message.messageID);
        }
    }

    public static void click(TIMPushMessage message) {
        TIMPushManager push = TIMPushManager.getInstance();
        push.clickedExt = message.ext;
        for (TIMPushListener listener : push.listeners) {
            listener.onNotificationClicked(message.ext);
        }
    }
}
