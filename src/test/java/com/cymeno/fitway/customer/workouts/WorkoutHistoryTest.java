/*
 * Checks the workout history list as the exercise screen shows it, mixing two workouts saved on
 * the phone with one the server returns on a pull to refresh. historySynced() hosts the services,
 * opens the history fragment and starts the refresh; laidOut() must be called again after each
 * change to the list so its rows are bound before a test looks them up. Rows are told apart by the
 * workout id tagged on their delete view, because the list's order is not assumed. The first test
 * also opens a treadmill detail and a group class and deletes the server's workout; the second
 * counts charts after a sync.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.WorkoutDetailsActivity;
import com.cymeno.fitway.customer.binding.ExerciseHistoryBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.exercise.fragments.ExerciseHistoryFragment;
import com.cymeno.fitway.customer.model.WorkoutSummary;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.views.ExerciseChartView;
import com.cymeno.fitway.mycfitness.R;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

/**
 * Workout history as the exercise screen opens it: a pull to refresh brings the server's workouts
 * in beside a group class and a treadmill run stored on the phone; the run opens its detail, the
 * class its details screen, and deleting a workout removes it on the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutHistoryTest {
    static {
        AppHarness.startStandIns();
    }

    /**
     * Measuring at an exact 1080 × 6000 lays out enough rows for the three workouts, so
     * findViewHolderForAdapterPosition returns a holder for each instead of null.
     */
    static RecyclerView laidOut(ExerciseActivity activity) {
        RecyclerView list = activity.findViewById(R.id.exercise_history_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The app's services hosted, the history screen opened, and its pull to refresh run. */
    private static ExerciseActivity historySynced() throws Exception {
        TreadmillWorkoutTest.host(DataSyncService.class);
        TreadmillWorkoutTest.host(BaseRunnerService.class);
        TreadmillWorkoutTest.host(MediaPlayerService.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("fragment", "weight_history_fragment");
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, open).setup().get();
        AppHarness.idle(1000);
        ((ExerciseHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("weight_history_fragment")).onRefresh();
        return activity;
    }

    @Test
    public void historySyncsOpensDetailsAndDeletesAWorkout() throws Exception {
        AppHarness.grantPermissions();
        TreadmillWorkoutTest.profile();
        // One hour in the past, used as both dates for the two saved workouts.
        Date when = new Date(System.currentTimeMillis() - 3600000L);
        // Id 41 is a type 8 workout named "Spin class"; id 42 is a type 7 run of 600000 ms, ten
        // minutes, whose later checks read its fractions as zone times.
        DatabaseManager.getInstance().workoutDao.saveAll(Arrays.asList(new WorkoutSummary(41L, 8, 901L,
                1800000L, 250f, 141f, 0.2f, 0.3f, 0.4f, 0.1f, "Spin class", "", when, when),
                new WorkoutSummary(42L, 7, 902L, 600000L, 95f, 122f, 0.5f, 0.2f, 0.3f, 0f, "", "", when, when)));

        ExerciseActivity activity = historySynced();
        // Polls up to 40 × 200 ms until the server's workout joins the two saved ones, three rows
        // in all.
        for (int i = 0; i < 40 && laidOut(activity).getAdapter().getItemCount() < 3; i++) AppHarness.idle(200);
        AppHarness.idle(300);
        RecyclerView list = laidOut(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = AppHarness.describe(activity);
        assertFalse(shown, shown.contains("No internet connection") || shown.contains("No data to show"));

        int spin = -1, treadmill = -1, server = -1;
        for (int i = 0; i < 3; i++) {
            Object tag = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.exercise_delete_view).getTag();
            // Any tag other than 41 or 42 is taken to be the server's workout.
            if (Long.valueOf(41L).equals(tag)) spin = i; else if (Long.valueOf(42L).equals(tag)) treadmill = i; else server = i;
        }
        String row = ClubsSession.texts(list.findViewHolderForAdapterPosition(server).itemView);
        assertTrue(row, row.contains("Treadmill") && row.contains("30:00") && row.contains("128"));
        // The run's row labels its heart-rate zones by their share of the workout.
        String run = ClubsSession.texts(list.findViewHolderForAdapterPosition(treadmill).itemView);
        // The zone labels carry percentages computed from the fractions saved with run 42.
        assertTrue(run, run.contains("Warm up 50%") && run.contains("Cardio 30%"));
        // A treadmill run opens its detail on the same screen.
        list.findViewHolderForAdapterPosition(treadmill).itemView.findViewById(R.id.draggable_exercise_card).performClick();
        AppHarness.idle(300);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("exercise_treadmill_workout_detail_fragment") != null);
        String detail = AppHarness.describe(activity);
        // "10:00" is the 600000 ms run and "05:00 min" is half of it, matching the 0.5 fraction
        // saved with the run.
        assertTrue(detail, detail.contains("10:00") && detail.contains("95") && detail.contains("05:00 min"));
        // Zone 3's time fills its own slot and leaves the Calories heading alone.
        View zones = activity.getSupportFragmentManager().findFragmentByTag("exercise_treadmill_workout_detail_fragment").getView();
        // 0.3 × 10 minutes = 03:00, which must land in the third zone slot rather than the
        // calories heading.
        assertEquals("03:00 min", ((TextView) zones.findViewById(R.id.Text3)).getText().toString());
        assertFalse(((TextView) zones.findViewById(R.id.calories_title)).getText().toString().contains("min"));
        activity.getSupportFragmentManager().popBackStackImmediate();

        // A group class opens its details.
        list = laidOut(activity);
        list.findViewHolderForAdapterPosition(spin).itemView.findViewById(R.id.draggable_exercise_card).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutDetailsActivity.class.getName(), details.getComponent().getClassName());
        String screen = AppHarness.describe(Robolectric.buildActivity(WorkoutDetailsActivity.class, details).setup().get());
        assertTrue(screen, screen.contains("Spin class") && screen.contains("250") && screen.contains("141"));

        // Delete the server's workout: gone there and from the list.
        list = laidOut(activity);
        list.findViewHolderForAdapterPosition(server).itemView.findViewById(R.id.exercise_delete_view).performClick();
        // Deletion goes to the server first, so the row count is polled until it drops from 3 to
        // 2.
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() > 2; i++) AppHarness.idle(200);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, DatabaseManager.getInstance().workoutDao.count());
        // The server's workout id is 501, and its stored summaries must no longer contain it.
        assertFalse(ApiServer.stored("workout_summaries").toString().contains("\"id\":501"));
    }

    @Test
    public void aSyncRedrawsTheOneChart() throws Exception {
        TreadmillWorkoutTest.profile();
        ExerciseActivity activity = historySynced();
        for (int i = 0; i < 40 && laidOut(activity).getAdapter().getItemCount() < 1; i++) AppHarness.idle(200);
        AppHarness.idle(300);
        ExerciseHistoryBinding shown = DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentByTag("weight_history_fragment").getView());
        int charts = 0;
        // Counts only direct children of the chart's container; a sync that added a chart instead
        // of redrawing would make this 2.
        for (int i = 0; i < shown.constraintLayout1.getChildCount(); i++) if (shown.constraintLayout1.getChildAt(i) instanceof ExerciseChartView) charts++;
        assertEquals(1, charts);
    }
}
