/*
 * Opens the outdoor exercise screen on a phone-size configuration with BLE, a profile and four
 * hosted services, then switches its pager to the music page. The test finds the
 * ExerciseMusicFragment among the outdoor control fragment's child fragments and waits for its
 * list to fill. It then checks that exactly one row is visible and that the row names a guided run
 * with its length.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.exercise.fragments2.ExerciseMusicFragment;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.services.RouteService;
import com.cymeno.fitway.mycfitness.R;

import fitway.stub.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The outdoor workout's music page, as the dashboard opens the exercise screen: it lists the API's guided runs,
 * a whole row on a phone-size screen with the screen's picture filled in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GuidedRunMusicTest {
    static {
        // Runs once when the class loads, before the test.
        AppHarness.startStandIns();
    }

    @Test
    public void musicPageListsTheGuidedRuns() throws Exception {
        AppHarness.grantPermissions();
        TreadmillWorkoutTest.phoneWithBle();
        TreadmillWorkoutTest.profile();
        TreadmillWorkoutTest.host(DataSyncService.class);
        TreadmillWorkoutTest.host(BaseRunnerService.class);
        TreadmillWorkoutTest.host(MediaPlayerService.class);
        TreadmillWorkoutTest.host(RouteService.class);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("fragment", "outdoor");
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, open).setup().get();
        TreadmillWorkoutTest.pictureLoaded(activity);
        ViewPager pages = activity.findViewById(R.id.exercise_control_view_pager);
        // Page 1 without smooth scrolling, so the page is set at once instead of animating.
        pages.setCurrentItem(1, false);   // the member swipes to the music page
        Fragment music = null;
        // music stays null if no child is an ExerciseMusicFragment, and the next line then fails
        // with a NullPointerException.
        for (Fragment page : activity.getSupportFragmentManager().findFragmentByTag("exercise_outdoor_control_fragment").getChildFragmentManager().getFragments()) {
            if (page instanceof ExerciseMusicFragment) music = page;
        }
        RecyclerView list = music.getView().findViewById(R.id.recycler);
        // Waits at most 40 × 100 ms = 4 s for the first row.
        for (int i = 0; i < 40 && list.getChildCount() == 0; i++) AppHarness.idle(100);
        PhoneSizeLists.shown(list.getChildAt(0));
        String shown = ClubsSession.texts(list);
        // On this 411 × 891 dp screen, one row takes the whole visible list, so the child count is
        // 1.
        assertTrue(shown, list.getChildCount() == 1 && shown.contains("Easy 5K") && shown.contains("30 min"));
    }
}
