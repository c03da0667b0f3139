package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.MeetingsActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Meetings of the day from the API stand-in; joining one opens the video call in its room; an answer shows after the reload. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MeetingsJobTest {

    /** Settings -> Calendar, as the app opens the meetings; the day's list once loaded. */
    private static MeetingsActivity open() throws Exception {
        TrainersSession.signIn();
        // The phone's clock reads the time of day, as a phone's does (Robolectric's starts in 1970).
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.calendar_option).performClick();
        return Robolectric.buildActivity(MeetingsActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void joiningAMeetingStartsItsCall() throws Exception {
        // The seeded meeting shows once.
        MeetingsActivity activity = open();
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

    @Test
    public void aMeetingAnswerShowsWhenTheDayIsLoadedAgain() throws Exception {
        MeetingsActivity activity = open();
        assertEquals("Approved", answer(activity, 0, "Approved"));
        // No, then Maybe: each reloads the day, and the meeting carries the member's answer.
        assertEquals("Rejected", answer(activity, R.id.no, "Rejected"));
        assertEquals("Pending", answer(activity, R.id.maybe, "Pending"));
        JSONObject stored = ApiServer.stored("meeting_requests").getJSONObject(0);
        assertEquals(91, stored.getInt("meetingId"));
        assertEquals("0", stored.getString("meetingStatus"));
    }

    @Test
    public void anotherDayTellsTheListItsRowsAreGoneEvenWhenItsRequestFails() throws Exception {
        MeetingsActivity activity = open();
        RecyclerView meetings = TrainersSession.waitForRows(activity.findViewById(R.id.meetingRecycler), 1);
        int[] told = {0};
        meetings.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { told[0]++; }
        });
        String url = NetworkUtils2.meetingRoomsByDayUrl;
        // No server answers on port 1, so the request ends in a network error.
        NetworkUtils2.meetingRoomsByDayUrl = "http://127.0.0.1:1/meeting/roomsByDay";
        try {
            ((HorizontalPicker) activity.findViewById(R.id.datePicker)).setDate(new DateTime().plusDays(1));
            AppHarness.idle(1000);
            assertEquals(0, meetings.getAdapter().getItemCount());
            assertEquals(1, told[0]);
        } finally {
            NetworkUtils2.meetingRoomsByDayUrl = url;
        }
    }

    /** Taps that answer on "Form check" (0: none) and waits for its row to show the status expected. */
    private static String answer(MeetingsActivity activity, int button, String expected) throws Exception {
        RecyclerView meetings = TrainersSession.waitForRows(activity.findViewById(R.id.meetingRecycler), 1);
        if (button != 0) meetings.findViewHolderForAdapterPosition(0).itemView.findViewById(button).performClick();
        String status = "";
        for (int i = 0; i < 40 && !expected.equals(status); i++) {
            AppHarness.idle(100);
            RecyclerView.ViewHolder row = TrainersSession.waitForRows(activity.findViewById(R.id.meetingRecycler), 1).findViewHolderForAdapterPosition(0);
            status = row == null ? "" : ((TextView) row.itemView.findViewById(R.id.status)).getText().toString();
        }
        return status;
    }
}
