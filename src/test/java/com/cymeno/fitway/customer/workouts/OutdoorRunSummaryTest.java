package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.SummaryActivity;
import com.cymeno.fitway.customer.binding.HomeBinding;
import com.cymeno.fitway.customer.exercise.fragments.ExerciseHistoryFragment;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.EncodedPolyline;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import fitway.stub.AppHarness;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An outdoor run from the dashboard's card: the summary shows the run's distance, speed (distance over
 * time) and today's date; the run is stored with its route, and after a pull to refresh the history
 * lists it beside the seed's treadmill run. Start and Stop are tapped on a phone-size screen with its
 * picture filled in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OutdoorRunSummaryTest {
    static {
        // A static initializer runs once when the class loads, before the runner builds any test
        // instance.
        AppHarness.startStandIns();
    }

    @Test
    public void summaryShowsSpeedAndTheRunsDate() throws Exception {
        // These helpers are shared with TreadmillWorkoutTest, so the device and profile set-up
        // match that test's.
        TreadmillWorkoutTest.phoneWithBle();
        TreadmillWorkoutTest.profile();
        AppHarness.hostBoundServices();
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before launch so that the simulated fixes below reach the
        // app.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(1000);
        // DataBindingUtil.getBinding returns null if that fragment's root view was not bound, and
        // the click on the next line would then fail.
        HomeBinding home = DataBindingUtil.getBinding(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView());
        home.bmiCard.performClick();   // the outdoor card
        Activity run = AppHarness.follow(main, 2);
        assertTrue(AppHarness.describe(run), run instanceof ExerciseActivity);
        TreadmillWorkoutTest.pictureLoaded(run);
        PhoneSizeLists.tap(run.getWindow().getDecorView().findViewWithTag("binding_23"));   // Start
        AppHarness.idle(300);
        // Taken after Start so that both fixes are stamped after the run began; the second fix is
        // 1000 ms later.
        long now = System.currentTimeMillis();
        shadowOf(gps).simulateLocation(OutdoorRouteTest.fix(12.9716, 77.5946, now));
        AppHarness.idle(1200);
        shadowOf(gps).simulateLocation(OutdoorRouteTest.fix(12.9726, 77.5956, now + 1000));
        AppHarness.idle(1200);
        RecyclerView board = run.findViewById(R.id.leader_board_list);   // the live leaderboard lists the member
        PhoneSizeLists.shown(board.getChildAt(0));
        PhoneSizeLists.tap(run.findViewById(R.id.stopMap));   // Stop

        Activity summary = AppHarness.follow(run, 2);
        assertTrue(AppHarness.describe(summary), summary instanceof SummaryActivity);
        // Two points 0.001 degree apart in both directions near latitude 12.97 are about 111 m by
        // 108 m apart, which is roughly 155 m, hence the 0.14–0.17 km window.
        double km = Double.parseDouble(((TextView) summary.findViewById(R.id.distance)).getText().toString().replace(" km", ""));
        assertTrue("about 150 m: " + km, km > 0.14 && km < 0.17);
        String[] time = ((TextView) summary.findViewById(R.id.runTime)).getText().toString().split(":");
        // The first two fields are read as minutes and seconds: for example "0:12" gives 12/3600 ≈
        // 0.00333 h, and 0.155 km over that is about 46.5 km/h.
        double hours = (Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1])) / 3600.0;
        double speed = Double.parseDouble(((TextView) summary.findViewById(R.id.average_speed)).getText().toString().replace(" km/hr", ""));
        assertEquals(km / hours, speed, 0.01);
        // The expected date uses the same pattern and default locale for the current day, so the
        // test depends on the run finishing on the day it started.
        assertEquals(new SimpleDateFormat("EE, d MMMMM", Locale.getDefault()).format(new Date()),
                ((TextView) summary.findViewById(R.id.date)).getText().toString());

        // Reads the workout stored under id 0. Its type 9 matches the workoutType extra used in
        // OutdoorRouteTest, and its polyline holds one point per fix.
        JSONObject stored = DatabaseManager.getInstance().workoutDao.getWorkoutSummary(0L);
        assertEquals(9, stored.getInt("workout_type"));
        assertEquals(2, new EncodedPolyline(stored.getString("polyline")).decode().size());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("fragment", "weight_history_fragment");
        ExerciseActivity history = Robolectric.buildActivity(ExerciseActivity.class, open).setup().get();
        AppHarness.idle(1000);
        ((ExerciseHistoryFragment) history.getSupportFragmentManager().findFragmentByTag("weight_history_fragment")).onRefresh();
        // Polls for up to 40 × 200 ms = 8 s until two rows exist, then idles once more so the rows
        // settle before they are read.
        for (int i = 0; i < 40 && WorkoutHistoryTest.laidOut(history).getAdapter().getItemCount() < 2; i++) AppHarness.idle(200);
        AppHarness.idle(300);
        RecyclerView list = WorkoutHistoryTest.laidOut(history);
        assertEquals(AppHarness.describe(history), 2, list.getAdapter().getItemCount());
        // The history text must contain this run's minutes:seconds, which ties the new row to the
        // summary just shown.
        assertTrue(AppHarness.describe(history), AppHarness.describe(history).contains(time[0] + ":" + time[1]));
    }

    @Test
    public void theOutdoorScreenComesBackAfterARotation() throws Exception {
        TreadmillWorkoutTest.profile();
        AppHarness.hostBoundServices();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("fragment", "outdoor");
        org.robolectric.android.controller.ActivityController<ExerciseActivity> screen = Robolectric.buildActivity(ExerciseActivity.class, open).setup();
        AppHarness.idle(500);
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // fragment found afterwards must have been restored.
        screen.recreate();   // the phone is turned
        AppHarness.idle(500);
        assertTrue(AppHarness.describe(screen.get()), screen.get().getSupportFragmentManager().findFragmentByTag("exercise_outdoor_control_fragment") != null);
    }

    @Test
    public void caloriesCountTheMembersAge() throws Exception {
        TreadmillWorkoutTest.profile();
        UserProfile2 man = UserWeightDao.getInstance(RuntimeEnvironment.getApplication()).getProfile();
        man.setGender(1);
        man.setWeight(50);
        // The birth year is the current year minus 80, so the member is 80 this year.
        man.setDateOfBirth(new BirthDate(java.time.Year.now().getValue() - 80, 0, 1));
        // Stored before the screen opens, so the outdoor screen reads the changed profile.
        UserWeightDao.getInstance(RuntimeEnvironment.getApplication()).storeProfile(man);
        AppHarness.hostBoundServices();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("fragment", "outdoor");
        ExerciseActivity screen = Robolectric.buildActivity(ExerciseActivity.class, open).setup().get();
        AppHarness.idle(500);
        screen.getWindow().getDecorView().findViewWithTag("binding_23").performClick();   // Start
        // Ten seconds of idling lets the screen's timers advance the run before the calories are
        // read.
        AppHarness.idle(10000);
        // About 10 s for a man of 80 and 50 kg: 0.9 kcal by the screen's formula (0.2 with his
        // age counted as 0); "1" is shown from about 6 s to 17 s.
        assertEquals("1", ((TextView) screen.findViewById(R.id.calories)).getText().toString());
    }
}
