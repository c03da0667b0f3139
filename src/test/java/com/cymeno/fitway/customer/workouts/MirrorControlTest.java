/*
 * Drives the mirror-control screen through its buttons and checks the command value written to the
 * realtime database after each tap. A value listener on the gym's videoControll child is attached
 * before the screen starts, and it copies every change into the shared field control. Each tap is
 * followed by draining the main looper so that the listener's callback has run before the
 * assertion reads the field. The last step checks that closing removes the value and finishes the
 * screen.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cymeno.fitway.customer.activities.MirrorControlActivity;
import com.cymeno.fitway.mycfitness.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Mirror control: the remote writes play/pause, next and previous commands under the gym's
 * BarcodeMirrorVideo node of the realtime database, and clears the node on close.
 */
@RunWith(RobolectricTestRunner.class)
public class MirrorControlTest {
    /**
     * Last value the listener saw; DataSnapshot.getValue gives null once the node has no data,
     * which the close step relies on.
     */
    Object control;

    @Test
    public void buttonsWriteCommandsForTheMirrorAndCloseClearsThem() {
        // Attached before the activity is built so that no write is missed; the child "g1" must
        // match the gymId extra passed to the screen below.
        FirebaseDatabase.getInstance().getReference("BarcodeMirrorVideo").child("g1").child("videoControll")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The stored object is kept as-is, so the assertions compare it against
                        // strings.
                        control = snapshot.getValue();
                    }

                    // A cancelled listen leaves control unchanged, so it shows up as a failed
                    // assertion rather than an exception.
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MirrorControlActivity.class)
                .putExtra("gymId", "g1").putExtra("programName", "Treadmill HIIT").putExtra("imageUrl", "");
        // setup runs create, start and resume, so the button views exist and can be clicked.
        ActivityController<MirrorControlActivity> controller = Robolectric.buildActivity(MirrorControlActivity.class, intent).setup();
        MirrorControlActivity activity = controller.get();

        // The same view toggles: the first tap is expected to store "1", and the second tap "2".
        activity.findViewById(R.id.image_top).performClick();   // pause
        // Idling runs the queued database callbacks, including onDataChange, before control is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", control);
        activity.findViewById(R.id.image_top).performClick();   // resume
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", control);
        activity.findViewById(R.id.check_image).performClick(); // next video
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", control);
        activity.findViewById(R.id.previous_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", control);

        activity.findViewById(R.id.image_bottom).performClick(); // close
        shadowOf(Looper.getMainLooper()).idle();
        // Closing deletes the value, so the listener reports null rather than a command.
        assertNull(control);
        // Besides clearing the node, the close button ends the activity.
        assertTrue(activity.isFinishing());
    }
}
