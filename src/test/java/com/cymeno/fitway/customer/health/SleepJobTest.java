/*
 * Opens the sleep screen after sign-in, waits for its history list to reach eight entries and
 * checks the count is exactly eight, then waits for a StepsBarChartView to be added to the header.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.SleepActivity;
import com.cymeno.fitway.customer.chart.StepsBarChartView;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/** Sleep: the night's entries are listed under the sleep chart. */
@RunWith(RobolectricTestRunner.class)
public class SleepJobTest {

    @Test
    public void showsSleepEntriesAndChart() throws Exception {
        HealthSession.signIn();
        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();
        // rows stops at eight; the next line checks that no more than eight came.
        RecyclerView entries = HealthSession.rows(activity.findViewById(R.id.sleep_history_recycler_view), 8);
        assertEquals(8, entries.getAdapter().getItemCount());
        ViewGroup header = activity.findViewById(R.id.header);
        // The chart is added later than the list, so the header is polled for up to 30 × 100 ms.
        for (int i = 0; i < 30 && header.getChildCount() == 0; i++) AppHarness.idle(100);
        assertTrue(header.getChildAt(0) instanceof StepsBarChartView);
    }
}
