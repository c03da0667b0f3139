/*
 * Opens the summary activity with an intent shaped like the treadmill screen's, which carries
 * preformatted totals and a list of RunParams samples. Each test clicks save and checks what
 * reaches the local workout table. workoutDao.getServerId(1) is -1 while there is no such workout,
 * so a change after saving shows that a row was written, and -1 after saving a one-sample run
 * shows that nothing was. The third test reads the stored summary back to check that the distance
 * keeps its fraction of a kilometre.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cymeno.fitway.customer.activities.SummaryActivity;
import com.cymeno.fitway.customer.ble.device.treadmill.RunParams;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The workout summary as the treadmill screen opens it: its totals are shown, and saving stores
 * the run's samples as a local workout for the sync; a run of one sample is not stored.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSummaryTest {

    static Intent summary(ArrayList<RunParams> samples) {
        // The totals are strings exactly as the screen shows them; only workoutType is a number
        // and runParams a parcelable list, and f_heartrate is an empty JSON array.
        return new Intent(RuntimeEnvironment.getApplication(), SummaryActivity.class)
                .putExtra("date", "Today").putExtra("calorie", "25 kCal").putExtra("averageSpeed", "6.0 km/hr")
                .putExtra("totalDistance", "1.00 km").putExtra("runTime", "10 min").putExtra("averageIncline", "2 %")
                .putExtra("workoutType", 7).putExtra("id", "0").putExtra("f_heartrate", "[]")
                .putParcelableArrayListExtra("runParams", samples);
    }

    static RunParams sample(long seconds, int metres) {
        // The fifth argument is seconds divided by 20, so 300 s gives 15.0 and 600 s gives 30.0;
        // every other argument except the time is fixed.
        return new RunParams(3, 60, seconds, metres, seconds / 20.0, 120, 2, System.currentTimeMillis(), 0.0, 0, 0);
    }

    @Test
    public void savingTheSummaryStoresTheRun() {
        ArrayList<RunParams> samples = new ArrayList<>();
        samples.add(sample(300, 500));
        samples.add(sample(600, 1000));
        // Confirms that workout 1 is absent before the save, so the assertion after it shows that
        // the save wrote the row.
        assertEquals(-1, DatabaseManager.getInstance().workoutDao.getServerId(1));
        SummaryActivity activity = Robolectric.buildActivity(SummaryActivity.class, summary(samples)).setup().get();
        assertEquals("1.00 km", ((TextView) activity.findViewById(R.id.distance)).getText().toString());
        assertEquals("25 kCal", ((TextView) activity.findViewById(R.id.calorie)).getText().toString());

        activity.findViewById(R.id.save).performClick();
        // Save closes the screen as well as storing the run.
        assertTrue(activity.isFinishing());
        assertNotEquals(-1, DatabaseManager.getInstance().workoutDao.getServerId(1));
    }

    @Test
    public void aRunOfOneSampleIsNotStored() {
        ArrayList<RunParams> samples = new ArrayList<>();
        // One sample of 5 s and 10 m; the save click still runs, but the row stays absent.
        samples.add(sample(5, 10));
        SummaryActivity activity = Robolectric.buildActivity(SummaryActivity.class, summary(samples)).setup().get();
        activity.findViewById(R.id.save).performClick();
        assertEquals(-1, DatabaseManager.getInstance().workoutDao.getServerId(1));
    }

    @Test
    public void aRunOfPartKilometresIsStoredWithItsFraction() throws Exception {
        ArrayList<RunParams> samples = new ArrayList<>();
        samples.add(sample(300, 500));
        samples.add(sample(600, 1500));
        Robolectric.buildActivity(SummaryActivity.class, summary(samples)).setup().get().findViewById(R.id.save).performClick();
        // The stored distance is 1.5 for the last sample's 1500 m, while the totalDistance extra
        // says 1.00 km, so the value saved comes from the samples and not from the text.
        assertEquals(1.5, DatabaseManager.getInstance().workoutDao.getWorkoutSummary(0L).getDouble("distance"), 0.001);
    }
}
