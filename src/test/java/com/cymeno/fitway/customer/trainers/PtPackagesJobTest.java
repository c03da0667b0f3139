package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.PTrainerPackagesActivity;
import com.cymeno.fitway.customer.activities.TrainerPtPaymentSummaryActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A trainer's PT packages, grouped by type; picking one opens its payment summary. */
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
}
