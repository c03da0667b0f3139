/*
 * Seeds two weight records three days apart, opens the history, and checks that the comparison
 * panel shows the oldest record minus the newest for both weight and body fat.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/** The history lists the records and compares the newest with the base record. */
@RunWith(RobolectricTestRunner.class)
public class WeightCompareJobTest {

    @Test
    public void historyComparesNewestWithOldest() throws Exception {
        // One day in milliseconds is 24 * 3600 * 1000 = 86,400,000. The L suffix keeps this
        // product and 3 * day in long arithmetic.
        long day = 24L * 3600 * 1000;
        WeightScreens.store(5001, 80.0f, 25.0f, 29.4f, System.currentTimeMillis() - 3 * day);
        WeightScreens.store(5002, 78.5f, 24.0f, 28.8f, System.currentTimeMillis());
        WeightActivity activity = WeightScreens.open("weight_history_fragment");
        HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 2);
        // Lets posted work settle after both rows appear and before the comparison views are read.
        AppHarness.idle(300);

        // With no base chosen, the oldest record is the base: 80.0 - 78.5 kg and 25 - 24 % fat.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.weight_comparision).getVisibility());
        // The value is base minus newest, 80.0 - 78.5 = 1.5, printed with a plus sign and one
        // decimal. The fat line gives 25.0 - 24.0 = "+1.0".
        assertEquals("+1.5", ((TextView) activity.findViewById(R.id.weight_difference)).getText().toString());
        assertEquals("+1.0", ((TextView) activity.findViewById(R.id.body_fat_difference)).getText().toString());
    }
}
