/*
 * Opens the PT booking screen directly with the intent extras the home banner passes, books the
 * day's first free slot, then swaps a booked slot of the next day for another, checking the
 * server's stored "pt_bookings" after each step. Steps depend on their order: each count check
 * builds on the bookings left by the step before, and the last part adds another member's booking
 * to the same slot. The screen's static calendarPosition is read to see which booking a release
 * picked and that it is reset once the replacement is booked.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.PTSessionBookingActivity;
import com.cymeno.fitway.customer.binding.CircleAvatarCardBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;
import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** PT sessions of a bought pack: book a slot of the day, and swap a booked slot for another. */
@RunWith(RobolectricTestRunner.class)
public class PtSessionBookingJobTest {

    /**
     * Waits until the list has position + 1 rows, then returns that row's binding so the test can
     * read and press its title, goal, footer and weight views.
     */
    private static CircleAvatarCardBinding row(RecyclerView list, int position) throws Exception {
        return DataBindingUtil.getBinding(ClubsSession.waitForRows(list, position + 1).findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Rereads the stored bookings up to 30 times, 100 ms apart, until exactly count are held; if
     * time runs out it returns the last list read, whatever its length.
     */
    private static JSONArray waitForBookings(int count) throws Exception {
        JSONArray stored = ApiServer.stored("pt_bookings");
        for (int i = 0; i < 30 && stored.length() != count; i++) {
            AppHarness.idle(100);
            stored = ApiServer.stored("pt_bookings");
        }
        return stored;
    }

    @Test
    public void slotIsBookedAndABookedSlotSwapped() throws Exception {
        ClubsSession.signIn(true);
        // The pack the PT status answer names (as the home banner hands it on).
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PTSessionBookingActivity.class)
                .putExtra("days", 14).putExtra("trainer_id", 31).putExtra("billId", 64).putExtra("pack_type", 1).putExtra("max_members", 1);
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent when the waits below begin.
        PTSessionBookingActivity activity = Robolectric.buildActivity(PTSessionBookingActivity.class, intent).setup().get();
        RecyclerView slots = ClubsSession.waitForRows(activity.findViewById(R.id.recyclerView), 2);
        AppHarness.idle(300);
        String shown = TrainersSession.texts(activity.getWindow().getDecorView());
        // One booking is stored before the test books anything, so the status starts at 1 of 8.
        assertTrue(shown, shown.contains("Sessions booked : 1/8"));
        CircleAvatarCardBinding first = row(slots, 0);
        assertEquals("07:00 to 08:00", first.goalText.getText().toString());
        // The title view is the control that books a free slot, so it has to accept clicks.
        assertTrue(first.titleText.isClickable());
        // A free slot offers neither Cancel nor Join.
        assertTrue(first.footerText.getVisibility() == View.GONE && first.weightText.getVisibility() == View.GONE);

        first.titleText.performClick();
        // Waits for two bookings, the one held beforehand and the new one; the new booking is read
        // at index 1.
        JSONObject booking = waitForBookings(2).getJSONObject(1);
        AppHarness.idle(800);
        // Slot 201 is the first row's slot, the trainer and bill ids match the intent extras, and
        // the date is today's because the screen opens on the current day.
        assertEquals(201, booking.getInt("slotId"));
        assertEquals(31, booking.getInt("trainerId"));
        assertEquals(64, booking.getInt("billId"));
        assertEquals(LocalDate.now().toString(), booking.getString("bookingDate"));
        // The PT status counts the member's stored bookings.
        shown = TrainersSession.texts(activity.getWindow().getDecorView());
        // The count shown rises from 1 to 2 once the new booking is stored.
        assertTrue(shown, shown.contains("Sessions booked : 2/8"));

        // Tomorrow holds the member's booking of slot 203: releasing it asks for a replacement slot.
        ((HorizontalCalendarView) activity.findViewById(R.id.calendarView)).getCell(1).performClick();
        AppHarness.idle(1000);
        // Tomorrow's first row is the member's own booking: it shows the footer control for
        // releasing and hides the title control for booking.
        CircleAvatarCardBinding mine = row(slots, 0);
        assertEquals(View.VISIBLE, mine.footerText.getVisibility());
        assertEquals(View.GONE, mine.titleText.getVisibility());
        mine.footerText.performClick();
        // Pressing release records the released booking's id, 301, in the static calendarPosition
        // before any replacement is picked.
        assertEquals(301, PTSessionBookingActivity.calendarPosition);
        AppHarness.idle(1000);
        // The second row of tomorrow is picked as the replacement, which books slot 204.
        row(slots, 1).titleText.performClick();
        AppHarness.idle(1000);
        JSONArray stored = ApiServer.stored("pt_bookings");
        // The released booking goes and the replacement slot is booked in its place.
        assertEquals(2, stored.length());
        assertFalse(stored.toString().contains("\"id\":301"));
        assertEquals(204, stored.getJSONObject(1).getInt("slotId"));
        // calendarPosition is back to 0 once the swap completes.
        assertEquals(0, PTSessionBookingActivity.calendarPosition);

        // Another member books the same slot after the member: releasing it still picks the member's own booking.
        ApiRequest.post(activity, NetworkUtils2.bookOnlinePtUrl, new JSONObject().put("userId", 8).put("slotId", 204).put("trainerId", 31)
                .put("billId", 65).put("bookingDate", LocalDate.now().plusDays(1).toString()), null);
        // Waits for the other member's booking to be stored, making three, before tomorrow's slots
        // are reloaded.
        waitForBookings(3);
        ((HorizontalCalendarView) activity.findViewById(R.id.calendarView)).getCell(1).performClick();
        AppHarness.idle(1000);
        // Row 1 is slot 204 again, now booked twice; its release must pick the member's booking,
        // not the other member's later one.
        row(slots, 1).footerText.performClick();
        // stored was read before the third booking was added, so its index 1 holds the member's
        // replacement booking, whose id must be the one picked.
        assertEquals(stored.getJSONObject(1).getInt("id"), PTSessionBookingActivity.calendarPosition);
    }
}
