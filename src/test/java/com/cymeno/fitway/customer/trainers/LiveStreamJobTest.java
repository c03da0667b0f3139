/*
 * Starts the live stream activity with the extras the class list hands on, after signing in and
 * granting permissions. It reads the member count and the calories through the activity's data
 * binding. The first test leaves through the back-press confirmation, checks the summary intent's
 * session id and workout data, then rates the class in the summary and finds the result in
 * "class_results". The second test pauses and stops the activity, waits for the count to drop to
 * 0, and checks that it returns to 8 after a restart. The third stores a profile for each gender
 * with weight 100 and builds a fresh activity for each to compare calories. Counts and stored
 * results are polled because they arrive asynchronously.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.activities.LiveStreamActivity;
import com.cymeno.fitway.customer.activities.LiveStreamSummaryActivity;
import com.cymeno.fitway.customer.binding.LiveStreamActivityBinding;
import com.cymeno.fitway.customer.binding.ReviewBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** A live class on air: joining counts the member over socket.io, leaving opens the summary, which saves the workout. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamJobTest {

    /** The extras the live-class list hands on for a class on air. */
    private static Intent classOnAir() {
        // startTime is the current time in epoch seconds, not milliseconds. id is passed as the
        // string "83" while sessionId is the int 83.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LiveStreamActivity.class)
                .putExtra("broadId", "live-83").putExtra("id", "83").putExtra("gymLogo", "32").putExtra("sessionId", 83)
                .putExtra("workName", "Yoga").putExtra("workIcon", "").putExtra("date", "2026-12-18T00:00:00.000Z")
                .putExtra("startTime", System.currentTimeMillis() / 1000).putExtra("is_recorded", 0).putExtra("url", "");
    }

    @Test
    public void joinedClassIsSummarisedAndSaved() throws Exception {
        ClubsSession.signIn(true);
        // Permissions are granted before the activity is built, so setup runs with them already
        // held.
        AppHarness.grantPermissions();
        LiveStreamActivity live = Robolectric.buildActivity(LiveStreamActivity.class, classOnAir()).setup().get();
        LiveStreamActivityBinding screen = DataBindingUtil.getBinding(((ViewGroup) live.findViewById(android.R.id.content)).getChildAt(0));
        // The socket server counts one member in the class (shown eight-fold).
        for (int i = 0; i < 50 && !"8".contentEquals(screen.memberCountText.getText()); i++) AppHarness.idle(100);
        // The count is read as text, so the loop above compares with contentEquals against the
        // CharSequence.
        assertEquals("8", screen.memberCountText.getText().toString());

        // Lets time pass in the class before leaving; workoutData, checked below, is expected to
        // hold at least one entry.
        AppHarness.idle(2500);
        // The back press only asks. The activity finishes after the dialog's positive button is
        // pressed.
        live.onBackPressed();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.idle(200);
        assertTrue(live.isFinishing());
        Intent next = Shadows.shadowOf(live).getNextStartedActivity();
        assertEquals(LiveStreamSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(83, next.getIntExtra("sessionId", 0));
        // workoutData travels in the intent as a JSON array string.
        assertTrue(new JSONArray(next.getStringExtra("workoutData")).length() > 0);

        LiveStreamSummaryActivity summary = Robolectric.buildActivity(LiveStreamSummaryActivity.class, next).setup().get();
        ReviewBinding review = DataBindingUtil.getBinding(((ViewGroup) summary.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Yoga", review.valueText.getText().toString());
        // The summary shows only the date part of the ISO date extra.
        assertEquals("2026-12-18", review.dateText.getText().toString());
        review.ratingBar.setRating(4);
        // The click on commentText submits the rating. The loop below starts from an empty array
        // and reads "class_results" until the store has an entry.
        review.commentText.performClick();
        JSONArray saved = new JSONArray();
        for (int i = 0; i < 30 && saved.length() == 0; i++) {
            AppHarness.idle(100);
            saved = ApiServer.stored("class_results");
        }
        AppHarness.idle(500);
        JSONObject result = saved.getJSONObject(0);
        // workoutScheduleId carries the sessionId extra, 83.
        assertEquals(83, result.getInt("workoutScheduleId"));
        assertEquals(4, result.getInt("rating"));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void memberBackFromAnotherScreenIsCountedAgain() throws Exception {
        ClubsSession.signIn(true);
        AppHarness.grantPermissions();
        ActivityController<LiveStreamActivity> controller = Robolectric.buildActivity(LiveStreamActivity.class, classOnAir()).setup();
        LiveStreamActivityBinding screen = DataBindingUtil.getBinding(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        for (int i = 0; i < 50 && !"8".contentEquals(screen.memberCountText.getText()); i++) AppHarness.idle(100);
        assertEquals("8", screen.memberCountText.getText().toString());

        // Another screen (sensor selection, the scanner) covers the class and is left again.
        controller.pause().stop();
        // Stopping the activity should make the count read "0". The test waits for that before
        // restarting, polling at most 50 times.
        for (int i = 0; i < 50 && !"0".contentEquals(screen.memberCountText.getText()); i++) AppHarness.idle(100);
        // restart followed by resume is the return path from another screen, and the count must
        // come back to 8.
        controller.restart().resume();
        for (int i = 0; i < 50 && !"8".contentEquals(screen.memberCountText.getText()); i++) AppHarness.idle(100);
        assertEquals("8", screen.memberCountText.getText().toString());
    }

    @Test
    public void classCountsCaloriesFromTheMembersAgeAndWeight() throws Exception {
        ClubsSession.signIn(true);
        // The profile is stored through the same DAO instance the screen reads, so each activity
        // built in the loop picks up the gender just stored.
        UserWeightDao dao = UserWeightDao.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        TextView[] shown = new TextView[2];
        // Runs for gender 1 and then gender 2, each with weight 100. shown[gender - 1] keeps that
        // activity's calories view for the checks after the wait.
        for (int gender = 1; gender <= 2; gender++) {
            UserProfile2 profile = dao.getProfile();
            profile.setGender(gender);
            profile.setWeight(100);
            dao.storeProfile(profile);
            LiveStreamActivity live = Robolectric.buildActivity(LiveStreamActivity.class, classOnAir()).setup().get();
            shown[gender - 1] = ((LiveStreamActivityBinding) DataBindingUtil.getBinding(((ViewGroup) live.findViewById(android.R.id.content)).getChildAt(0))).caloriesText;
        }
        // About 11 s at 70 bpm, 100 kg, 165 cm, aged about 30: 0.7 kcal for him and 1.1 for her
        // (a fixed term for his age and weight gave 0.35, her height in place of her weight 1.7).
        AppHarness.idle(12000);
        // Calories show as whole numbers. 0.7 and 1.1 both round to 1, whereas the 0.35 and 1.7
        // results would have shown 0 and 2.
        assertEquals("1", shown[0].getText().toString());
        assertEquals("1", shown[1].getText().toString());
    }
}
