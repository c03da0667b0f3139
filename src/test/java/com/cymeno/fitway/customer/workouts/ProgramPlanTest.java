package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.PlayVideoActivity;
import com.cymeno.fitway.customer.activities.StartWorkoutplanActivity;
import com.cymeno.fitway.customer.activities.WorkoutPlanActivity;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.mycfitness.R;

import fitway.stub.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Workout program as the home menu opens it (WorkoutPlanActivity with type "program"): the day's
 * program comes from the server, Today's workout lays it out one row per set, and an exercise of a
 * set opens its video.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramPlanTest {
    static {
        // Runs once when the class loads, before any test instance exists.
        AppHarness.startStandIns();
    }

    /**
     * A RecyclerView only creates view holders during layout. Measuring it exactly at 1080 × 4000
     * and laying it out binds the rows, so findViewHolderForAdapterPosition returns them, provided
     * all rows fit in that height.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The cast fails if the id does not name a TextView in that row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void programIsShownSetBySetAndAnExerciseOpensItsVideo() throws Exception {
        AppHarness.grantPermissions();
        TreadmillWorkoutTest.profile();
        TreadmillWorkoutTest.host(DataSyncService.class);
        TreadmillWorkoutTest.host(BaseRunnerService.class);
        TreadmillWorkoutTest.host(MediaPlayerService.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WorkoutPlanActivity.class).putExtra("type", "program");
        WorkoutPlanActivity plan = Robolectric.buildActivity(WorkoutPlanActivity.class, open).setup().get();
        RecyclerView days = plan.findViewById(R.id.plan_recycler);
        // Polls for up to 40 × 100 ms = 4 s while the adapter is empty, then expects exactly one
        // day.
        for (int i = 0; i < 40 && days.getAdapter().getItemCount() == 0; i++) AppHarness.idle(100);
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.view_plan).getVisibility());

        plan.findViewById(R.id.view_plan).performClick();
        // getNextStartedActivity also removes the intent from the queue; building the next
        // activity from it passes the same extras along.
        Intent today = shadowOf(plan).getNextStartedActivity();
        assertEquals(StartWorkoutplanActivity.class.getName(), today.getComponent().getClassName());
        StartWorkoutplanActivity sets = Robolectric.buildActivity(StartWorkoutplanActivity.class, today).setup().get();
        RecyclerView rows = laidOut(sets.findViewById(R.id.plan_recycler));
        // The program's entry repeats 3 times: one row per set, each listing both exercises.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Position 2 is the third of the three set rows.
        View third = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Regular Workout", text(third, R.id.sets));
        // The inner list of exercises needs its own layout pass before its holders can be read.
        RecyclerView exercises = laidOut(third.findViewById(R.id.planList));
        assertEquals(2, exercises.getAdapter().getItemCount());
        View squats = exercises.findViewHolderForAdapterPosition(0).itemView;
        View lunges = exercises.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Squats", text(squats, R.id.name));
        assertEquals("3 sets", text(squats, R.id.sets));
        assertEquals("12 reps", text(squats, R.id.target));
        // For this exercise the target view is hidden and the time view shows the rest instead.
        assertEquals(View.GONE, lunges.findViewById(R.id.target).getVisibility());
        assertEquals("Rest for 30 sec", text(lunges, R.id.time));

        lunges.performClick();
        // Tapping the exercise row is expected to start PlayVideoActivity, with the exercise's
        // file path in the videoUrl extra.
        Intent video = shadowOf(sets).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("file:///sdcard/Movies/lunges.mp4", video.getStringExtra("videoUrl"));
    }
}
