/*
 * Walks a PT pack purchase under Robolectric against the ApiServer in the same JVM: open a
 * trainer's packages screen, pick a pack, book two of today's slots, reach the payment summary,
 * then pay from the wallet or hand off to the payment gateway. Each screen is taken from the
 * intent the previous one started and built by hand, and asynchronous work is awaited with
 * AppHarness.idle polls of either the UI or ApiServer.stored tables (pt_bookings, pt_bills,
 * payment_orders, order_confirmations, wallets). ApiServer's records last for the whole JVM, so
 * any test that books slots first calls releaseSlotsHeldByEarlierTests.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.BookPtSessionSlotsActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.PTrainerPackagesActivity;
import com.cymeno.fitway.customer.activities.PtPaymentSummaryActivity;
import com.cymeno.fitway.customer.activities.TrainerPtPaymentSummaryActivity;
import com.cymeno.fitway.customer.binding.AbstractBookTrainerBinding;
import com.cymeno.fitway.customer.binding.BookSlotsBinding;
import com.cymeno.fitway.customer.binding.CircleAvatarCardBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Buying a PT pack: pick the pack, book its sessions' slots, then pay from the wallet or through the payment screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PtPackPurchaseJobTest {

    /**
     * Returns the data binding of the layout set as the activity's content; T is chosen by the
     * caller's cast or assignment, so a wrong binding type fails there with a ClassCastException.
     */
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each started screen
     * can be taken only once; if nothing was started, the intent is null and getComponent throws.
     */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Today's slots free again, as on a fresh stand-in: an earlier test's unpaid pack (thePaymentScreenAnswersUnpaid)
     * leaves its two slots booked in the one stand-in of this JVM, and the slots screen shows a booking of the member
     * it does not hold with the cancel control in place of the book control (BookSlotAdapter.onBindViewHolder).
     * The held bookings are released through the stand-in's own cancel route before the screen opens.
     */
    private static void releaseSlotsHeldByEarlierTests() throws Exception {
        // An ISO yyyy-MM-dd string, compared as text with each booking's bookingDate and sent back
        // in the cancel body.
        String today = LocalDate.now().toString();
        JSONArray booked = ApiServer.stored("pt_bookings");
        for (int i = 0; i < booked.length(); i++) {
            JSONObject booking = booked.getJSONObject(i);
            // Only bookings with userId 7 and today's date are released; any others are left in
            // place.
            if (booking.optLong("userId") != 7 || !today.equals(booking.optString("bookingDate"))) continue;
            // Posts straight to the base URL from the FITWAY_API_BASE system property, so the
            // release goes through the server's cancel/onlinePt route rather than editing the
            // stored table.
            java.net.HttpURLConnection cancel = (java.net.HttpURLConnection) new java.net.URL(
                    System.getProperty("FITWAY_API_BASE") + "cancel/onlinePt").openConnection();
            cancel.setRequestMethod("POST");
            cancel.setDoOutput(true);
            cancel.setRequestProperty("Content-Type", "application/json");
            try (java.io.OutputStream out = cancel.getOutputStream()) {
                out.write(new JSONObject().put("userId", 7).put("slotId", booking.get("slotId")).put("bookingDate", today)
                        .toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            // Any status but 200 fails the test here, before a later test trips over a slot that
            // is still held.
            assertEquals(200, cancel.getResponseCode());
            cancel.disconnect();
        }
        // The table is read again, so this loop checks the server's state after all the cancels,
        // not the copy fetched before them.
        booked = ApiServer.stored("pt_bookings");
        for (int i = 0; i < booked.length(); i++) {
            JSONObject left = booked.getJSONObject(i);
            assertTrue(booked.toString(), left.optLong("userId") != 7 || !today.equals(left.optString("bookingDate")));
        }
    }

    /** The trainer's packages screen, opened for the signed-in member. */
    private static PTrainerPackagesActivity trainersPackages() throws Exception {
        ClubsSession.signIn(true);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Extras id 31 and level 3 pick the trainer; pic is empty.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PTrainerPackagesActivity.class)
                .putExtra("id", 31).putExtra("level", 3).putExtra("name", "Nisha Kapoor").putExtra("pic", "");
        return Robolectric.buildActivity(PTrainerPackagesActivity.class, intent).setup().get();
    }

    /** The packs of the screen's first pack type, once both show. */
    private static RecyclerView packs(PTrainerPackagesActivity packages) throws Exception {
        // The outer list holds one row per pack type, and each row holds its own inner list of
        // packs.
        RecyclerView types = TrainersSession.waitForRows(packages.findViewById(R.id.trainers_recycler), 1);
        // Waits for two packs so that both position 0 and position 1 exist for the callers.
        return TrainersSession.waitForRows(types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler), 2);
    }

    /** The trainer's two-session pack, with both of today's slots booked. */
    private static PtPaymentSummaryActivity packWithSlotsBooked() throws Exception {
        releaseSlotsHeldByEarlierTests();
        PTrainerPackagesActivity packages = trainersPackages();
        RecyclerView packs = packs(packages);
        // Position 1 is the two-session pack that the slot loop below books in full.
        packs.findViewHolderForAdapterPosition(1).itemView.performClick();

        TrainerPtPaymentSummaryActivity summary = next(packages, TrainerPtPaymentSummaryActivity.class);
        // Gives the summary time to load before its button is tapped.
        AppHarness.idle(500);
        ((BookSlotsBinding) binding(summary)).bookSlotsButton.performClick();
        BookPtSessionSlotsActivity slots = next(summary, BookPtSessionSlotsActivity.class);
        AbstractBookTrainerBinding screen = binding(slots);
        // Books the first and second slot in turn: each pass waits up to 30 × 100 ms until the
        // static insertList holds more than position entries, which means the booking just tapped
        // has been added.
        for (int position = 0; position < 2; position++) {
            RecyclerView list = TrainersSession.waitForRows(screen.recyclerViewClass, 2);
            CircleAvatarCardBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
            row.titleText.performClick();
            for (int i = 0; i < 30 && BookPtSessionSlotsActivity.insertList.size() <= position; i++) AppHarness.idle(100);
        }
        // After two bookings on a two-session pack, the counter reads 2/2 and the book control
        // becomes visible.
        assertEquals("Sessions Booked : 2/2", screen.slotAvailableTxt.getText().toString());
        JSONArray booked = ApiServer.stored("pt_bookings");
        // The last stored booking carries today's date, the same date that
        // releaseSlotsHeldByEarlierTests looks for.
        assertEquals(LocalDate.now().toString(), booked.getJSONObject(booked.length() - 1).getString("bookingDate"));
        assertEquals(View.VISIBLE, screen.bookTrainer.getVisibility());
        PhoneSizeLists.check(slots, screen.recyclerViewClass, R.id.book_trainer);
        screen.bookTrainer.performClick();
        PtPaymentSummaryActivity payment = next(slots, PtPaymentSummaryActivity.class);
        // Gives the payment summary time to load the booked slots and the wallet before it is
        // returned.
        AppHarness.idle(800);
        return payment;
    }

    /** A slot the member booked on an earlier visit of the slots screen stays booked when the screen shows it again. */
    @Test
    public void aSlotBookedOnAnEarlierVisitStaysBooked() throws Exception {
        // This test books a slot, so the slots that earlier tests left held are released first.
        releaseSlotsHeldByEarlierTests();
        PTrainerPackagesActivity packages = trainersPackages();
        packs(packages).findViewHolderForAdapterPosition(1).itemView.performClick();
        TrainerPtPaymentSummaryActivity summary = next(packages, TrainerPtPaymentSummaryActivity.class);
        AppHarness.idle(500);
        ((BookSlotsBinding) binding(summary)).bookSlotsButton.performClick();
        BookPtSessionSlotsActivity first = next(summary, BookPtSessionSlotsActivity.class);
        RecyclerView list = TrainersSession.waitForRows(((AbstractBookTrainerBinding) binding(first)).recyclerViewClass, 2);
        ((CircleAvatarCardBinding) DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView)).titleText.performClick();
        // Waits until the static insertList has at least one entry, i.e. the first slot has been
        // booked, before leaving the screen.
        for (int i = 0; i < 30 && BookPtSessionSlotsActivity.insertList.isEmpty(); i++) AppHarness.idle(100);
        // Leaving by finish, without paying, is what makes the second visit below a fresh screen
        // over the same stored booking.
        first.finish();

        ((BookSlotsBinding) binding(summary)).bookSlotsButton.performClick();
        BookPtSessionSlotsActivity again = next(summary, BookPtSessionSlotsActivity.class);
        TrainersSession.waitForRows(((AbstractBookTrainerBinding) binding(again)).recyclerViewClass, 2);
        // Gives the reopened screen time to load and show the member's bookings; today's booking
        // must still be stored afterwards.
        AppHarness.idle(1500);
        String booked = ApiServer.stored("pt_bookings").toString();
        assertTrue(booked, booked.contains("\"bookingDate\":\"" + LocalDate.now() + "\""));
    }

    /** A coupon picked on one pack that is left unpaid is not billed with the next pack, paid through the payment screen. */
    @Test
    public void couponOfAnUnpaidPackIsNotBilledWithTheNext() throws Exception {
        // No slots are booked here, so there is no release step.
        PTrainerPackagesActivity packages = trainersPackages();
        RecyclerView packs = packs(packages);
        packs.findViewHolderForAdapterPosition(1).itemView.performClick();
        TrainerPtPaymentSummaryActivity first = next(packages, TrainerPtPaymentSummaryActivity.class);
        AppHarness.idle(800);
        ((BookSlotsBinding) binding(first)).couponText.performClick();
        // The dialog's coupon list may not be inflated yet, so this polls up to 30 × 100 ms for
        // couponsRecy before waiting for its rows.
        for (int i = 0; i < 30 && ShadowDialog.getLatestDialog().findViewById(R.id.couponsRecy) == null; i++) AppHarness.idle(100);
        TrainersSession.waitForRows(ShadowDialog.getLatestDialog().findViewById(R.id.couponsRecy), 1)
                .findViewHolderForAdapterPosition(0).itemView.performClick();   // NEWYEAR, 500 off
        // The first summary is closed unpaid, with the coupon still picked.
        first.finish();

        packs.findViewHolderForAdapterPosition(0).itemView.performClick();   // the 8-session pack, 4000
        TrainerPtPaymentSummaryActivity second = next(packages, TrainerPtPaymentSummaryActivity.class);
        AppHarness.idle(800);
        ((BookSlotsBinding) binding(second)).payButton.performClick();
        // peekNextStartedActivity leaves the intent in the queue, so it can be read twice below
        // without being taken.
        for (int i = 0; i < 30 && Shadows.shadowOf(second).peekNextStartedActivity() == null; i++) AppHarness.idle(100);
        // OPTIONS is the JSON string handed to the payment screen.
        String options = Shadows.shadowOf(second).peekNextStartedActivity().getStringExtra("OPTIONS");
        // The payment screen shows the club's name, and the order request carries no gateway secret.
        JSONArray tokens = ApiServer.stored("payment_orders");
        assertTrue(options, options.contains("\"name\":\"FitWay Central\""));
        assertFalse(tokens.getJSONObject(tokens.length() - 1).has("keySecret"));
        // Bills are counted first so that the poll below can tell when the new bill arrives.
        int before = ApiServer.stored("pt_bills").length();
        // Calls the gateway's success callback directly with a payment id, as the payment screen
        // would.
        second.onPaymentSuccess("pay_1");
        JSONArray bills = ApiServer.stored("pt_bills");
        for (int i = 0; i < 30 && bills.length() == before; i++) {
            AppHarness.idle(100);
            bills = ApiServer.stored("pt_bills");
        }
        JSONObject bill = bills.getJSONObject(bills.length() - 1);
        // The full 4000 of the 8-session pack, with discount 0 and couponId 0: the 500 off picked
        // on the first pack is not carried over.
        assertEquals(4000, bill.getInt("amountPaid"));
        assertEquals(0, bill.getInt("discount"));
        assertEquals(0, bill.getInt("couponId"));
    }

    @Test
    public void packIsPaidFromTheWallet() throws Exception {
        PtPaymentSummaryActivity payment = packWithSlotsBooked();
        BookSlotsBinding screen = binding(payment);
        assertEquals(2, screen.slotsRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.checkBox.getVisibility());
        // Ticking the checkbox selects wallet payment before the book button is pressed.
        screen.checkBox.setChecked(true);
        int before = ApiServer.stored("pt_bills").length();
        screen.bookTrainerButton.performClick();
        JSONArray paid = ApiServer.stored("pt_bills");
        for (int i = 0; i < 30 && paid.length() == before; i++) {
            AppHarness.idle(100);
            paid = ApiServer.stored("pt_bills");
        }
        // Extra time for the wallet update and the return to MainActivity after the bill is
        // stored.
        AppHarness.idle(500);
        // The wallet drops from 1,500 to 500 after the 1000 paid for the two-session pack.
        assertEquals(500, ApiServer.stored("wallets").getJSONObject(0).getInt("wallet_balance"));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        // The bought pack is one of the member's PT bills in Invoices: its type and name, from today for its 7 days.
        String shown = ClubsSession.invoicesShown(true, "Online PT 2 sessions");
        assertTrue(shown, shown.contains("Online PT 2 sessions") && shown.contains("Start date : " + LocalDate.now())
                && shown.contains("End date : " + LocalDate.now().plusDays(7)));
        // Index before is the first bill added by this payment, since before was the table's old
        // length.
        JSONObject bill = paid.getJSONObject(before);
        // Besides paymentMethod 6, the bill must record the 1000 paid and packageId 74.
        assertEquals(6, bill.getInt("paymentMethod"));
        assertEquals(1000, bill.getInt("amountPaid"));
        assertEquals(74, bill.getInt("packageId"));
    }

    @Test
    public void thePaymentScreenAnswersUnpaid() throws Exception {
        PtPaymentSummaryActivity payment = packWithSlotsBooked();
        int before = ApiServer.stored("pt_bills").length();
        ((BookSlotsBinding) binding(payment)).bookTrainerButton.performClick();
        // Polls up to 30 × 100 ms until the order confirmation is stored, which happens before the
        // gateway screen starts.
        JSONArray pending = new JSONArray();
        for (int i = 0; i < 30 && pending.length() == 0; i++) {
            AppHarness.idle(100);
            pending = ApiServer.stored("order_confirmations");
        }
        // The booked slots are held against the order while the payment screen is open.
        assertEquals(2, pending.getJSONObject(0).getJSONArray("bookingIds").length());
        AppHarness.idle(500);
        Intent checkout = Shadows.shadowOf(payment).getNextStartedActivity();
        // The started activity must belong to the payment gateway SDK's package; the
        // String.valueOf message shows the intent, or null, on failure.
        assertTrue(String.valueOf(checkout), checkout != null && checkout.getComponent().getClassName().startsWith("com.razorpay"));
        // The payment screen shows the club's name, and the order request carries no gateway secret.
        JSONArray tokens = ApiServer.stored("payment_orders");
        assertTrue(checkout.getStringExtra("OPTIONS"), checkout.getStringExtra("OPTIONS").contains("\"name\":\"FitWay Central\""));
        assertFalse(tokens.getJSONObject(tokens.length() - 1).has("keySecret"));
        // Calls the gateway's error callback directly with code 0, as a cancelled checkout would.
        payment.onPaymentError(0, "Payment cancelled");
        assertEquals("PAYMENT UNSUCCESSFUL", ShadowToast.getTextOfLatestToast());
        // No bill is added for a failed payment; the two booked slots are left in place.
        assertEquals(before, ApiServer.stored("pt_bills").length());
    }
}
