package com.cymeno.fitway.customer.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.GroupClassesActivity;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Group classes: the day's classes from the stand-in, and a paid class booked from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class GroupClassJobTest {

    @Test
    public void classOfThePickedDayIsBookedFromTheWallet() throws Exception {
        ClubsSession.signIn(true);
        GroupClassesActivity activity = Robolectric.buildActivity(GroupClassesActivity.class).setup().get();
        AppHarness.idle(1500);
        GroupClassFragment fragment = (GroupClassFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.DECEMBER, 20, 0, 0, 0);
        fragment.dateListener.onDateSelected(day, 2);
        RecyclerView classes = ClubsSession.waitForRows(fragment.getView().findViewById(R.id.recycler_view), 1);
        String shown = ClubsSession.texts(classes);
        assertTrue(shown, shown.contains("Session Cost : INR 300"));

        classes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        Dialog dialog = null;
        for (int i = 0; i < 30 && dialog == null; i++) {
            AppHarness.idle(100);
            dialog = ShadowDialog.getLatestDialog();
        }
        AppHarness.idle(800);
        // The class is not booked yet: no Cancel.
        assertFalse(dialog.findViewById(R.id.unbook).isShown());
        CheckBox wallet = dialog.findViewById(R.id.check);
        wallet.setChecked(true);
        dialog.findViewById(R.id.confirm).performClick();
        JSONArray booked = new JSONArray();
        for (int i = 0; i < 30 && booked.length() == 0; i++) {
            AppHarness.idle(100);
            booked = ApiServer.stored("class_booking_requests");
        }
        JSONObject booking = booked.getJSONObject(0);
        assertEquals(71, booking.getInt("classId"));
        assertEquals(300, booking.getInt("amountPaid"));
        assertEquals(1, booking.getInt("isWallet"));

        // The wallet pays for it, and the class now shows as booked.
        AppHarness.idle(500);
        assertEquals(1200, ApiServer.stored("wallets").getJSONObject(0).getInt("wallet_balance"));
        fragment.dateListener.onDateSelected(day, 2);
        classes = ClubsSession.waitForRows(fragment.getView().findViewById(R.id.recycler_view), 1);
        classes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        AppHarness.idle(800);
        shown = ClubsSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Booking Confirmed") && shown.contains("Booking Id: 1"));
    }
}
