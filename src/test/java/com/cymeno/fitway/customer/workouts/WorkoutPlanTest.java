/*
 * Drives the workout-plan screens under Robolectric. The first test walks from the exercise
 * screen's history fragment through the plan list, an exercise video and the set-by-set workout
 * activity, ending with the save to the server. The second opens the set activity with an empty
 * list and checks that next leaves it open. Each activity is built from the intent that the
 * previous screen started, taken from its shadow, so the intents the app assembles are what gets
 * exercised. Loads are awaited with bounded polling loops, and timers are moved on with the main
 * looper's idleFor.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.PlayVideoActivity;
import com.cymeno.fitway.customer.activities.StartWorkoutPlanActivityNew;
import com.cymeno.fitway.customer.activities.WorkoutPlanActivity;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.mycfitness.R;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Workout plan as the history screen's plan button opens it: the day's plan is listed, an exercise
 * opens its video, and Today's workout steps through the sets: the first is marked done with the
 * reps entered, the rest timer counts down before the next, and the finished plan is sent to the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlanTest {
    static {
        // Runs once when the class loads, so the harness is started before Robolectric runs either
        // test method.
        AppHarness.startStandIns();
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView; an id
     * missing from the layout gives a NullPointerException.
     */
    static String text(StartWorkoutPlanActivityNew activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void planListsExercisesAndTodaysWorkoutIsDoneSetBySet() throws Exception {
        // Reuses TreadmillWorkoutTest's profile and host helpers, one host call per service,
        // before any activity is built.
        AppHarness.grantPermissions();
        TreadmillWorkoutTest.profile();
        TreadmillWorkoutTest.host(DataSyncService.class);
        TreadmillWorkoutTest.host(BaseRunnerService.class);
        TreadmillWorkoutTest.host(MediaPlayerService.class);
        // The fragment extra picks the weight history fragment, whose plan button is where this
        // flow starts.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("fragment", "weight_history_fragment");
        ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, open).setup().get();
        // Gives the fragment half a second of main-looper time before the plan button is clicked.
        AppHarness.idle(500);
        exercise.findViewById(R.id.view_plan).performClick();
        // getNextStartedActivity pops the intent that the click started, so the plan activity is
        // built from what the app sent rather than from a hand-made intent.
        Intent planIntent = shadowOf(exercise).getNextStartedActivity();
        assertEquals(WorkoutPlanActivity.class.getName(), planIntent.getComponent().getClassName());

        WorkoutPlanActivity plan = Robolectric.buildActivity(WorkoutPlanActivity.class, planIntent).setup().get();
        RecyclerView list = plan.findViewById(R.id.plan_recycler);
        // Polls up to 40 times at 100 ms, about four seconds, for the adapter to fill; if nothing
        // arrives, the assertion below fails.
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() == 0; i++) AppHarness.idle(100);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list is measured and laid out at 1080 by 1920 so that
        // findViewHolderForAdapterPosition has a bound holder for row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The description doubles as the failure message, so a missing text shows what the screen
        // held instead.
        String screen = AppHarness.describe(plan);
        assertTrue(screen, screen.contains("Regular Workout") && screen.contains("Repeat 3 times") && screen.contains("Squats"));

        // An exercise of the plan opens its video.
        RecyclerView exercises = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.planList);
        // The nested exercise list inside the plan row needs its own layout pass before its first
        // row can be clicked.
        exercises.measure(0, 0);
        exercises.layout(0, 0, 1080, 800);
        exercises.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = shadowOf(plan).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("file:///sdcard/Movies/squats.mp4", video.getStringExtra("videoUrl"));
        // Building the video activity from the started intent checks that it sets up with that
        // extra without throwing.
        Robolectric.buildActivity(PlayVideoActivity.class, video).setup();

        // Today's workout: the first exercise, its reps entered and marked done.
        plan.findViewById(R.id.view_plan).performClick();
        // The video intent was already popped, so the next started activity is the one from the
        // view_plan click.
        Intent today = shadowOf(plan).getNextStartedActivity();
        StartWorkoutPlanActivityNew sets = Robolectric.buildActivity(StartWorkoutPlanActivityNew.class, today).setup().get();
        // Waits, again for at most 40 polls, until the first exercise's name shows.
        for (int i = 0; i < 40 && !text(sets, R.id.workout_name).equals("Squats"); i++) AppHarness.idle(100);
        assertEquals("Regular Workout", text(sets, R.id.name_toolbar));
        assertEquals("1 of 3 Sets", text(sets, R.id.sets));
        assertEquals("Target : 12 reps", text(sets, R.id.target));
        ((EditText) sets.findViewById(R.id.completed_sets)).setText("12");
        // Next with 12 entered marks the first exercise done and starts the rest before the
        // following one.
        sets.findViewById(R.id.next).performClick();

        // The rest before the next exercise counts down, then Lunges shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 10 s the timer reads 20, so the rest is 30 s, and next stays disabled meanwhile;
        // the further 21 s (31 in all) pass its end.
        assertEquals("20", text(sets, R.id.timer));
        assertTrue(!sets.findViewById(R.id.next).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("Lunges", text(sets, R.id.workout_name));
        assertEquals("No Target", text(sets, R.id.target));

        // Back to the first: it shows as done with its reps.
        sets.findViewById(R.id.prev).performClick();
        // Going back shows the reps kept for the first exercise along with its done status.
        assertEquals("12", text(sets, R.id.completed_sets));
        assertTrue(sets.findViewById(R.id.status).isShown());

        // The last exercise done: the plan is saved on the server.
        sets.findViewById(R.id.next).performClick();
        // As traced above, 31 s covers a 30 s rest, so next is enabled again for the final click
        // that opens the save dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        sets.findViewById(R.id.next).performClick();
        // getLatestDialog returns the last dialog shown; the cast expects it to be the androidx
        // AlertDialog so that its positive button can be fetched.
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The save completes asynchronously, so the test polls until the activity is finishing.
        for (int i = 0; i < 40 && !sets.isFinishing(); i++) AppHarness.idle(100);
        assertTrue(sets.isFinishing());
        String stored = ApiServer.stored("workout_status").toString();
        // contains matches an exact substring, so actualCompeted "12" must sit directly before
        // isCompleted true with no space between them.
        assertTrue(stored, stored.contains("\"actualCompeted\":\"12\",\"isCompleted\":true"));
    }

    @Test
    public void withoutAWorkoutForTheDayNextDoesNothing() throws Exception {
        // A member with no plan stored on the server opens today's workout.
        com.cymeno.fitway.customer.model.UserProfile2 member = new com.cymeno.fitway.customer.model.UserProfile2();
        member.setUserId(8L);
        member.setName("Ravi");
        member.setEmail("ravi@example.org");
        member.setContactNumber("9000000008");
        member.setAuthToken("tok-8");
        member.setProfilePic("");
        member.setDateOfBirth(new com.cymeno.fitway.customer.model.BirthDate(1992, 3, 9));
        com.cymeno.fitway.customer.storage.DatabaseManager.getInstance().settingsDao.storeProfile(member);
        // The list extra is empty, and the date is today's in ISO form.
        Intent today = new Intent(RuntimeEnvironment.getApplication(), StartWorkoutPlanActivityNew.class)
                .putExtra("list", new java.util.ArrayList<String>()).putExtra("date", java.time.LocalDate.now().toString());
        StartWorkoutPlanActivityNew sets = Robolectric.buildActivity(StartWorkoutPlanActivityNew.class, today).setup().get();
        // 1.5 s of idling lets any load finish before next is tried.
        AppHarness.idle(1500);
        sets.findViewById(R.id.next).performClick();
        // The only check is that the activity stays open: with no workout, next does not finish
        // it, and any exception would fail the test.
        assertTrue(!sets.isFinishing());
    }
}
