/*
 * Tests the group-classes flow against data held by ApiServer. signedInClasses signs in and
 * returns the GroupClassFragment, whose dateListener the tests call directly to load a day.
 * bookings opens Settings, follows the booking option and returns the texts of the bookings list.
 * The main test books today's first class paid from the wallet, checks the request and the wallet
 * balance in ApiServer's stored collections, and reopens the class to see it confirmed. It then
 * checks the bookings list, cancels through the dialog and confirms the booking is gone. Each step
 * depends on the state left by the one before.
 */
package com.cymeno.fitway.customer.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.GroupClassesActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Calendar;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Group classes: today's classes from the stand-in, a paid class booked from the wallet, listed in Settings → Bookings, then cancelled. */
@RunWith(RobolectricTestRunner.class)
public class GroupClassJobTest {

    /** Settings → Bookings: the texts of the member's bookings list. */
    private static String bookings() throws Exception {
        // A new SettingActivity is built on each call, so each call reads the bookings afresh
        // after the idle below.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.booking_option).performClick();
        Activity screen = AppHarness.follow(settings, 3);
        AppHarness.idle(1000);
        return ClubsSession.texts(ClubsSession.waitForRows(screen.findViewById(R.id.booking_recycler), 0));
    }

    /** The signed-in member's group-classes screen, as its fragment. */
    private static GroupClassFragment signedInClasses() throws Exception {
        ClubsSession.signIn(true);
        GroupClassesActivity activity = Robolectric.buildActivity(GroupClassesActivity.class).setup().get();
        AppHarness.idle(1500);
        // The fragment is taken as the first one in the manager, so the cast fails if another
        // fragment is added ahead of it.
        return (GroupClassFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The calendar strip hands over the picked day at the time of day: that day's classes still show. */
    @Test
    public void dayPickedAtTheTimeOfDayShowsItsClasses() throws Exception {
        GroupClassFragment fragment = signedInClasses();
        // Calendar.getInstance() keeps the current time of day, unlike the midnight calendar in
        // the next test; in both cases today's INR 300 class must still show.
        fragment.dateListener.onDateSelected(Calendar.getInstance(), 0);
        String shown = ClubsSession.texts(ClubsSession.waitForRows(fragment.getView().findViewById(R.id.recycler_view), 1));
        assertTrue(shown, shown.contains("Session Cost : INR 300"));
    }

    @Test
    public void classOfTodayIsBookedFromTheWalletListedAndCancelled() throws Exception {
        GroupClassFragment fragment = signedInClasses();
        Calendar day = Calendar.getInstance();
        // Zeroing the hour, minute and second gives today at midnight; milliseconds are left as
        // they were.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        fragment.dateListener.onDateSelected(day, 2);
        RecyclerView classes = ClubsSession.waitForRows(fragment.getView().findViewById(R.id.recycler_view), 1);
        String shown = ClubsSession.texts(classes);
        assertTrue(shown, shown.contains("Session Cost : INR 300"));

        // Clicking the card_view inside the row opens the class dialog. The dialog appears
        // asynchronously, so the loop polls ShadowDialog up to 30 times at 100 ms.
        classes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 30 && dialog == null; i++) {
            AppHarness.idle(100);
            dialog = ShadowDialog.getLatestDialog();
        }
        // The extra idle lets the dialog settle its booked state before the visibility of unbook
        // is read.
        AppHarness.idle(800);
        // The class is not booked yet: no Cancel.
        assertFalse(dialog.findViewById(R.id.unbook).isShown());
        // Checking this box pays from the wallet, which the request below must show as isWallet 1.
        CheckBox wallet = dialog.findViewById(R.id.check);
        wallet.setChecked(true);
        dialog.findViewById(R.id.confirm).performClick();
        JSONArray booked = new JSONArray();
        // Polls ApiServer's class_booking_requests for about 3 seconds until a booking appears;
        // getJSONObject(0) throws if none arrived.
        for (int i = 0; i < 30 && booked.length() == 0; i++) {
            AppHarness.idle(100);
            booked = ApiServer.stored("class_booking_requests");
        }
        JSONObject booking = booked.getJSONObject(0);
        // classId 71 and 300 paid must match the class that was listed, with its "INR 300" session
        // cost.
        assertEquals(71, booking.getInt("classId"));
        assertEquals(300, booking.getInt("amountPaid"));
        assertEquals(1, booking.getInt("isWallet"));

        // The wallet pays for it, and the class now shows as booked.
        AppHarness.idle(500);
        // A balance of 1200 after a 300 payment means the wallet started at 1500.
        assertEquals(1200, ApiServer.stored("wallets").getJSONObject(0).getInt("wallet_balance"));
        // Selecting the same day again reloads the classes so the card reflects the new booking.
        fragment.dateListener.onDateSelected(day, 2);
        classes = ClubsSession.waitForRows(fragment.getView().findViewById(R.id.recycler_view), 1);
        classes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        AppHarness.idle(800);
        dialog = ShadowDialog.getLatestDialog();
        shown = ClubsSession.texts(dialog.getWindow().getDecorView());
        // "Booking Id: 1" expects this to be the first booking stored in the test.
        assertTrue(shown, shown.contains("Booking Confirmed") && shown.contains("Booking Id: 1"));

        // Settings → Bookings lists it with its trainer, day and times; cancelled, it leaves the list.
        shown = bookings();
        // The expected date is LocalDate.now() in ISO form with the 18:00 - 19:00 slot, so the
        // check assumes the booking and the assertion fall on the same day.
        assertTrue(shown, shown.contains("Trainer : Neha Kapoor") && shown.contains("Booking date : " + LocalDate.now() + " (18:00 - 19:00)"));
        // The class dialog opened earlier is reused. Its unbook button asks for confirmation in an
        // AlertDialog, whose positive button is clicked next.
        dialog.findViewById(R.id.unbook).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls for about 3 seconds until ApiServer no longer holds the booking request.
        for (int i = 0; i < 30 && booked.length() > 0; i++) {
            AppHarness.idle(100);
            booked = ApiServer.stored("class_booking_requests");
        }
        shown = bookings();
        // The trainer's name must be absent from the freshly rebuilt bookings list once the
        // booking is cancelled.
        assertFalse(shown, shown.contains("Neha Kapoor"));
    }
}
