/*
 * Reaches the on-demand screen from app launch through the dashboard toolbar and settings, then
 * opens the free-style list and checks that its single program opens the workout screen with its
 * id. A second test empties the saved workout plans, points the API base at a closed port, and
 * checks that a retry which also fails gives the button its retry label back. onDemand() and
 * links() are package-private statics that read private binding fields by reflection.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.AllWorkoutsActivity;
import com.cymeno.fitway.customer.activities.ClubsListActivity;
import com.cymeno.fitway.customer.activities.ExerciseFreeStyleWorkoutActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.binding.ProfileDetailBinding;
import com.cymeno.fitway.customer.challenge.WorkoutListFragment;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.binding.OnDemandFragmentBinding;
import com.cymeno.fitway.customer.session.WorkoutRepository;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/**
 * The free-style list, from the app's start: dashboard toolbar → settings → on-demand classes → all
 * workouts. It loads the free-style summary through AppSetup, whose network check
 * (DateUtils2.isNetworkAvailable) pings the API host with /system/bin/ping, and lists the server's
 * programs.
 */
@RunWith(RobolectricTestRunner.class)
public class AllWorkoutsTest {

    /** The on-demand screen, reached from the start as a member with a stored profile. */
    static ClubsListActivity onDemand() throws Exception {
        // Stores the signed-in member before launch, since the launch lands on MainActivity only
        // for a member with a profile.
        ClubsSession.signIn(true);
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(1000);
        ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView().findViewById(R.id.toolbar).performClick();
        Activity settings = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(settings), settings instanceof SettingActivity);
        // The settings screen's binding field is read by reflection to press its
        // constraintLayout20 row, which opens the on-demand list.
        java.lang.reflect.Field binding = SettingActivity.class.getDeclaredField("binding");
        binding.setAccessible(true);
        ((ProfileDetailBinding) binding.get(settings)).constraintLayout20.performClick();
        Activity list = AppHarness.follow(settings, 3);
        assertTrue(AppHarness.describe(list), list instanceof ClubsListActivity);
        return (ClubsListActivity) list;
    }

    static OnDemandFragmentBinding links(ClubsListActivity list) throws Exception {
        // Takes the first fragment the manager holds; the cast fails if that fragment is not a
        // WorkoutListFragment.
        WorkoutListFragment fragment = (WorkoutListFragment) list.getSupportFragmentManager().getFragments().get(0);
        java.lang.reflect.Field binding = WorkoutListFragment.class.getDeclaredField("binding");
        binding.setAccessible(true);
        return (OnDemandFragmentBinding) binding.get(fragment);
    }

    @Test
    public void freeStyleListShowsTheServersProgramsAndOneOpens() throws Exception {
        ClubsListActivity onDemand = onDemand();
        // Pressing the binding's root layout opens the all-workouts screen.
        links(onDemand).rootLayout.performClick();
        Activity shown = AppHarness.follow(onDemand, 3);
        assertTrue(AppHarness.describe(shown), shown instanceof AllWorkoutsActivity);
        RecyclerView items = ClubsSession.waitForRows(shown.findViewById(R.id.item_list), 1);
        // The server lists exactly one program, so the adapter must hold exactly one row.
        assertEquals(1, items.getAdapter().getItemCount());
        String screen = AppHarness.describe(shown);
        assertTrue(screen, screen.contains("Core blast") && screen.contains("15 min"));
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertEquals(ExerciseFreeStyleWorkoutActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 means a missing extra fails the check instead of passing as 0.
        assertEquals(1, next.getIntExtra("program_id", -1));
    }

    @Test
    public void aRetryThatFailsStopsTheSpinner() throws Exception {
        ClubsSession.signIn(true);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Saves an empty array of workout plans before the screen opens, so it starts with no
        // saved programs.
        WorkoutRepository.getInstance(context).saveWorkoutPlans(context, new org.json.JSONArray());
        // apiBase is a static field every later test also reads, so it is saved here and put back
        // in finally.
        String base = NetworkUtils2.apiBase;
        // No server answers on port 1, so every fetch ends in a network error.
        NetworkUtils2.apiBase = "http://127.0.0.1:1/";
        try {
            AllWorkoutsActivity activity = Robolectric.buildActivity(AllWorkoutsActivity.class).setup().get();
            View retry = activity.findViewById(R.id.content_group);
            // Waits up to 40 × 100 ms for the retry group to become visible after the first fetch
            // fails.
            for (int i = 0; i < 40 && retry.getVisibility() != View.VISIBLE; i++) AppHarness.idle(100);
            retry.performClick();
            TextView button = activity.findViewById(R.id.submit_button);
            // Waits for the button to gain text, then requires it to read the retry label again
            // after the second failed fetch.
            for (int i = 0; i < 40 && button.getText().length() == 0; i++) AppHarness.idle(100);
            assertEquals(activity.getString(R.string.retry), button.getText().toString());
        } finally {
            // Restoring the base in finally keeps the closed port from reaching later tests in the
            // same process even if an assertion fails.
            NetworkUtils2.apiBase = base;
        }
    }
}
