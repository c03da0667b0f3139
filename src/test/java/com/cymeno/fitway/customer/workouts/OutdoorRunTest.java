package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.SummaryActivity;
import com.cymeno.fitway.customer.model.EncodedPolyline;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.services.RouteService;
import com.cymeno.fitway.customer.storage.DatabaseManager;

import fitway.stub.AppHarness;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Outdoor run as the exercise screen opens it: Start records the GPS fixes the phone reports, the
 * distance grows with them, and Stop opens the summary with the run's distance and time and stores
 * the run with its route.
 */
@RunWith(RobolectricTestRunner.class)
public class OutdoorRunTest {
    static {
        AppHarness.startStandIns();
    }

    @Test
    public void startRecordsTheRouteAndStopShowsTheSummary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHarness.grantPermissions();
        TreadmillWorkoutTest.phoneWithBle();
        TreadmillWorkoutTest.profile();
        TreadmillWorkoutTest.host(DataSyncService.class);
        TreadmillWorkoutTest.host(BaseRunnerService.class);
        TreadmillWorkoutTest.host(MediaPlayerService.class);
        TreadmillWorkoutTest.host(RouteService.class);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Intent open = new Intent(app, ExerciseActivity.class).putExtra("fragment", "outdoor");
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, open).setup().get();
        AppHarness.idle(500);
        activity.getWindow().getDecorView().findViewWithTag("binding_23").performClick();   // Start
        AppHarness.idle(300);

        // About 150 m north-east in two fixes, a second apart.
        long now = System.currentTimeMillis();
        shadowOf(gps).simulateLocation(OutdoorRouteTest.fix(12.9716, 77.5946, now));
        AppHarness.idle(1200);
        shadowOf(gps).simulateLocation(OutdoorRouteTest.fix(12.9726, 77.5956, now + 1000));
        AppHarness.idle(1200);
        activity.findViewById(com.cymeno.fitway.mycfitness.R.id.stopMap).performClick();   // Stop

        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        double km = Double.parseDouble(summary.getStringExtra("totalDistance").replace(" km", ""));
        assertTrue("distance " + km, km > 0.14 && km < 0.17);
        assertTrue(summary.getStringExtra("runTime"), summary.getStringExtra("runTime").matches("00:0[2-4]"));
        Robolectric.buildActivity(SummaryActivity.class, summary).setup();

        // The run is stored as an outdoor workout with its route for the sync.
        JSONObject run = DatabaseManager.getInstance().heartRateDao.getWorkoutSummary(0L);
        assertEquals(9, run.getInt("workout_type"));
        assertEquals(2, new EncodedPolyline(run.getString("polyline")).decode().size());
    }
}
