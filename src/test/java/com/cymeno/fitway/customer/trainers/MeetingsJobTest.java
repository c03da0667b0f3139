package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.MeetingsActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.mycfitness.R;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Meetings of the day from the API stand-in; joining one opens the video call in its room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MeetingsJobTest {

    @Test
    public void joiningAMeetingStartsItsCall() throws Exception {
        TrainersSession.signIn();
        // The phone's clock reads the time of day, as a phone's does (Robolectric's starts in 1970).
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Settings -> Calendar, as the app opens the meetings; the seeded meeting shows once.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.calendar_option).performClick();
        MeetingsActivity activity = Robolectric.buildActivity(MeetingsActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView meetings = TrainersSession.waitForRows(activity.findViewById(R.id.meetingRecycler), 2);
        assertEquals(TrainersSession.texts(meetings), 1, meetings.getAdapter().getItemCount());
        assertTrue(TrainersSession.texts(meetings), TrainersSession.texts(meetings).contains("Form check"));
        PhoneSizeLists.check(activity, meetings);

        // The meeting starts now: Join shows.
        android.view.View join = meetings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.joinBtn);
        assertEquals(android.view.View.VISIBLE, join.getVisibility());
        join.performClick();
        Intent call = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(JitsiMeetActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("fitway-room-91", call.getStringExtra(JitsiMeetActivity.EXTRA_ROOM));
    }
}
