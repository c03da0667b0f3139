/*
 * Drives the app from the launched home screen through a trainer's packages, the pack summary and
 * the slot picker to the PT payment screen, then checks the amount shown and the currency stored
 * with the new bill. Each screen is taken from the one before it with AppHarness.follow, and
 * buttons are pressed through the data binding read from each activity's content root. The bill
 * check counts the server's stored "pt_bills" before paying and polls until the count grows.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.BookPtSessionSlotsActivity;
import com.cymeno.fitway.customer.activities.PtPaymentSummaryActivity;
import com.cymeno.fitway.customer.binding.AbstractBookTrainerBinding;
import com.cymeno.fitway.customer.binding.BookSlotsBinding;
import com.cymeno.fitway.customer.binding.CircleAvatarCardBinding;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** A PT pack bought from the dashboard's "Personal Training": the payment screen shows the pack's currency and the payment carries it. */
@RunWith(RobolectricTestRunner.class)
public class PtPaymentCurrencyJobTest {

    /**
     * Returns the binding attached to the first child of the activity's content frame, the view
     * set by setContentView; T comes from the caller's variable type, so a wrong type fails as a
     * ClassCastException at that assignment.
     */
    private static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Waits until the list holds position + 1 rows so the asked position exists, then lays it
        // out and returns that row's view; asking for position 1 waits for two rows.
        return TrainersSession.waitForRows(list, position + 1).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void paymentScreenShowsAndStoresTheCurrency() throws Exception {
        Activity main = TrainersSession.launchedHome();
        Activity packages = TrainersSession.firstTrainersPackages(main);
        // The outer list's first row holds a nested list of packs, and the pressed entry is that
        // nested list's second row.
        row(row(packages.findViewById(R.id.trainers_recycler), 0).findViewById(R.id.recycler), 1).performClick();   // the 2-session pack
        Activity summary = AppHarness.follow(packages, 2);
        ((BookSlotsBinding) binding(summary)).bookSlotsButton.performClick();
        BookPtSessionSlotsActivity slots = (BookPtSessionSlotsActivity) AppHarness.follow(summary, 2);
        AbstractBookTrainerBinding screen = binding(slots);
        // Picks the first two slots in turn; after each click it polls up to 30 times, 100 ms
        // apart, for the activity's static insertList to grow past position, so the second pick
        // only follows once the first is recorded.
        for (int position = 0; position < 2; position++) {
            RecyclerView list = TrainersSession.waitForRows(screen.recyclerViewClass, 2);
            ((CircleAvatarCardBinding) DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView)).titleText.performClick();
            for (int i = 0; i < 30 && BookPtSessionSlotsActivity.insertList.size() <= position; i++) AppHarness.idle(100);
        }
        screen.bookTrainer.performClick();

        Activity payment = AppHarness.follow(slots, 2);
        // The message carries AppHarness.describe, so reaching the wrong screen reports what was
        // shown instead.
        assertTrue(AppHarness.describe(payment), payment instanceof PtPaymentSummaryActivity);
        BookSlotsBinding pay = binding(payment);
        assertEquals("INR 1000", pay.amount.getText().toString());
        pay.checkBox.setChecked(true);   // pay from the wallet
        // Counting the stored bills first places the new bill at index before, whatever bills the
        // server already held.
        int before = ApiServer.stored("pt_bills").length();
        pay.bookTrainerButton.performClick();
        JSONArray paid = ApiServer.stored("pt_bills");
        // Polls up to 30 times, 100 ms apart, rereading the stored bills until their count moves
        // past before.
        for (int i = 0; i < 30 && paid.length() == before; i++) {
            AppHarness.idle(100);
            paid = ApiServer.stored("pt_bills");
        }
        assertEquals("the pack is one of the member's PT bills", before + 1, paid.length());
        // With before = 3, the paid list grows to 4 and the new bill is read at index 3.
        assertEquals("INR", paid.getJSONObject(before).getString("currency"));
    }
}
