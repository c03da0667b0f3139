/*
 * Stores one record locally, opens the history, taps its row to open the detail, and checks that
 * the metrics list shows body fat and that the BMI row's highlighter is painted red.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/** A history row opens the record's body-composition metrics, each coloured against its range. */
@RunWith(RobolectricTestRunner.class)
public class WeightDetailJobTest {

    @Test
    public void detailShowsMetricsColouredByRange() throws Exception {
        // Server id 0 leaves the record unsynced. The values are weight 72.4 kg, fat 18.2 % and
        // BMI 26.6, in WeightScreens.store's argument order.
        WeightScreens.store(0, 72.4f, 18.2f, 26.6f, System.currentTimeMillis());
        WeightActivity activity = WeightScreens.open("weight_history_fragment");
        RecyclerView history = HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 1);

        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHarness.idle(300);
        // Three matches the three metrics that WeightScreens.store writes: WEIGHT, BMI and
        // BODYFATRATE.
        RecyclerView metrics = HealthSession.rows(activity.findViewById(R.id.weight_measure_info_recycler_view), 3);
        String shown = HealthSession.texts(metrics);
        assertTrue(shown, shown.contains("Body Fat") && shown.contains("26.6"));
        // A BMI of 26.6 lies above the healthy band and is shown red.
        View bmiRow = metrics.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 is the BMI row because store writes WEIGHT, BMI and BODYFATRATE in that
        // order. A BMI of 26.6 is at or above 25, the high band in WeightRulesTest, so red_400 is
        // expected.
        assertEquals(activity.getColor(R.color.red_400),
                ((ColorDrawable) bmiRow.findViewById(R.id.measure_highlighter).getBackground()).getColor());
    }
}
