/*
 * Builds the incoming-call activity from an intent that carries a room, the id of the notification
 * to clear, and the caller's name and picture. Two notifications, under ids 5 and 6, are posted
 * before the activity is built. Each test presses one button and reads the outcome from
 * Robolectric shadows: the next started activity, the next stopped service, how many notifications
 * remain, and whether the screen is finishing. Notification 6 is the control that tells clearing
 * one id apart from clearing all of them.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.cymeno.fitway.customer.activities.CallerScreenActivity;
import com.cymeno.fitway.customer.services.PlayRingtoneService;
import com.cymeno.fitway.mycfitness.R;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The incoming-call screen a trainer's call push opens: answer joins the call's room, reject ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CallerScreenJobTest {

    /**
     * Posts notifications 5 and 6 on the "calls" channel before launching, so both are active when
     * the screen starts. Only 5 is passed on as notificationId.
     */
    private static CallerScreenActivity ring(String room) {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.notify(5, new NotificationCompat.Builder(app, "calls").setSmallIcon(R.drawable.trainer_new).setContentText("call").build());
        manager.notify(6, new NotificationCompat.Builder(app, "calls").setSmallIcon(R.drawable.trainer_new).setContentText("other").build());
        Intent intent = new Intent(app, CallerScreenActivity.class)
                .putExtra("roomId", room).putExtra("notificationId", 5).putExtra("name", "Nisha Kapoor").putExtra("profPic", "");
        return Robolectric.buildActivity(CallerScreenActivity.class, intent).setup().get();
    }

    @Test
    public void answeringJoinsTheCallRoom() {
        CallerScreenActivity screen = ring("room-31");
        assertTrue(TrainersSession.texts(screen.getWindow().getDecorView()).contains("Nisha Kapoor"));
        // Answering is expected to start the call activity with the room from the intent extra.
        screen.findViewById(R.id.accept).performClick();
        Intent call = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(JitsiMeetActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("room-31", call.getStringExtra(JitsiMeetActivity.EXTRA_ROOM));
        // Answering also stops the ringtone service; getNextStoppedService returns the earliest
        // stop request recorded.
        assertEquals(PlayRingtoneService.class.getName(), Shadows.shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        // Only this call's notification goes.
        assertEquals(1, Shadows.shadowOf(screen.getSystemService(NotificationManager.class)).size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rejectingEndsTheCallAndClearsNotifications() {
        CallerScreenActivity screen = ring("room-31");
        screen.findViewById(R.id.decline).performClick();
        // Rejecting starts no activity. Unlike answering, it removes both notifications, so the
        // count drops from 2 to 0.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals(0, Shadows.shadowOf(screen.getSystemService(NotificationManager.class)).size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callWithoutARoomCloses() {
        // An empty roomId is expected to finish the activity during setup, before any button is
        // pressed.
        assertTrue(ring("").isFinishing());
    }
}
