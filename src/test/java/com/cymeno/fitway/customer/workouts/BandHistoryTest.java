/*
 * Pairs a simulated band on the F2 scan screen, preloads it with stored history, and checks that
 * the exercise screen's history callbacks store that history in BandPreferences as JSON arrays.
 * The band's history must be queued before connect() and the manager must reach connection state 2
 * before the exercise screen is built. The second test drives an exercise screen to destroy and
 * checks that the BandClient's callbacks set no longer holds it.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cymeno.fitway.customer.F2FitnessBand.BandPreferences;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.FitnessbandScanActivity_F2;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import fitway.stub.AppHarness;
import fitway.stub.BandStandIn;

/**
 * A band paired on the F2 scan screen hands its stored history, through the band manager, to the
 * history callbacks the exercise screen registers, which keep it in the band preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class BandHistoryTest {
    static {
        // Runs once when the class loads, before either test.
        AppHarness.startStandIns();
    }

    @Test
    public void pairedBandHistoryReachesTheExerciseScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHarness.grantPermissions();
        // The scan screen connects to the band, so the BLE feature and the adapter are both
        // switched on before it is built.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TreadmillWorkoutTest.profile();

        // The scan dialog picks the band; the screen connects it and saves it.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:77");
        Robolectric.buildActivity(FitnessbandScanActivity_F2.class).setup().get().onDeviceSelected(device, "F2-0009");
        // onDeviceSelected opened the first GATT for this device, and the simulated band attaches
        // to it.
        BandStandIn band = BandStandIn.attach(shadowOf(device).getBluetoothGatts().get(0));
        long t = 1_700_000_000L;
        // Splits t into four bytes, most significant first. For 1_700_000_000 (0x6553F100) that
        // gives 101, 83, 241, 0.
        int[] utc = {(int) (t >> 24) & 0xff, (int) (t >> 16) & 0xff, (int) (t >> 8) & 0xff, (int) t & 0xff};
        // Two minutes of steps/kcal and three five-minute sleep values.
        band.history.add(new int[]{1, 4, utc[0], utc[1], utc[2], utc[3], 120, 5, 130, 6});
        band.history.add(new int[]{5, 3, utc[0], utc[1], utc[2], utc[3], 2, 3, 1});
        band.connect();
        // Waits at most 100 × 50 ms = 5 s for connection state 2, then idles 2.5 s more.
        for (int i = 0; i < 100 && BandPreferences.getInstance().getBandManager().getConnectionState() != 2; i++) AppHarness.idle(50);
        AppHarness.idle(2500);

        TreadmillWorkoutTest.host(DataSyncService.class);
        TreadmillWorkoutTest.host(BaseRunnerService.class);
        TreadmillWorkoutTest.host(MediaPlayerService.class);
        Intent open = new Intent(app, ExerciseActivity.class).putExtra("fragment", "Hr");
        Robolectric.buildActivity(ExerciseActivity.class, open).setup();
        // Polls at most 5 s until sleep_history is written. A null here would make the JSONArray
        // parse below throw.
        for (int i = 0; i < 100 && BandPreferences.getInstance().getString("sleep_history") == null; i++) AppHarness.idle(50);

        assertEquals(3, new JSONArray(BandPreferences.getInstance().getString("sleep_history")).length());
        // The two counts match the existing comment: three sleep values and two minutes of
        // steps/kcal.
        assertEquals(2, new JSONArray(BandPreferences.getInstance().getString("sport_history")).length());
    }

    @Test
    public void closedExerciseScreenLeavesTheBandManager() throws Exception {
        TreadmillWorkoutTest.profile();
        TreadmillWorkoutTest.host(DataSyncService.class);
        TreadmillWorkoutTest.host(BaseRunnerService.class);
        TreadmillWorkoutTest.host(MediaPlayerService.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("fragment", "weight_history_fragment");
        // Runs the whole lifecycle through destroy before the set is read.
        ExerciseActivity screen = Robolectric.buildActivity(ExerciseActivity.class, open).setup().pause().stop().destroy().get();
        java.util.Set<?> listeners = ReflectionHelpers.getField(BandPreferences.getInstance().getBandManager(), "callbacks");
        // Checks only that the activity object itself is gone from the set, not its fragments.
        assertFalse(listeners.contains(screen));
    }
}
