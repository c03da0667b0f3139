/*
 * Posts a Notification carried inside the broadcast intent, under the id also carried in the
 * intent, after making sure the notification channel exists on Android 8.0 and above.
 */
package com.cymeno.fitway.customer.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class MyNotificationPublisher extends BroadcastReceiver {

    /**
     * Extra keys shared with senders such as AlarmNotificationService, which fill them before
     * scheduling the broadcast.
     */
    public static String notificationIdKey = "notification-id";
    public static String notificationKey = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = intent.getParcelableExtra(notificationKey);

        // Channel "10001" matches the channel id set on notifications built by
        // AlarmNotificationService; creating a channel that already exists does not add a second
        // one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Falls back to id 0 when the extra is absent; a later notification with the same id
        // replaces the earlier one.
        int notificationId = intent.getIntExtra(notificationIdKey, 0);
        notificationManager.notify(notificationId, notification);

    }
}
