/*
 * Covers a trainer's PT packages under Robolectric in two tests. The first opens the packages
 * screen and checks the extras the first pack puts on the payment summary intent. The second runs
 * the whole journey from a launched Home: pay for the two-session pack from the wallet, see it in
 * Invoices, book today's slot from Home's package row, then open session booking from the last
 * banner and check it carries the newest bill's id. packageRow makes Home show again before
 * reading its rows, so the count it matches reflects bookings made up to that point.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.HomeSlotBookingActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.PTSessionBookingActivity;
import com.cymeno.fitway.customer.activities.PTrainerPackagesActivity;
import com.cymeno.fitway.customer.activities.TrainerPtPaymentSummaryActivity;
import com.cymeno.fitway.customer.binding.ActivityChooseBinding;
import com.cymeno.fitway.customer.binding.BookSlotsBinding;
import com.cymeno.fitway.customer.binding.HomeBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/**
 * A trainer's PT packages, grouped by type; picking one opens its payment summary, where it is paid from the wallet;
 * the bought pack is then the member's, booked from Home.
 */
@RunWith(RobolectricTestRunner.class)
public class PtPackagesJobTest {

    @Test
    public void packageOpensPaymentSummary() throws Exception {
        TrainersSession.signIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PTrainerPackagesActivity.class)
                .putExtra("id", 31).putExtra("level", 3).putExtra("name", "Nisha Kapoor").putExtra("pic", "");
        PTrainerPackagesActivity activity = Robolectric.buildActivity(PTrainerPackagesActivity.class, intent).setup().get();
        RecyclerView types = TrainersSession.waitForRows(activity.findViewById(R.id.trainers_recycler), 1);
        assertTrue(TrainersSession.texts(types), TrainersSession.texts(types).contains("Online PT"));

        RecyclerView packs = TrainersSession.waitForRows(
                types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler), 1);
        assertTrue(TrainersSession.texts(packs), TrainersSession.texts(packs).contains("8 sessions"));
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainerPtPaymentSummaryActivity.class.getName(), next.getComponent().getClassName());
        // The first pack is the 8-session pack, so the summary must get 4000 as amount and 8 as
        // totalSession.
        assertEquals(4000, next.getIntExtra("amount", 0));
        assertEquals(8, next.getIntExtra("totalSession", 0));
    }

    /** The dashboard's package row (Home's "Bookings") whose line starts with the text, once the Home tab is shown again. */
    private static View packageRow(Activity main, String line) throws Exception {
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // Switching to another tab and back means the rows are read only once Home is shown again;
        // the idles give each tab time to load.
        tabs.setSelectedItemId(R.id.nav_programs_auth);
        AppHarness.idle(500);
        tabs.setSelectedItemId(R.id.nav_home_auth);
        AppHarness.idle(2000);
        RecyclerView rows = TrainersSession.waitForRows(home(main).waterList, 2);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // The first row whose slots text starts with the line wins, so a line that is a prefix
            // of another row's text would match that row.
            if (((TextView) row.findViewById(R.id.slots)).getText().toString().startsWith(line)) return row;
        }
        // The failure message lists every row's text to show what Home held instead.
        throw new AssertionError("no package row \"" + line + "...\" in\n" + TrainersSession.texts(rows));
    }

    private static HomeBinding home(Activity main) {
        // Reads the binding of the fragment in fragmentMain; main must be a MainActivity or the
        // cast throws.
        return DataBindingUtil.getBinding(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView());
    }

    @Test
    public void packPaidFromTheWalletIsBookedFromHome() throws Exception {
        Activity main = TrainersSession.launchedHome();
        Activity packages = TrainersSession.firstTrainersPackages(main);
        RecyclerView types = TrainersSession.waitForRows(packages.findViewById(R.id.trainers_recycler), 1);
        TrainersSession.waitForRows(types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler), 2)
                .findViewHolderForAdapterPosition(1).itemView.performClick();   // the 2-session pack, 1000
        Activity summary = AppHarness.follow(packages, 2);
        assertTrue(AppHarness.describe(summary), summary instanceof TrainerPtPaymentSummaryActivity);
        AppHarness.idle(800);
        BookSlotsBinding pay = DataBindingUtil.getBinding(((ViewGroup) summary.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.VISIBLE, pay.walletCheckBox.getVisibility());
        // Ticking the wallet checkbox makes the pay button charge the wallet instead of opening
        // the payment screen.
        pay.walletCheckBox.setChecked(true);
        pay.payButton.performClick();
        assertTrue(AppHarness.follow(summary, 5) instanceof MainActivity);
        // The wallet of 1,500 is lowered by the 1000 paid, and the pack is one of the member's PT bills.
        assertEquals("500", ClubsSession.walletShown("500"));
        String shown = ClubsSession.invoicesShown(true, "Online PT 2 sessions");
        assertTrue(shown, shown.contains("Online PT 2 sessions") && shown.contains("Start date : " + LocalDate.now())
                && shown.contains("End date : " + LocalDate.now().plusDays(7)));
        JSONArray bills = ApiServer.stored("pt_bills");
        // The id of the newest bill, which the PT banner must later pass on as billId.
        int bill = bills.getJSONObject(bills.length() - 1).getInt("id");

        // Home lists the bought pack; its row opens the slot booking of that pack, where today's free slot is booked.
        String validTill = " booked & valid till " + LocalDate.now().plusDays(7);
        // Before any booking, the row reads 0 of 2.
        packageRow(main, "0 of 2" + validTill).performClick();
        Activity booking = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(booking), booking instanceof HomeSlotBookingActivity);
        ActivityChooseBinding screen = DataBindingUtil.getBinding(((ViewGroup) booking.findViewById(android.R.id.content)).getChildAt(0));
        screen.mbpPlanCardGymName.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TrainersSession.waitForRows(screen.recyclerView, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time).performClick();
        // btnCancel submits the chosen slot: afterwards the screen finishes and the row moves from
        // 0 of 2 to 1 of 2.
        screen.btnCancel.performClick();
        for (int i = 0; i < 30 && !booking.isFinishing(); i++) AppHarness.idle(100);
        assertTrue("booked", booking.isFinishing());
        // Used as an assertion: packageRow throws if no row now starts with 1 of 2.
        packageRow(main, "1 of 2" + validTill);

        // The PT banner (the last one) now opens the session booking of the bought pack.
        home(main).bannerPager.setCurrentItem(home(main).bannerPager.getAdapter().getCount() - 1, false);
        AppHarness.idle(300);
        // Clicks every child of the pager, as the child that holds the current page is not known
        // by index.
        for (int i = 0; i < home(main).bannerPager.getChildCount(); i++) home(main).bannerPager.getChildAt(i).performClick();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            AppHarness.idle(100);
            next = Shadows.shadowOf(main).getNextStartedActivity();
        }
        // A null intent is compared as null, so a timeout fails with a message instead of a
        // NullPointerException.
        assertEquals(PTSessionBookingActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertEquals(bill, next.getIntExtra("billId", 0));
    }
}
