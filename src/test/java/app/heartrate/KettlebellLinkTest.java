/*
 * Runs KettlebellHandler against Robolectric's Bluetooth with the BLE feature and the adapter
 * switched on. BandStandIn attaches to the GATT the handler opened and plays the kettlebell,
 * answering the setup exchange and holding one stored workout. The first test checks that after
 * connecting the kettlebell has received real-time mode and a four-byte local-time clock, and that
 * a history request delivers the workout to a HistoryListener. The second checks that a battery
 * read reaches a status listener.
 */
package app.heartrate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.UUID;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.history.callback.HistoryListener;
import app.history.callback.ValueListener;
import app.history.model.HistoryEntity;

import device.kettlebell.KettlebellHandler;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fitway.stub.BandStandIn;

/**
 * Kettlebell link: once connected, the heart-rate manager opens the data channel, the kettlebell
 * tells its version, and after its capability and last sync it is given real-time mode and the
 * clock (seconds of local time); asked for its history, it hands over its stored workouts.
 */
@RunWith(RobolectricTestRunner.class)
public class KettlebellLinkTest {

    @Test
    public void connectedKettlebellGetsClockAndHandsOverItsWorkouts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // KettlebellHandler.create() runs after the BLE feature, the enabled adapter and the bound
        // application context are all in place.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppContext.getInstance().bind(app);
        KettlebellHandler kettlebell = KettlebellHandler.create();

        String address = "AA:BB:CC:00:00:08";
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.KettleBell);
        device.setAddress(address);
        assertTrue(kettlebell.connectDevice(device));
        // The first GATT opened to this address belongs to the handler, and the kettlebell is
        // played through it.
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).getBluetoothGatts().get(0);
        BandStandIn stand = BandStandIn.attach(gatt);
        // 16 kg, user 1, 25 lifts between two times: 90 s of atlas swings, 30 s of high pulls.
        stand.history.add(new int[]{10, 16, 1, 25, 0x65, 0x53, 0xf1, 0x00, 0x65, 0x53, 0xf1, 0x78, 1, 0, 90, 3, 0, 30});
        stand.connect();
        // The time is taken before idling, so the clock sent during setup can only be the same or
        // later.
        long before = System.currentTimeMillis() / 1000;
        // Six seconds of looper time lets the connection, the version exchange and the settings
        // run through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertTrue(kettlebell.isConnected("ID_FD00_FD19"));
        // Setting 4 holding the single value 1 is the real-time mode.
        assertArrayEquals(new int[]{1}, stand.setting(4));
        int[] clock = stand.setting(8);
        assertEquals(4, clock.length);
        // The four clock bytes are joined high byte first into seconds.
        long sent = ((long) clock[0] << 24) | (clock[1] << 16) | (clock[2] << 8) | clock[3];
        long offset = java.util.TimeZone.getDefault().getOffset(before * 1000) / 1000;
        // Subtracting the zone offset turns local seconds back into UTC; the 120 s margin absorbs
        // time spent during setup.
        assertTrue(sent + " vs " + before, Math.abs(sent - offset - before) < 120);

        // A copy-on-write list is used since onHistory may run on another thread while this thread
        // polls.
        List<String> workouts = new CopyOnWriteArrayList<>();
        kettlebell.addHistoryListener(new HistoryListener() {
            @Override public void onDeviceValue(String mac, int value) { }
            @Override public void onHistory(String mac, HistoryEntity entity) { workouts.add(entity.toString()); }
        });
        kettlebell.sendMessage(4, 0, null);
        // Polls at most 100 times, about 60 ms each, and stops as soon as a workout arrives.
        for (int i = 0; i < 100 && workouts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(1, workouts.size());
        String workout = workouts.get(0);
        // Weight 16, user 1 and 25 lifts come from the stored record's first four values.
        assertTrue(workout, workout.contains("weight=16\nuserNumber=1\nsportCnt=25"));
        assertTrue(workout, workout.contains("sportType=AtlasSwing, sportDuration=90")
                && workout.contains("sportType=HighPull, sportDuration=30"));
    }

    /** A battery level the kettlebell reports reaches the status listeners. */
    @Test
    public void batteryLevelReachesStatusListeners() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppContext.getInstance().bind(app);
        KettlebellHandler kettlebell = KettlebellHandler.create();
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.KettleBell);
        device.setAddress("AA:BB:CC:00:00:09");
        // The return value is not checked here; only the opened GATT is needed.
        kettlebell.connectDevice(device);
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:09")).getBluetoothGatts().get(0);
        List<Integer> levels = new CopyOnWriteArrayList<>();
        ValueListener listener = (mac, value) -> levels.add(value);
        assertTrue(kettlebell.addStatusListener(listener));
        // 2A19 is the standard Battery Level characteristic, whose single byte is a percentage,
        // here 80.
        BluetoothGattCharacteristic battery = new BluetoothGattCharacteristic(
                UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_READ, 0);
        battery.setValue(new byte[]{80});
        // The level arrives as a successful read on the handler's GATT callback.
        shadowOf(gatt).getGattCallback().onCharacteristicRead(gatt, battery, BluetoothGatt.GATT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one report of 80 reached the listener.
        assertEquals(List.of(80), levels);
    }
}
