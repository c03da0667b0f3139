/*
 * Checks three rules with Robolectric: which logo a step row binds for its source, how a water day
 * shows its amount and goal mark, and how the step counting service re-bases today's count. Each
 * test signs in through HealthSession first, so the profile sits in preferences. The sensor test
 * registers a step counter sensor, seeds a stale baseline in preferences and starts the service.
 * It then pushes cumulative totals through send and reads the stored count back through today().
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.binding.StepCardBinding;
import com.cymeno.fitway.customer.services.StepCountingService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.Constants;
import com.cymeno.fitway.customer.utils.fitness.FitnessRecord;
import com.cymeno.fitway.mycfitness.R;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Calendar;
import java.util.Date;

/** Rules the step and band jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class HealthRulesTest {

    /** A step row shows the logo of the source that counted it, and no logo without a source. */
    @Test
    public void stepRowIconFollowsItsSource() throws Exception {
        HealthSession.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        // iconFor compares the resource id the drawable was loaded from, not its pixels, so each
        // source must map to exactly that drawable resource.
        assertEquals(R.drawable.ic_google_fit_logo, iconFor(context, "Google Fit"));
        assertEquals(R.drawable.img_apple_health_logo, iconFor(context, "Apple Health"));
        assertEquals(R.drawable.img_cymeno_logo, iconFor(context, "Fitness Band"));
        StepCardBinding row = StepCardBinding.inflate(LayoutInflater.from(context), null, false);
        // An empty source string counts as no source: the row must hide the icon rather than fall
        // back to some default logo.
        row.setStepItem(record(""));
        // Data binding applies changes on the next frame; without forcing it here, the check below
        // would see the freshly inflated layout.
        row.executePendingBindings();
        assertEquals(View.GONE, row.icon1.getVisibility());
    }

    /** A day below 1 l shows millilitres, from 1 l litres; the goal mark shows once the goal is met. */
    @Test
    public void waterDayShowsUnitAndGoalMark() throws Exception {
        HealthSession.signIn();
        // The goal comes from the profile stored by signIn, so the amounts below follow it instead
        // of a fixed number.
        int goal = com.cymeno.fitway.customer.session.UserWeightDao.getInstance(ApplicationProvider.getApplicationContext())
                .getProfile().getWaterIntakeGoal();
        Calendar day = Calendar.getInstance();
        Date today = day.getTime();
        day.add(Calendar.DATE, -1);
        Date yesterday = day.getTime();
        // Today's amount is goal + 0.25 litres, e.g. 2.25 with a goal of 2: at least 1 litre, so
        // it shows in litres, and above the goal, so the mark shows.
        DatabaseManager.getInstance().waterDao.save(new com.cymeno.fitway.customer.model.ActivityRecord(null, null, goal + 0.25f, today, 1, today, today));
        // Yesterday's 0.75 litre is under 1 litre, so it shows as 750 ml, and under the goal, so
        // it has no mark.
        DatabaseManager.getInstance().waterDao.save(new com.cymeno.fitway.customer.model.ActivityRecord(null, null, 0.75f, yesterday, 1, yesterday, yesterday));
        com.cymeno.fitway.customer.activities.WaterActivity water = HealthSession.withRunner(com.cymeno.fitway.customer.activities.WaterActivity.class);
        // Waits for both days; today sits at position 0, so the history is listed newest first.
        androidx.recyclerview.widget.RecyclerView days = HealthSession.rows(water.findViewById(R.id.water_history_recycler_view), 2);
        View todayRow = days.findViewHolderForAdapterPosition(0).itemView;
        View yesterdayRow = days.findViewHolderForAdapterPosition(1).itemView;
        // Integer goal plus ".25 ltr" builds the expected label, e.g. "2.25 ltr".
        assertEquals(true, HealthSession.texts(todayRow).contains(goal + ".25 ltr"));
        assertEquals(true, HealthSession.texts(yesterdayRow).contains("750 ml"));
        assertEquals(View.VISIBLE, todayRow.findViewById(R.id.goal_completed_indicator).getVisibility());
        assertEquals(View.GONE, yesterdayRow.findViewById(R.id.goal_completed_indicator).getVisibility());
    }

    /** The counter re-bases on a new day and when the sensor restarts from a lower count (reboot). */
    @Test
    public void stepCounterRebasesOnNewDayAndReboot() throws Exception {
        HealthSession.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        // The shadow lets the test add a sensor and deliver events to whatever listener the
        // service registers.
        ShadowSensorManager sensors = Shadows.shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        // The baseline carries a date long past, so the first reading today must drop the stored
        // 10 rather than subtract it.
        context.getSharedPreferences(Constants.inappStepsKey, 0).edit()
                .putString("baselineDate", "2000-01-01").putLong("baseline", 10L).commit();
        // Started after the sensor and preferences are set, so on creation it finds the counter
        // and reads the stale baseline.
        Robolectric.setupService(StepCountingService.class);

        send(sensors, counter, 5000f);   // yesterday's baseline is dropped: today starts here
        send(sensors, counter, 5040f);
        // 5040 - 5000 = 40 steps today.
        assertEquals(40L, today());
        send(sensors, counter, 30f);     // the phone restarted: counting starts again from 30
        send(sensors, counter, 90f);
        // The lower reading 30 becomes the new base, so the stored count is 90 - 30 = 60; the
        // earlier 40 is not added on top.
        assertEquals(60L, today());
    }

    /**
     * Reads the persisted record for the current day, so the checks see what the service saved,
     * not its in-memory state.
     */
    private static long today() {
        return DatabaseManager.getInstance().stepsRepository.getTodayRecord(Calendar.getInstance()).getSteps();
    }

    /**
     * The value is the sensor's running total since boot; the timestamp only needs to be current.
     */
    private static void send(ShadowSensorManager sensors, Sensor counter, float total) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setTimestamp(System.nanoTime()).setValues(new float[]{total}).build());
    }

    /**
     * Inflates a fresh binding with no parent for each call, so results from one source never
     * carry into the next.
     */
    private static int iconFor(Context context, String source) throws Exception {
        StepCardBinding row = StepCardBinding.inflate(LayoutInflater.from(context), null, false);
        row.setStepItem(record(source));
        row.executePendingBindings();
        Drawable icon = row.icon1.getDrawable();
        return Shadows.shadowOf(icon).getCreatedFromResId();
    }

    /**
     * Only the source differs between calls; the rest is a fixed record dated now.
     */
    private static FitnessRecord record(String source) {
        Date now = new Date();
        return new FitnessRecord(1L, now.getTime(), 1200L, source, new JSONArray(), now, now, now);
    }
}
