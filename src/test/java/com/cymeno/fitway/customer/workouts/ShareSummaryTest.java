package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cymeno.fitway.customer.activities.ShareWorkoutSummaryActivity;

import fitway.stub.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing a class summary as a notification opens it: the member's calories, time and heart rate
 * come from the server; without a photo the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSummaryTest {
    static {
        AppHarness.startStandIns();
    }

    @Test
    public void summaryShowsTheClassTotals() throws Exception {
        TreadmillWorkoutTest.profile();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareWorkoutSummaryActivity.class)
                .putExtra("attachment-url", "file:///sdcard/class-photo.png");
        ShareWorkoutSummaryActivity activity = Robolectric.buildActivity(ShareWorkoutSummaryActivity.class, open).setup().get();
        for (int i = 0; i < 40 && !AppHarness.describe(activity).contains("312 cal"); i++) AppHarness.idle(100);
        String screen = AppHarness.describe(activity);
        assertTrue(screen, screen.contains("312 cal") && screen.contains("30:15 min") && screen.contains("131 bmp"));

        // Share draws the card into an image, which needs native graphics this host lacks.
    }

    @Test
    public void withoutAPhotoTheScreenCloses() {
        ShareWorkoutSummaryActivity activity = Robolectric.buildActivity(ShareWorkoutSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareWorkoutSummaryActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
