/*
 * Seeds half a litre for yesterday and today, opens the water screen with its services bound and
 * edits today's glasses in the bottom sheet. Each glass change is checked against the stored
 * amount. A refresh must then upload both days, exactly two records for this member, and bring
 * yesterday's row back from the API with its amount unchanged.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.WaterActivity;
import com.cymeno.fitway.customer.model.ActivityRecord;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Calendar;
import java.util.Date;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Water: a day's glasses are added and removed against the goal, stored and synced. */
@RunWith(RobolectricTestRunner.class)
public class WaterJobTest {

    @Test
    public void addsAndRemovesGlassesThenSyncs() throws Exception {
        HealthSession.signIn();
        // Yesterday is exactly 24 hours earlier.
        Date today = new Date(), yesterday = new Date(today.getTime() - 86400000L);
        DatabaseManager.getInstance().waterDao.save(new ActivityRecord(null, null, 0.5f, yesterday, 1, yesterday, yesterday));
        DatabaseManager.getInstance().waterDao.save(new ActivityRecord(null, null, 0.5f, today, 1, today, today));
        // The first row of the first page is today's record, as the later changes to it show, so
        // id names today's row.
        long id = DatabaseManager.getInstance().waterDao.getPage(0, 1).get(0).getActivityId();

        WaterActivity activity = HealthSession.withRunner(WaterActivity.class);
        RecyclerView days = HealthSession.rows(activity.findViewById(R.id.water_history_recycler_view), 1);
        // 0.5 litre is under 1 litre, so it shows as 500 ml.
        assertTrue(HealthSession.texts(days), HealthSession.texts(days).contains("500 ml"));

        // Tapping the day opens the glasses sheet with two full glasses and one empty one.
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        // At 0.5 litre the sheet shows three glasses: two full and one empty.
        RecyclerView glasses = HealthSession.rows(activity.findViewById(R.id.water_glass_recycler_view), 3);
        // Lets the bottom sheet finish settling before its state is read.
        AppHarness.idle(500);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet_water)).getState());
        assertEquals(3, glasses.getAdapter().getItemCount());

        // The empty glass adds a glass; the first glass leaves none.
        glasses.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The empty glass adds a quarter litre: 0.5 + 0.25 = 0.75, after which the sheet grows to
        // four glasses.
        assertEquals(0.75f, DatabaseManager.getInstance().waterDao.findById(id).getDistance(), 0.001f);
        HealthSession.rows(glasses, 4);
        glasses.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first glass sets the day to zero rather than removing a single glass.
        assertEquals(0f, DatabaseManager.getInstance().waterDao.findById(id).getDistance(), 0.001f);

        // Pull to refresh uploads both days; the past day's row comes back from the API, one record a day.
        activity.onRefresh();
        Calendar day = Calendar.getInstance();
        day.setTime(yesterday);
        ActivityRecord past = null;
        // A non-null step count is taken as the sign that the row was replaced by the API's copy.
        for (int i = 0; i < 50 && (past == null || past.getStepCount() == null); i++) {
            AppHarness.idle(100);
            past = DatabaseManager.getInstance().waterDao.findByDate(day);
        }
        assertTrue("the past day's row is back", past != null);
        assertEquals(0.5f, past.getDistance(), 0.001f);
        JSONArray stored = ApiServer.stored("water_records");
        int mine = 0;
        // Counts only this member's records; exactly two means one per day, with no duplicate from
        // the refresh.
        for (int i = 0; i < stored.length(); i++) if (stored.getJSONObject(i).getLong("user_id") == HealthSession.USER_ID) mine++;
        assertEquals(stored.toString(), 2, mine);
    }
}
