package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.SummaryActivity;
import com.cymeno.fitway.customer.exercise.fragments.ExerciseHistoryFragment;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.services.RouteService;

import fitway.stub.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An outdoor run is uploaded on the history's pull to refresh and comes back in the member's history. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorRunHistoryTest {
    static {
        AppHarness.startStandIns();
    }

    @Test
    public void uploadedRunIsListedInTheHistory() throws Exception {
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
        ExerciseActivity run = Robolectric.buildActivity(ExerciseActivity.class, open).setup().get();
        AppHarness.idle(500);
        run.getWindow().getDecorView().findViewWithTag("binding_23").performClick();   // Start
        AppHarness.idle(300);
        long now = System.currentTimeMillis();
        shadowOf(gps).simulateLocation(OutdoorRouteTest.fix(12.9716, 77.5946, now));
        AppHarness.idle(1200);
        shadowOf(gps).simulateLocation(OutdoorRouteTest.fix(12.9726, 77.5956, now + 1000));
        AppHarness.idle(1200);
        run.findViewById(com.cymeno.fitway.mycfitness.R.id.stopMap).performClick();   // Stop
        Robolectric.buildActivity(SummaryActivity.class, shadowOf(run).getNextStartedActivity()).setup();

        Intent history = new Intent(app, ExerciseActivity.class).putExtra("fragment", "weight_history_fragment");
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, history).setup().get();
        AppHarness.idle(1000);
        ((ExerciseHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("weight_history_fragment")).onRefresh();
        for (int i = 0; i < 40 && WorkoutHistoryTest.laidOut(activity).getAdapter().getItemCount() < 2; i++) AppHarness.idle(200);
        AppHarness.idle(300);
        // The seed's treadmill run and the member's own outdoor run.
        RecyclerView list = WorkoutHistoryTest.laidOut(activity);
        assertEquals(AppHarness.describe(activity), 2, list.getAdapter().getItemCount());
        assertTrue(AppHarness.describe(activity), AppHarness.describe(activity).contains("00:02"));
    }
}
