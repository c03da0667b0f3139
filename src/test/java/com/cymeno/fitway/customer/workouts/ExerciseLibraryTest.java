package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ClubsListActivity;
import com.cymeno.fitway.customer.activities.ExerciseLibraryActivity;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/**
 * The exercise library, from the app's start (settings → on-demand classes → exercise library): it
 * loads the free-style summary through AppSetup's network check (the real /system/bin/ping) and
 * shows a card for each exercise of the server's programs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseLibraryTest {

    @Test
    public void exerciseLibraryShowsEachExerciseOfTheServersPrograms() throws Exception {
        ClubsListActivity onDemand = AllWorkoutsTest.onDemand();
        AllWorkoutsTest.links(onDemand).contentLayout.performClick();
        Activity shown = AppHarness.follow(onDemand, 3);
        assertTrue(AppHarness.describe(shown), shown instanceof ExerciseLibraryActivity);
        RecyclerView items = ClubsSession.waitForRows(shown.findViewById(R.id.item_list), 2);
        String screen = AppHarness.describe(shown);
        assertTrue(screen, items.getAdapter().getItemCount() > 1);
        assertTrue(screen, screen.contains("Plank") && screen.contains("Crunches"));
    }
}
