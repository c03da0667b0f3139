/*
 * Walks the in-app step counter end to end. After sign-in and permissions a step counter sensor is
 * registered and the step screen starts with its services bound. Turning the counter on must start
 * StepCountingService and set the stepsAllow preference. Two sensor totals then give today's
 * stored count, which the reopened screen lists with a single chart. A stored past day is uploaded
 * on refresh, and turning the counter off stops the service.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.StepActivity;
import com.cymeno.fitway.customer.services.StepCountingService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.Constants;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Calendar;

import fitway.stub.AppHarness;

/** Steps: the in-app counter, fed by the phone's step sensor, shows today's steps. */
@RunWith(RobolectricTestRunner.class)
public class StepJobTest {

    /**
     * Each getNextStartedService call removes one intent from the queue, so this drains it and a
     * second call returns nothing already read.
     */
    private static String startedServices(android.app.Activity activity) {
        StringBuilder names = new StringBuilder();
        for (Intent i = Shadows.shadowOf(activity).getNextStartedService(); i != null; i = Shadows.shadowOf(activity).getNextStartedService()) {
            names.append(i.getComponent().getClassName()).append(' ');
        }
        return names.toString();
    }

    @Test
    public void inAppCounterCountsSensorStepsForToday() throws Exception {
        HealthSession.signIn();
        AppHarness.grantPermissions();
        Context context = ApplicationProvider.getApplicationContext();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = Shadows.shadowOf(sensors);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowSensors.addSensor(counter);

        // withRunner binds the runner and sync services before the screen is created.
        StepActivity activity = HealthSession.withRunner(StepActivity.class);
        // With no band saved the screen connects Google Fit and takes its total for today (nothing
        // recorded on this device) as today's count; the walk below starts once that has come in.
        for (int i = 0; i < 50 && com.cymeno.fitway.customer.storage.AppPreferences.getGoogleFitData(context) == null; i++) AppHarness.idle(100);
        // This control turns the in-app counter on, as the two checks below require.
        activity.findViewById(R.id.subtitle_text).performClick();
        assertTrue(startedServices(activity).contains(StepCountingService.class.getName()));
        assertTrue(context.getSharedPreferences(Constants.inappStepsKey, 0).getBoolean("stepsAllow", false));

        // The sensor counts since boot: the first reading is today's baseline.
        Robolectric.setupService(StepCountingService.class);
        // Timestamps 1 and 2 keep the readings in order; the first total, 1000, becomes the
        // baseline.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setTimestamp(1L).setValues(new float[]{1000f}).build());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setTimestamp(2L).setValues(new float[]{1250f}).build());
        // 1250 - 1000 = 250, read from the repository rather than the service.
        assertEquals(250L, DatabaseManager.getInstance().stepsRepository.getTodayRecord(Calendar.getInstance()).getSteps());

        StepActivity reopened = HealthSession.withRunner(StepActivity.class);
        RecyclerView days = HealthSession.rows(reopened.findViewById(R.id.recycler_view), 1);
        assertTrue(HealthSession.texts(days), HealthSession.texts(days).contains("250"));
        // The week's chart shows once, though the data is loaded more than once on opening.
        android.view.ViewGroup chartArea = reopened.findViewById(R.id.empty_layout);
        // Counts chart views only among the area's direct children.
        int charts = 0;
        for (int i = 0; i < chartArea.getChildCount(); i++) {
            if (chartArea.getChildAt(i) instanceof com.cymeno.fitway.customer.chart.StepsBarChartView) charts++;
        }
        assertEquals(1, charts);

        // A finished day is stored; pull to refresh uploads it.
        Calendar yesterday = Calendar.getInstance();
        // A record dated yesterday with 5000 steps stands for a finished day waiting to be
        // uploaded.
        yesterday.add(Calendar.DATE, -1);
        DatabaseManager.getInstance().stepsRepository.updateRecord(new com.cymeno.fitway.customer.utils.fitness.FitnessRecord(
                null, yesterday.getTimeInMillis(), 5000L, "Google Fit", new org.json.JSONArray(),
                yesterday.getTime(), yesterday.getTime(), yesterday.getTime()));
        // Called directly, as the pull gesture would call it.
        reopened.onRefresh();
        org.json.JSONArray stored = fitway.stub.ApiServer.stored("step_records");
        // Polls up to 50 × 100 ms until the upload shows in the stored step records.
        for (int i = 0; i < 50 && !stored.toString().contains("\"steps\":5000"); i++) {
            AppHarness.idle(100);
            stored = fitway.stub.ApiServer.stored("step_records");
        }
        assertTrue(stored.toString(), stored.toString().contains("\"steps\":5000"));

        // Turning the counter off stops the service.
        reopened.findViewById(R.id.loading_layout).performClick();
        // getNextStoppedService gives the intent passed to stopService, so the off control must
        // stop exactly this service.
        assertEquals(StepCountingService.class.getName(),
                Shadows.shadowOf(reopened).getNextStoppedService().getComponent().getClassName());
    }
}
