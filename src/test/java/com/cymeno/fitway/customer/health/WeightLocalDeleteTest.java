/*
 * Stores one record with server id 0, opens the history and taps the row's delete control. It then
 * checks that both the local table and the list adapter are empty.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/** A record never synced (no server id) is deleted on the phone alone and leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class WeightLocalDeleteTest {
    @Test
    public void unsyncedRecordIsDeletedOnThePhoneOnly() throws Exception {
        WeightScreens.store(0, 72.4f, 18.2f, 26.6f, System.currentTimeMillis());
        WeightActivity activity = WeightScreens.open("weight_history_fragment");
        RecyclerView history = HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 1);
        // goal_text inside the row is the delete control, as in WeightDeleteJobTest.
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goal_text).performClick();
        AppHarness.idle(500);
        // A layout pass between the two idles lets the list take in the removal before its adapter
        // count is read.
        HealthSession.layout(history);
        AppHarness.idle(500);
        assertEquals(0, DatabaseManager.getInstance().settingsDao.count());
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
