/*
 * Refreshes the history to bring a server-held record onto the phone, then taps its delete
 * control. It checks that the record is gone from the local table, from ApiServer's stored
 * weight_records and finally from the list adapter, in that order.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.scale.connect.WeightHistoryFragment;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** A synced record is deleted on the API, then from the phone and the list. */
@RunWith(RobolectricTestRunner.class)
public class WeightDeleteJobTest {

    @Test
    public void deletingASyncedRecordRemovesItOnTheServer() throws Exception {
        WeightActivity activity = WeightScreens.open("weight_history_fragment");
        // A sync brings the server's record (id 801) into the history.
        ((WeightHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("weight_history_fragment")).onRefresh();
        RecyclerView history = HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 1);
        // Confirms that the local copy carries server id 801, so the delete below acts on a synced
        // record rather than a phone-only one.
        assertEquals(801, DatabaseManager.getInstance().settingsDao.getNewestRecord().getServerId());

        // The goal_text view inside the row is the control clicked to delete; clicking the row
        // itself opens the detail, as WeightDetailJobTest does.
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goal_text).performClick();
        // Polls up to 50 times at 100 ms, about 5 seconds, until the local count reaches zero,
        // because the deletion completes asynchronously.
        for (int i = 0; i < 50 && DatabaseManager.getInstance().settingsDao.count() > 0; i++) AppHarness.idle(100);
        assertEquals(0, DatabaseManager.getInstance().settingsDao.count());
        assertFalse(ApiServer.stored("weight_records").toString().contains("\"id\":801"));
        AppHarness.idle(300);
        // After a further idle, the adapter must be empty too, not just the table.
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
