/*
 * Opens the live class list for segment 1 and works on its first three rows. Row 0 is booked
 * through its detail sheet, row 1 is cancelled through its sheet and a confirmation dialog, and
 * row 2 starts the stream activity directly. Each change is checked in the "live_bookings" store,
 * which goes from one entry to two and back to one. After each reload, the same row's sheet is
 * reopened to see whether it now offers Book or Cancel. Both helpers poll with AppHarness.idle,
 * because the sheet and the store update asynchronously.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.LiveSessiosActivity;
import com.cymeno.fitway.customer.activities.LiveStreamActivity;
import com.cymeno.fitway.customer.binding.AbstractCardItemBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Live classes of the day: book one, cancel a booked one (each then shows its new state), and a class on air opens its stream. */
@RunWith(RobolectricTestRunner.class)
public class LiveSessionsJobTest {

    /**
     * Clicks the row's details area and returns the first dialog that differs from the one shown
     * before the click. If no new dialog appears within 30 polls, it returns that earlier dialog,
     * or null if there was none.
     */
    private static Dialog open(RecyclerView list, int position) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        AbstractCardItemBinding row = DataBindingUtil.getBinding(
                ClubsSession.waitForRows(list, 3).findViewHolderForAdapterPosition(position).itemView);
        row.detailsLayout.performClick();
        Dialog dialog = before;
        for (int i = 0; i < 30 && dialog == before; i++) {
            AppHarness.idle(100);
            dialog = ShadowDialog.getLatestDialog();
        }
        return dialog;
    }

    private static JSONArray waitForBookings(int count) throws Exception {
        JSONArray stored = ApiServer.stored("live_bookings");
        for (int i = 0; i < 30 && stored.length() != count; i++) {
            AppHarness.idle(100);
            stored = ApiServer.stored("live_bookings");
        }
        return stored;
    }

    @Test
    public void classIsBookedAndABookedOneCancelled() throws Exception {
        ClubsSession.signIn(true);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveSessiosActivity.class).putExtra("segmentType", 1);
        LiveSessiosActivity activity = Robolectric.buildActivity(LiveSessiosActivity.class, intent).setup().get();
        RecyclerView list = ClubsSession.waitForRows(activity.findViewById(R.id.listView), 3);
        String shown = TrainersSession.texts(list);
        assertTrue(shown, shown.contains("Morning HIIT") && shown.contains("HIIT by Nisha Kapoor") && shown.contains("07:00 to 07:45"));

        Dialog sheet = open(list, 0);
        assertTrue(TrainersSession.texts(sheet.getWindow().getDecorView()).contains("Booking for HIIT"));
        sheet.findViewById(R.id.confirm).performClick();
        // Two entries are expected: the one already stored plus the new booking. The new booking
        // is read at index 1 and carries classId "81" as a string.
        JSONArray stored = waitForBookings(2);
        assertEquals("81", stored.getJSONObject(1).getString("classId"));
        // Confirming closes the sheet asynchronously, so the test waits for it before asserting
        // that it is gone.
        for (int i = 0; i < 30 && sheet.isShowing(); i++) AppHarness.idle(100);
        assertFalse(sheet.isShowing());
        // The reloaded list shows it booked: its sheet offers Cancel, not Book.
        AppHarness.idle(1000);
        // The sheet is opened again from the reloaded list, so it reflects the stored booking
        // rather than the old row data.
        sheet = open(list, 0);
        assertTrue(sheet.findViewById(R.id.unbook).isShown() && !sheet.findViewById(R.id.confirm).isShown());
        sheet.dismiss();

        // The booked class offers cancelling, after a confirmation.
        sheet = open(list, 1);
        sheet.findViewById(R.id.unbook).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the confirmation dialog is what starts the cancel.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Back to one entry, and no remaining entry may name class 82.
        stored = waitForBookings(1);
        assertFalse(stored.toString(), stored.toString().contains("\"classId\":82"));
        AppHarness.idle(1000);
        sheet = open(list, 1);
        assertTrue(sheet.findViewById(R.id.confirm).isShown() && !sheet.findViewById(R.id.unbook).isShown());
        sheet.dismiss();

        // A class on air opens the live stream.
        AbstractCardItemBinding live = DataBindingUtil.getBinding(
                ClubsSession.waitForRows(list, 3).findViewHolderForAdapterPosition(2).itemView);
        // The class on air opens the stream straight from its row, with no sheet. Both broadId and
        // sessionId come from class 83.
        live.detailsLayout.performClick();
        Intent stream = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveStreamActivity.class.getName(), stream.getComponent().getClassName());
        assertEquals("live-83", stream.getStringExtra("broadId"));
        assertEquals(83, stream.getIntExtra("sessionId", 0));
    }
}
