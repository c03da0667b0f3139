/*
 * Drives a club package purchase end to end in Robolectric. summary() feeds a package into the
 * trainer list, taps the first trainer and builds the summary screen from the intent that tap
 * started, and form() reaches that screen's data binding. The tests then pick a coupon from a
 * dialog, pay through paid(), and check the bill ApiServer stored, the wallet balance and the
 * invoice list. The fee and club id choose the path: 1200 fits the wallet's 1,500, so the
 * agreement box shows; 4500 does not, so saving starts an external checkout; and club 2 offers no
 * coupons.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.PackageSummaryActivity;
import com.cymeno.fitway.customer.activities.TrainerSelectListActivity;
import com.cymeno.fitway.customer.binding.ScrollableFormBinding;
import com.cymeno.fitway.customer.model.SessionData;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Membership purchase: a club's package, picked with a trainer, bought with a coupon from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class PackageSummaryJobTest {

    /** The package screen's pick (as the club's package list hands it on: the club's "Monthly" pack), then the trainer's. */
    private static PackageSummaryActivity summary(int gymId, int fees) throws Exception {
        // SessionData's fields carry the pack here: minutes holds the fee, sets holds the club id,
        // notes holds the currency prefix later shown in "INR 700", and reps holds 30, the number
        // of days the first test expects between the invoice's start and end dates.
        SessionData pack = new SessionData();
        pack.setName("Monthly");
        pack.setWeight(14);
        pack.setMinutes(fees);
        pack.setReps(30);
        pack.setNotes("INR");
        pack.setSets(gymId);
        // The pack travels under the "trainer" extra, so the trainer list starts with it just as
        // the package list would open it.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TrainerSelectListActivity.class);
        intent.putExtra("trainer", pack);
        TrainerSelectListActivity trainers = Robolectric.buildActivity(TrainerSelectListActivity.class, intent).setup().get();
        // The click listener sits on each row's inner R.id.layout view, not on the row itself, so
        // the tap goes to that view in the first trainer row.
        RecyclerView list = ClubsSession.waitForRows(trainers.findViewById(R.id.trainers_recycler), 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        // Robolectric records started activities instead of launching them, so the summary screen
        // is built by hand from the recorded intent and keeps the pack and trainer extras it
        // carries.
        Intent next = Shadows.shadowOf(trainers).getNextStartedActivity();
        assertEquals(PackageSummaryActivity.class.getName(), next.getComponent().getClassName());
        PackageSummaryActivity activity = Robolectric.buildActivity(PackageSummaryActivity.class, next).setup().get();
        // Gives the summary screen's own requests a second to answer before the tests read its
        // views.
        AppHarness.idle(1000);
        return activity;
    }

    /**
     * The layout's root is the first child of android.R.id.content, and getBinding returns the
     * binding attached to that root, or null if the layout was not inflated through data binding.
     */
    private static ScrollableFormBinding form(PackageSummaryActivity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void packageIsBoughtWithACouponFromTheWallet() throws Exception {
        ClubsSession.signIn(true);
        PackageSummaryActivity activity = summary(1, 1200);
        ScrollableFormBinding form = form(activity);
        assertTrue(ClubsSession.texts(activity).contains("Neha Kapoor"));
        // The box shows here because 1,200 fits within the wallet's 1,500; the unpaid test shows
        // it hidden for 4,500.
        assertEquals(View.VISIBLE, form.agreeBox.getVisibility());

        // Tapping the coupon label opens a coupon dialog, and the loop polls up to 30 times at 100
        // ms until a dialog exists.
        form.labelText.performClick();
        Dialog coupons = null;
        for (int i = 0; i < 30 && coupons == null; i++) {
            AppHarness.idle(100);
            coupons = ShadowDialog.getLatestDialog();
        }
        RecyclerView codes = ClubsSession.waitForRows(coupons.findViewById(R.id.couponsRecy), 1);
        codes.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking NEWYEAR takes 500 off the fee: 1200 − 500 = 700, shown after the pack's currency
        // prefix.
        assertEquals("INR 700", form.subtitleText.getText().toString());
        assertEquals("NEWYEAR", form.labelText.getText().toString());

        JSONObject bill = paid(form);
        AppHarness.idle(500);
        // A completed purchase moves on to the main screen, and the wallet pays the discounted
        // price: 1500 − 700 = 800.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(800, ApiServer.stored("wallets").getJSONObject(0).getInt("wallet_balance"));
        // The bought pack is one of the member's bills in Invoices: the pack's name, from the start date for its 30 days.
        LocalDate today = LocalDate.now();
        String shown = ClubsSession.invoicesShown(false, "Monthly");
        assertTrue(shown, shown.contains("Monthly") && shown.contains("Start date : " + today) && shown.contains("End date : " + today.plusDays(30)));
        assertEquals(6, bill.getInt("paymentMethod"));
        // The bill keeps the charge apart from the list price: amountPaid 700 plus discount 500
        // equals package_fees 1200, and the coupon and trainer ids come from ApiServer's records.
        assertEquals(700, bill.getInt("amountPaid"));
        assertEquals(500, bill.getInt("discount"));
        assertEquals(51, bill.getInt("couponId"));
        assertEquals(91, bill.getInt("trainerId"));
        assertEquals(1200, bill.getInt("package_fees"));
    }

    /** Agrees to the terms, books, and waits for the bill the stand-in stores. */
    private static JSONObject paid(ScrollableFormBinding form) throws Exception {
        // The agreement box is ticked before saving, as the purchase flow expects.
        form.agreeBox.setChecked(true);
        // Because the bills are counted first, the new bill sits at index before. If none arrives
        // within 30 polls of 100 ms, getJSONObject throws and the test fails.
        int before = ApiServer.stored("gym_bills").length();
        form.saveButton.performClick();
        JSONArray bills = ApiServer.stored("gym_bills");
        for (int i = 0; i < 30 && bills.length() == before; i++) {
            AppHarness.idle(100);
            bills = ApiServer.stored("gym_bills");
        }
        return bills.getJSONObject(before);
    }

    @Test
    public void aCouponPickedOnAnEarlierVisitIsNotBilledLater() throws Exception {
        ClubsSession.signIn(true);
        ScrollableFormBinding earlier = form(summary(1, 1200));
        earlier.labelText.performClick();
        Dialog coupons = null;
        // The loop also waits for the coupon list view, so a dialog that is open but holds no
        // couponsRecy is not taken for the coupon dialog.
        for (int i = 0; i < 30 && (coupons == null || coupons.findViewById(R.id.couponsRecy) == null); i++) {
            AppHarness.idle(100);
            coupons = ShadowDialog.getLatestDialog();
        }
        ClubsSession.waitForRows(coupons.findViewById(R.id.couponsRecy), 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("INR 700", earlier.subtitleText.getText().toString());

        // Left unpaid; later another club's pack is bought at its full price.
        ScrollableFormBinding form = form(summary(2, 1200));
        JSONObject bill = paid(form);
        // Club 2 at the same fee must bill in full: the coupon applied on the earlier, unpaid
        // screen carries no discount and no coupon id into this bill.
        assertEquals(1200, bill.getInt("amountPaid"));
        assertEquals(0, bill.getInt("discount"));
        assertEquals(0, bill.getInt("couponId"));
    }

    @Test
    public void withoutEnoughInWalletThePaymentScreenAnswersUnpaid() throws Exception {
        ClubsSession.signIn(true);
        // The bill count is taken before any screen opens, so the final check shows that the
        // failed payment stored nothing.
        int before = ApiServer.stored("gym_bills").length();
        PackageSummaryActivity activity = summary(1, 4500);
        ScrollableFormBinding form = form(activity);
        // 1,500 in the wallet does not cover 4,500.
        assertEquals(View.GONE, form.agreeBox.getVisibility());
        // When the wallet cannot cover the fee, saving starts a checkout activity from the
        // com.razorpay package instead of storing a bill. Its OPTIONS extra is JSON text that
        // holds the amount as a string.
        form.saveButton.performClick();
        AppHarness.idle(1500);
        Intent checkout = Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(checkout), checkout != null && checkout.getComponent().getClassName().startsWith("com.razorpay"));
        assertTrue(checkout.getStringExtra("OPTIONS"), checkout.getStringExtra("OPTIONS").contains("\"amount\":\"4500\""));
        // The payment screen shows the club's name, and the order request carries no gateway secret.
        JSONArray tokens = ApiServer.stored("payment_orders");
        assertTrue(checkout.getStringExtra("OPTIONS"), checkout.getStringExtra("OPTIONS").contains("\"name\":\"FitWay Central\""));
        assertFalse(tokens.getJSONObject(tokens.length() - 1).has("keySecret"));
        // The payment screen answers unpaid: no bill, back to the start.
        activity.onPaymentError(0, "Payment cancelled");
        // onPaymentError is called directly, the way the checkout would call it. The toast is its
        // visible answer, and the bill list keeps its earlier length.
        assertEquals("PAYMENT UNSUCCESSFUL", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ApiServer.stored("gym_bills").length());
    }

    @Test
    public void clubWithoutCouponsOffersNone() throws Exception {
        ClubsSession.signIn(true);
        // Club 2 has no coupons, so tapping the coupon label shows a toast instead of a dialog.
        PackageSummaryActivity activity = summary(2, 1200);
        form(activity).labelText.performClick();
        AppHarness.idle(1000);
        assertEquals("No coupon available", ShadowToast.getTextOfLatestToast());
    }
}
