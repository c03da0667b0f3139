package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.PTrainerPackagesActivity;
import com.cymeno.fitway.customer.activities.TrainerPtPaymentSummaryActivity;
import com.cymeno.fitway.customer.binding.BookSlotsBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.LocalDate;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** A trainer's PT packages, grouped by type; picking one opens its payment summary, where it is paid from the wallet. */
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
        assertEquals(4000, next.getIntExtra("amount", 0));
        assertEquals(8, next.getIntExtra("totalSession", 0));
    }

    @Test
    public void packIsPaidFromTheWalletOnItsSummary() throws Exception {
        ClubsSession.signIn(true);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PTrainerPackagesActivity.class)
                .putExtra("id", 31).putExtra("level", 3).putExtra("name", "Nisha Kapoor").putExtra("pic", "");
        PTrainerPackagesActivity activity = Robolectric.buildActivity(PTrainerPackagesActivity.class, intent).setup().get();
        RecyclerView types = TrainersSession.waitForRows(activity.findViewById(R.id.trainers_recycler), 1);
        TrainersSession.waitForRows(types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler), 2)
                .findViewHolderForAdapterPosition(1).itemView.performClick();   // the 2-session pack, 1000
        TrainerPtPaymentSummaryActivity summary = Robolectric.buildActivity(TrainerPtPaymentSummaryActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        AppHarness.idle(800);
        BookSlotsBinding pay = DataBindingUtil.getBinding(((ViewGroup) summary.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.VISIBLE, pay.walletCheckBox.getVisibility());
        pay.walletCheckBox.setChecked(true);
        pay.payButton.performClick();
        for (int i = 0; i < 30 && Shadows.shadowOf(summary).peekNextStartedActivity() == null; i++) AppHarness.idle(100);
        // The wallet of 1,500 is lowered by the 1000 paid, and the pack is one of the member's PT bills.
        assertEquals("500", ClubsSession.walletShown("500"));
        String shown = ClubsSession.invoicesShown(true, "Online PT 2 sessions");
        assertTrue(shown, shown.contains("Online PT 2 sessions") && shown.contains("Start date : " + LocalDate.now())
                && shown.contains("End date : " + LocalDate.now().plusDays(7)));
        assertEquals(500, ApiServer.stored("wallets").getJSONObject(0).getInt("wallet_balance"));
    }
}
