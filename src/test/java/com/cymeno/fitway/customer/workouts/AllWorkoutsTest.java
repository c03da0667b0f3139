package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.AllWorkoutsActivity;
import com.cymeno.fitway.customer.activities.ExerciseFreeStyleWorkoutActivity;
import com.cymeno.fitway.customer.session.WorkoutRepository;
import com.cymeno.fitway.mycfitness.R;

import fitway.stub.AppHarness;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Free-style workout list: the programs the app stored at its last load are listed and one opens
 * its workout. (Loading them from the server needs the app's network check, which runs
 * /system/bin/ping; this host has none, so the load reports no network.)
 */
@RunWith(RobolectricTestRunner.class)
public class AllWorkoutsTest {
    static {
        AppHarness.startStandIns();
    }

    @Test
    public void storedProgramsAreListedAndOneOpens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject step = new JSONObject().put("id", 1).put("workout_name", "Burpees").put("reps", 10)
                .put("rest_time", 30).put("image_name", "burpees.png").put("video_name", "burpees.mp4");
        JSONObject program = new JSONObject().put("id", 5).put("name", "Full body burn").put("time", 1200000)
                .put("calories", 180).put("level", "Beginner").put("desc", "No equipment").put("folder_url", "/sdcard/fw/")
                .put("prog_image", "burn.png").put("workouts", new JSONArray().put(step));
        WorkoutRepository.getInstance(context).saveWorkoutPlans(context, new JSONArray().put(program));

        AllWorkoutsActivity list = Robolectric.buildActivity(AllWorkoutsActivity.class).setup().get();
        RecyclerView items = list.findViewById(R.id.item_list);
        for (int i = 0; i < 20 && (items.getAdapter().getItemCount() == 0 || items.getVisibility() != View.VISIBLE); i++) AppHarness.idle(100);
        assertEquals(1, items.getAdapter().getItemCount());
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        String screen = AppHarness.describe(list);
        assertTrue(screen, screen.contains("Full body burn"));
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ExerciseFreeStyleWorkoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("program_id", -1));
    }
}
