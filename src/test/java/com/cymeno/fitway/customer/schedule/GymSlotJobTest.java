/*
 * Drives the club member screen under Robolectric and checks its slot list against the
 * "gym_hour_bookings" store that ApiServer exposes. After signing in and waiting for two slot
 * rows, it checks how a free slot and the member's own booking are drawn. It then books the free
 * slot and cancels the member's booking. The count read just before booking anchors both store
 * checks: the new booking is expected at that index, and cancelling is expected to bring the count
 * back to it.
 */
package com.cymeno.fitway.customer.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ClubMemberActivity;
import com.cymeno.fitway.customer.binding.CircleAvatarCardBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Gym hours: today's slots of the member's club, booked and cancelled from the club screen. */
@RunWith(RobolectricTestRunner.class)
public class GymSlotJobTest {

    /**
     * Returns the data binding of the row at an adapter position. The position needs a laid-out
     * view holder, because findViewHolderForAdapterPosition returns null for rows that are not
     * laid out, and this call would then throw.
     */
    private static CircleAvatarCardBinding row(RecyclerView list, int position) {
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Reads the store at most 30 times, calling AppHarness.idle(100) between reads. It returns the
     * last array read whether or not the count was reached, so a miss only shows up in the
     * caller's indexing or contains checks.
     */
    private static JSONArray waitForBookings(int count) throws Exception {
        JSONArray stored = ApiServer.stored("gym_hour_bookings");
        for (int i = 0; i < 30 && stored.length() != count; i++) {
            AppHarness.idle(100);
            stored = ApiServer.stored("gym_hour_bookings");
        }
        return stored;
    }

    @Test
    public void slotIsBookedAndOwnBookingCancelled() throws Exception {
        ClubsSession.signIn(true);
        ClubMemberActivity activity = Robolectric.buildActivity(ClubMemberActivity.class).setup().get();
        AppHarness.idle(500);
        RecyclerView slots = ClubsSession.waitForRows(activity.findViewById(R.id.slot_recycler_view), 2);
        assertEquals(2, slots.getAdapter().getItemCount());

        // A free slot offers booking; the member's own booking shows its place and a cancel action.
        CircleAvatarCardBinding free = row(slots, 0);
        CircleAvatarCardBinding mine = row(slots, 1);
        assertEquals("06:00 to 07:00", free.goalText.getText().toString());
        assertEquals(View.VISIBLE, free.titleText.getVisibility());
        assertEquals(View.GONE, free.footerText.getVisibility());
        assertEquals("2 booked of 2", mine.ageText.getText().toString());
        assertEquals(View.VISIBLE, mine.footerText.getVisibility());
        // Place 3 of a 2-member slot is the first on the waiting list.
        assertEquals("WaitList Id :1", mine.subtitleText.getText().toString());

        // The new booking is expected to be appended at exactly this index. For example, with 1
        // stored before the click, the booking is element 1 and waitForBookings waits for 2.
        int before = ApiServer.stored("gym_hour_bookings").length();
        free.titleText.performClick();
        JSONArray stored = waitForBookings(before + 1);
        // Waits a little longer after the store changes so the slot list can reload before its row
        // text is read.
        AppHarness.idle(800);
        JSONObject booking = stored.getJSONObject(before);
        assertEquals(111, booking.getInt("slotId"));
        assertEquals(7, booking.getInt("userId"));
        assertEquals("06:00:00", booking.getString("openTime"));
        // The slot counts the booking it now holds.
        assertEquals("1 booked of 10", row(ClubsSession.waitForRows(slots, 2), 0).ageText.getText().toString());

        // The row is looked up again after waitForRows rather than reusing mine, since that
        // binding belongs to the holder shown before the booking.
        row(ClubsSession.waitForRows(slots, 2), 1).footerText.performClick();
        // Cancelling brings the count back to its value before booking. Booking 401 must be gone
        // and booking 400 must remain.
        stored = waitForBookings(before);
        assertFalse(stored.toString().contains("\"id\":401"));
        assertTrue(stored.toString().contains("\"id\":400"));
    }
}
