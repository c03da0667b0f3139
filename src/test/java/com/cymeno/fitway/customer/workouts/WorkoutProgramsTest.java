/*
 * Stores a member profile, opens the program list and waits for its single program to load. The
 * test then taps that program and builds the details activity from the intent the tap started.
 * Finally it checks the trainer, level, length and price texts on the details screen.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ProgramDetailsActivity;
import com.cymeno.fitway.customer.activities.WorkoutProgramActivity;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/**
 * Programs: the program list is loaded from the API stand-in, and a tapped program opens its
 * details with trainer, level, length and price.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutProgramsTest {

    @BeforeClass
    public static void standIns() {
        // Runs once before the test so the harness is running before any activity is created.
        AppHarness.startStandIns();
    }

    @Test
    public void programListOpensProgramDetails() throws Exception {
        UserProfile2 user = new UserProfile2();
        user.setUserId(7L);
        user.setName("Asha");
        user.setEmail("asha@example.org");
        user.setAuthToken("tok-1");
        user.setContactNumber("9000000007");
        user.setDateOfBirth(new BirthDate(1990, 4, 12));
        // The profile, with id 7 and auth token tok-1, is stored before the list activity is
        // built.
        DatabaseManager.getInstance().settingsDao.storeProfile(user);

        WorkoutProgramActivity list = Robolectric.buildActivity(WorkoutProgramActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerViewClass);
        // The adapter is checked for null as well as for being empty, because it may not be set
        // right after setup; the loop waits at most 40 polls of 100 ms.
        for (int i = 0; i < 40 && (recycler.getAdapter() == null || recycler.getAdapter().getItemCount() == 0); i++) {
            AppHarness.idle(100);
        }
        assertEquals(1, recycler.getAdapter().getItemCount());
        // Measured and laid out by hand so that position 0 has a view holder to click.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ProgramDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(ProgramDetailsActivity.class, next).setup().get();
        String screen = AppHarness.describe(details);
        // Each expected string joins program fields as the details screen formats them: the
        // trainer after "by", the level and length in days joined by a bar, and the price after
        // INR.
        assertTrue(screen, screen.contains("Couch to 5k by Ravi"));
        assertTrue(screen, screen.contains("Level 1 | 30 days"));
        assertTrue(screen, screen.contains("Join for INR 999"));
    }
}
