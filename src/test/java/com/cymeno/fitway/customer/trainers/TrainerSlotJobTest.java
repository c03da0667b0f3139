/*
 * Two tests of the trainer meeting screen, opened directly with a trainer model in the intent
 * extras. The first lists the picked day's meetings, then walks the booking dialog through its
 * checks in order (booking type, then date, then wallet) and reads the meeting room the server
 * stored. The second points the by-day request at a closed port, moves the date picker to
 * tomorrow, and checks that the list both empties and sends one change notice although the request
 * fails.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.BookTrainerSlotActivity;
import com.cymeno.fitway.customer.binding.SelectionListBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** A trainer's meeting rooms of the picked day, and a meeting requested and paid from the wallet balance. */
@RunWith(RobolectricTestRunner.class)
public class TrainerSlotJobTest {

    @Test
    public void meetingsOfTheDayAreListedAndAMeetingRequested() throws Exception {
        ClubsSession.signIn(true);
        // A Measurement carries the trainer here: its index 31 returns later as the first user of
        // the stored room, and its description holds a JSON schedule with every weekday flag,
        // day_0 to day_6, set to 1 and hours from 07:00 to 09:00.
        Measurement trainer = new Measurement();
        trainer.setIndex(31);
        trainer.setCode("Nisha Kapoor");
        trainer.setGroup("");
        trainer.setDescription("[{\"day_0\":1,\"day_1\":1,\"day_2\":1,\"day_3\":1,\"day_4\":1,\"day_5\":1,\"day_6\":1,"
                + "\"open_time\":\"07:00:00\",\"close_time\":\"09:00:00\"}]");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BookTrainerSlotActivity.class).putExtra("trainer", trainer);
        // setup() runs create, start and resume, so the first day's meetings are requested while
        // the activity starts.
        BookTrainerSlotActivity activity = Robolectric.buildActivity(BookTrainerSlotActivity.class, intent).setup().get();
        // The 1500 ms of idle time lets the day's meetings arrive before the list is laid out.
        AppHarness.idle(1500);
        RecyclerView meetings = ClubsSession.waitForRows(activity.findViewById(R.id.meetingRecyclr), 1);
        assertTrue(TrainersSession.texts(meetings), TrainersSession.texts(meetings).contains("Form check"));

        activity.findViewById(R.id.bookSlotBtn).performClick();
        // getLatestDialog returns the dialog the click just showed; its form binding is found from
        // the profileTop view inside it.
        Dialog booking = ShadowDialog.getLatestDialog();
        SelectionListBinding form = androidx.databinding.DataBindingUtil.findBinding(booking.findViewById(R.id.profileTop));
        // The wallet checkbox text shows the member's balance, so it is filled before any booking
        // is made.
        assertEquals("INR 1500 wallet balance", form.selectCheck.getText().toString());

        // Pressing the date row before a type is chosen is refused with a toast, so the type has
        // to be picked first.
        form.rowSubtitle.performClick();
        assertEquals("Please Select Booking Type", ShadowToast.getTextOfLatestToast());
        form.rowTitle.performClick();
        android.app.AlertDialog types = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the list dialog's first booking type; the idle time lets the choice reach the
        // form's title row.
        types.getListView().performItemClick(null, 0, 0);
        AppHarness.idle(200);
        assertEquals("Video consultation", form.rowTitle.getText().toString());
        // Opening the date picker and confirming its preset date fills the date row; that text is
        // compared later with the stored workingDate.
        form.rowSubtitle.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle(200);

        // Booking while the wallet box is unchecked is refused with a toast.
        form.firstButton.performClick();
        assertEquals("Please select wallet for payment", ShadowToast.getTextOfLatestToast());
        form.selectCheck.setChecked(true);
        form.firstButton.performClick();
        // rooms starts empty, so the loop below always rereads the server at least once and stops
        // as soon as a room is stored, or after 30 tries.
        JSONArray rooms = new JSONArray();
        for (int i = 0; i < 30 && rooms.length() == 0; i++) {
            AppHarness.idle(100);
            rooms = ApiServer.stored("meeting_rooms");
        }
        JSONObject room = rooms.getJSONObject(0);
        assertEquals("Video consultation", room.getString("name"));
        assertEquals(1, room.getInt("meetingDescId"));
        assertEquals(form.rowSubtitle.getText().toString(), room.getString("workingDate"));
        // The room's users list the trainer first, user 31, then the signed-in member, user 7.
        assertEquals(31, room.getJSONArray("users").getJSONObject(0).getInt("userId"));
        assertEquals(7, room.getJSONArray("users").getJSONObject(1).getInt("userId"));
    }

    @Test
    public void anotherDayTellsTheListItsRowsAreGoneEvenWhenItsRequestFails() throws Exception {
        ClubsSession.signIn(true);
        // Only the index is set here; no name, group or schedule is given.
        Measurement trainer = new Measurement();
        trainer.setIndex(31);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BookTrainerSlotActivity.class).putExtra("trainer", trainer);
        BookTrainerSlotActivity activity = Robolectric.buildActivity(BookTrainerSlotActivity.class, intent).setup().get();
        AppHarness.idle(1500);
        RecyclerView meetings = ClubsSession.waitForRows(activity.findViewById(R.id.meetingRecyclr), 1);
        // A one-element array lets the anonymous observer count onChanged calls, since an inner
        // class cannot assign a captured local variable.
        int[] told = {0};
        meetings.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { told[0]++; }
        });
        // The URL is a static field shared with every later test, so it is saved here and put back
        // in finally.
        String url = NetworkUtils2.meetingRoomsByDay;
        // No server answers on port 1, so the request ends in a network error.
        NetworkUtils2.meetingRoomsByDay = "http://127.0.0.1:1/meeting/roomsByDay";
        try {
            ((HorizontalPicker) activity.findViewById(R.id.datePicker)).setDate(new DateTime().plusDays(1));
            // Idles 1000 ms after the date change so the failing request has time to end.
            AppHarness.idle(1000);
            // No rows remain and exactly one change notice arrived: the old day's rows were
            // cleared and the list told so, even though the new day's request failed.
            assertEquals(0, meetings.getAdapter().getItemCount());
            assertEquals(1, told[0]);
        } finally {
            NetworkUtils2.meetingRoomsByDay = url;
        }
    }
}
