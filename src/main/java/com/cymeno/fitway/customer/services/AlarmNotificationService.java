/*
 * Started service that, on each start command, builds a reminder notification and schedules an
 * alarm to post it ten seconds later through MyNotificationPublisher. The notification travels as
 * a parcelable extra inside the alarm's broadcast intent, and the publisher reads it back and
 * calls NotificationManager.notify.
 */
package com.cymeno.fitway.customer.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.receivers.MyNotificationPublisher;
import com.cymeno.fitway.mycfitness.R;

public class AlarmNotificationService  extends Service {




    /**
     * Builds the notification shown after the delay; tapping it opens MainActivity and dismisses
     * it.
     */
    private Notification buildNotification(String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default");

        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 and flags 0, so every call refers to the same activity pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(content);
        bigTextStyle.setBigContentTitle("Live Session Reminder");
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle("Live Session Reminder");
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        // Overrides the "default" channel passed to the builder so it matches the channel the
        // publisher creates.
        builder.setChannelId("10001");
        builder.setStyle(bigTextStyle);

        return builder.build();
    }

    private void scheduleNotification(Notification notification, int delay) {
        Intent notificationIntent = new Intent(this, MyNotificationPublisher.class);
        notificationIntent.putExtra(MyNotificationPublisher.notificationIdKey, 1);
        notificationIntent.putExtra(MyNotificationPublisher.notificationKey, notification);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras, so scheduling again replaces any pending alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Elapsed-realtime clock counts time spent asleep; with delay 10000 the alarm fires 10 s
        // after this call and can wake the device.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is used only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String notificationText = "Your  session will start at do not forget to take water";
        scheduleNotification(buildNotification(notificationText), 10000);
        Log.d("service","onstartCmd");
        // Returns the base Service default for the restart mode.
        return super.onStartCommand(intent, flags, startId);

    }
}
