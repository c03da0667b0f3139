/*
 * Exercises push handling and the live-session reminder under Robolectric. Each call test first
 * writes a callStatus under PTSession/<room> in Firebase, then delivers a message to
 * MyFirebaseMessagingService. It reads what was started and posted from the application and
 * notification shadows; the outcome follows the stored status, as the four call cases show. The
 * reminder test starts AlarmNotificationService, takes the alarm it scheduled and hands that
 * alarm's intent straight to MyNotificationPublisher.
 */
package com.cymeno.fitway.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cymeno.fitway.customer.activities.CallerScreenActivity;
import com.cymeno.fitway.customer.firebase.MyFirebaseMessagingService;
import com.cymeno.fitway.customer.receivers.MyNotificationPublisher;
import com.cymeno.fitway.customer.services.AlarmNotificationService;
import com.cymeno.fitway.customer.services.PlayRingtoneService;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Push messages and the live-session reminder. */
@RunWith(RobolectricTestRunner.class)
public class CorePushTest {

    /**
     * The status is written before the message arrives. Writing null leaves the node without a
     * value, which is the case the fourth test needs.
     */
    private static void callFromTrainer(String room, String status) {
        FirebaseDatabase.getInstance().getReference("PTSession").child(room).child("callStatus").setValue(status);
        // The body is a JSON string with the room id, an empty profile picture and the trainer's
        // name, which later appears as the name extra.
        RemoteMessage message = new RemoteMessage.Builder("trainer@fcm")
                .addData("body", "{\"roomId\":\"" + room + "\",\"trainerProfilePic\":\"\",\"Trainer_Name\":\"Ravi\"}")
                .build();
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        // Idling runs what the service posted to the main looper, so activities, services and
        // notifications are in place when the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification onlyNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Fails unless exactly one notification is posted, so each test sees only the one its call
        // produced.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0);
    }

    @Test
    public void trainerCallOpensCallScreenAndRings() {
        Application app = RuntimeEnvironment.getApplication();
        callFromTrainer("room-1", "calling");
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(CallerScreenActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("room-1", screen.getStringExtra("roomId"));
        assertEquals(PlayRingtoneService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Incoming video call", onlyNotification().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tappingTheCallNotificationOpensTheCallsRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        callFromTrainer("room-4", "calling");
        // Started activities form a queue; this drops the call screen so the next read returns the
        // activity the notification's tap starts.
        shadowOf(app).getNextStartedActivity();
        onlyNotification().contentIntent.send();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals("room-4", screen.getStringExtra("roomId"));
        assertEquals("Ravi", screen.getStringExtra("name"));
    }

    @Test
    public void endedCallLeavesMissedCallNotification() {
        Application app = RuntimeEnvironment.getApplication();
        callFromTrainer("room-2", "stop");
        // With status stop no call screen opens; a missed-call notification is posted instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Missed video call", onlyNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void callPushBeforeItsStatusOpensTheCallOnceWritten() {
        Application app = RuntimeEnvironment.getApplication();
        callFromTrainer("room-3", null);
        // With no status stored yet, nothing opens until the status is written below.
        assertNull(shadowOf(app).getNextStartedActivity());
        FirebaseDatabase.getInstance().getReference("PTSession").child("room-3").child("callStatus").setValue("calling");
        // The later write alone opens the call screen, so the app keeps watching the status after
        // the message has been handled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallerScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveSessionReminderIsScheduledThenPosted() {
        Application app = RuntimeEnvironment.getApplication();
        // startCommand takes flags 0 and start id 1.
        Robolectric.buildService(AlarmNotificationService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm is never fired. The intent saved in its PendingIntent goes straight to the
        // receiver, as the alarm would deliver it.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new MyNotificationPublisher().onReceive(app, fired);
        assertEquals("Live Session Reminder", onlyNotification().extras.getString(Notification.EXTRA_TITLE));
    }
}
