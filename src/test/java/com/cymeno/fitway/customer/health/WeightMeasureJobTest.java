package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import fitway.stub.AppHarness;

/**
 * The history's measure button opens the scale measurement, which asks the scale SDK to scan for
 * the saved scale; behind the unpassed licence check the SDK refuses, and only the placeholder
 * rows show, with nothing to save.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightMeasureJobTest {

    @Test
    public void measurementIsRefusedBehindTheLicenceCheck() throws Exception {
        AppHarness.grantPermissions();
        WeightActivity activity = WeightScreens.open("weight_history_fragment");
        activity.findViewById(R.id.manual_weight).performClick();
        AppHarness.idle(500);

        RecyclerView rows = HealthSession.rows(activity.findViewById(R.id.weight_measure_info_recycler_view), 3);
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CODE")) refused |= item.msg.equals("1002");
        assertTrue("scan start was not refused", refused);
        assertTrue(HealthSession.texts(rows), HealthSession.texts(rows).contains("00.00"));
        assertEquals(View.GONE, activity.findViewById(R.id.save_weight).getVisibility());
    }
}
