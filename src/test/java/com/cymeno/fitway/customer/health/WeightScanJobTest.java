package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import fitway.stub.AppHarness;

/**
 * The scale scan that the add-device screen opens goes through the scale SDK, whose licence check
 * the app never passes: the SDK refuses to scan and no scale is listed.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightScanJobTest {

    @Test
    public void scanIsRefusedBehindTheLicenceCheck() throws Exception {
        AppHarness.grantPermissions();
        WeightActivity activity = WeightScreens.open("weight_scale_Scan_fragment");
        AppHarness.idle(500);

        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("scaleWeight")) {
            refused |= item.msg.startsWith("1002:") && item.msg.contains("initSdk");
        }
        assertTrue("scan start was not refused", refused);
        assertEquals(0, ((ListView) activity.findViewById(R.id.scan_device_list)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scanning_in_progress).getVisibility());
    }
}
