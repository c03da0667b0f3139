/*
 * Runs an outdoor workout against a simulated tracker band, with Bluetooth and location played
 * through Robolectric shadows and BandStandIn. pairedBand connects the band through
 * BraceletManager and keeps its GATT callback in the static link. rates then feeds heart-rate
 * notifications to that callback, so rates only works after pairedBand. The first test checks that
 * Start switches a band setting on, that Stop passes the rates to the summary screen, and that a
 * history refresh shows the averaged rate. The second test pairs through the F2 scan screen
 * instead and checks that the workout joins the BandClient's callbacks set and then leaves it.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.F2FitnessBand.BandPreferences;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.FitnessbandScanActivity_F2;
import com.cymeno.fitway.customer.activities.SummaryActivity;
import com.cymeno.fitway.customer.exercise.fragments.ExerciseHistoryFragment;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.services.RouteService;
import com.cymeno.fitway.mycfitness.R;

import app.wearable.sync.BraceletManager;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import h.a.a.b.BandClient;
import fitway.stub.AppHarness;
import fitway.stub.BandStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/**
 * Outdoor workout with a tracker band: with the band connected through the band manager, Start has
 * the heart-rate card switch the band's real-time data on; the rates the band notifies are recorded
 * and reach the summary when the workout stops, and the synced history shows their mean.
 */
@RunWith(RobolectricTestRunner.class)
public class BandHeartRateWorkoutTest {
    /**
     * Address shared by every helper. gatt() looks the device up by this address, so pairing and
     * notifying must use the same value.
     */
    static final String BAND = "AA:BB:CC:00:00:05";
    /**
     * Written by pairedBand and read by rates. It is static so the helper pair can share it across
     * calls within a test.
     */
    static BluetoothGattCallback link;
    static {
        // Runs once when the class loads, before any test method.
        AppHarness.startStandIns();
    }

    @Test
    public void bandRatesAreRecordedDuringTheWorkout() throws Exception {
        Application app = phoneWithProfile();
        // Marks the GPS provider enabled in the location manager shadow before the outdoor screen
        // is built.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        BandStandIn band = pairedBand();

        Intent open = new Intent(app, ExerciseActivity.class).putExtra("fragment", "outdoor");
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, open).setup().get();
        AppHarness.idle(500);
        // The view is found by its tag as it stands. If no view carries that tag, this throws a
        // NullPointerException rather than failing an assertion.
        activity.getWindow().getDecorView().findViewWithTag("binding_23").performClick();   // Start
        // Polls up to 50 times at 100 ms, so at most about 5 s, until the band has received
        // setting 4.
        for (int i = 0; i < 50 && band.setting(4) == null; i++) AppHarness.idle(100);
        // Start switched the band's real-time data on.
        assertEquals(1, band.setting(4)[0]);

        // Sends 96 and then 132, each followed by 1.1 s of idling, so the workout records both
        // before Stop.
        rates(96, 132);
        activity.findViewById(com.cymeno.fitway.mycfitness.R.id.stopMap).performClick();   // Stop
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        String rates = summary.getStringExtra("f_heartrate");
        // The rate list arrives as JSON text, so each sample is matched by its "p" key. On failure
        // the whole string is the message.
        assertTrue(rates, rates.contains("\"p\":96") && rates.contains("\"p\":132"));

        // A pull to refresh on the history uploads the run; it comes back with the band's mean rate
        // (each rate weighted by how long it held: 96 until 132 came).
        Intent opened = new Intent(app, ExerciseActivity.class).putExtra("fragment", "weight_history_fragment");
        ExerciseActivity history = Robolectric.buildActivity(ExerciseActivity.class, opened).setup().get();
        AppHarness.idle(1000);
        ((ExerciseHistoryFragment) history.getSupportFragmentManager().findFragmentByTag("weight_history_fragment")).onRefresh();
        // Waits up to 40 × 200 ms = 8 s for at least two rows. The extra idle below lets the last
        // row bind its text.
        for (int i = 0; i < 40 && WorkoutHistoryTest.laidOut(history).getAdapter().getItemCount() < 2; i++) AppHarness.idle(200);
        AppHarness.idle(300);
        RecyclerView list = WorkoutHistoryTest.laidOut(history);
        String bpm = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // this relies on laidOut having laid out every row.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // If several rows are named "Outdoor", the last one wins. If none is, bpm stays null
            // and the assertion below fails with the screen description.
            if (((TextView) row.findViewById(R.id.workout_name)).getText().toString().equals("Outdoor"))
                bpm = ((TextView) row.findViewById(R.id.average_heart_rate)).getText().toString();
        }
        assertEquals(AppHarness.describe(history), "96", bpm);
    }

    /**
     * Pairs through the F2 scan screen and BandClient rather than BraceletManager, so only the
     * callbacks set is checked here.
     */
    @Test
    public void stoppedWorkoutLeavesTheBandManager() throws Exception {
        Application app = phoneWithProfile();
        // The band paired on the F2 scan screen, linked through the band manager.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        android.bluetooth.BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BAND);
        Robolectric.buildActivity(FitnessbandScanActivity_F2.class).setup().get().onDeviceSelected(device, "F2-0005");
        // onDeviceSelected has already opened a GATT for BAND, and gatt() takes the first one.
        // This call must therefore come after the selection.
        BandStandIn.attach(gatt()).connect();
        BandClient manager = BandPreferences.getInstance().getBandManager();
        // Waits at most 100 × 50 ms = 5 s for the manager to report connection state 2.
        for (int i = 0; i < 100 && manager.getConnectionState() != 2; i++) AppHarness.idle(50);
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, new Intent(app, ExerciseActivity.class).putExtra("fragment", "outdoor")).setup().get();
        AppHarness.idle(500);
        // Reads the manager's private set once. The size checks below rely on the manager changing
        // this same set rather than replacing it.
        java.util.Set<?> listeners = org.robolectric.util.ReflectionHelpers.getField(manager, "callbacks");
        int before = listeners.size();
        activity.getWindow().getDecorView().findViewWithTag("binding_23").performClick();   // Start: the heart-rate card joins
        // Start adds exactly one listener, and Stop must remove exactly that one.
        assertEquals(before + 1, listeners.size());
        activity.findViewById(R.id.stopMap).performClick();   // Stop
        assertEquals(before, listeners.size());
    }

    /** A BLE phone with the member's profile and the services the workout screen binds. */
    static Application phoneWithProfile() throws Exception {
        // Permissions and BLE come first. The services are hosted before the screen is built, so
        // its bindService calls resolve to them.
        AppHarness.grantPermissions();
        TreadmillWorkoutTest.phoneWithBle();
        TreadmillWorkoutTest.profile();
        TreadmillWorkoutTest.host(DataSyncService.class);
        TreadmillWorkoutTest.host(BaseRunnerService.class);
        TreadmillWorkoutTest.host(MediaPlayerService.class);
        TreadmillWorkoutTest.host(RouteService.class);
        return RuntimeEnvironment.getApplication();
    }

    /** The band paired through the band manager. */
    static BandStandIn pairedBand() throws InterruptedException {
        // Bluetooth must be on before connectDevice, which is asserted to return true.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        BraceletManager manager = BraceletManager.getInstance();
        BleDeviceBase tracker = new BleDeviceBase();
        tracker.setType(BleScanRecord.Tracker);
        tracker.setAddress(BAND);
        assertTrue(manager.connectDevice(tracker));
        // Taken right after connectDevice, from the first GATT opened for BAND. rates reuses it to
        // deliver notifications.
        link = shadowOf(gatt()).getGattCallback();
        BandStandIn band = BandStandIn.attach(gatt());
        band.connect();
        // Waits at most 5 s for a BLE state of 3 or more, then asserts it with the reached state
        // in the message. The one-second idle after that lets setup traffic settle.
        for (int i = 0; i < 100 && manager.getBleState() < 3; i++) AppHarness.idle(50);
        assertTrue("state " + manager.getBleState(), manager.getBleState() >= 3);
        AppHarness.idle(1000);
        return band;
    }

    static BluetoothGatt gatt() {
        // Always the first GATT opened for BAND. Calling this before any connect attempt fails on
        // an empty list.
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BAND)).getBluetoothGatts().get(0);
    }

    /** The band notifies these heart rates, a second apart. */
    static void rates(int... bpms) throws InterruptedException {
        // These are the standard Bluetooth heart-rate service (0x180D) and measurement
        // characteristic (0x2A37) UUIDs. The notifications go through that characteristic.
        BluetoothGattCharacteristic hr = gatt().getService(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"))
                .getCharacteristic(UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"));
        for (int bpm : bpms) {
            // A flags byte of 0 means the rate is one unsigned byte. A value such as 132 becomes
            // -124 as a Java byte and is read back as 132.
            hr.setValue(new byte[]{0x00, (byte) bpm});
            link.onCharacteristicChanged(gatt(), hr);
            AppHarness.idle(1100);
        }
    }
}
