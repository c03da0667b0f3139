package app.wearable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import app.device.model.protocol.AlarmItem;
import app.wearable.sync.BraceletManager;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fitway.stub.BandStandIn;
import health.callback.SyncListener;
import health.model.HistoryData;

/**
 * Band sync against the band stand-in: after the link is up the band tells its version, the app
 * asks for its capabilities and last sync, switches real-time data on and sets the clock; a sync
 * then brings the stored steps, heart rate, sleep and day totals; alarms go to the band as set.
 */
@RunWith(RobolectricTestRunner.class)
public class BandHistorySyncTest {
    private static final long T = 1_700_000_000L;
    private TimeZone zone;

    /** The phone is in a zone that observes daylight saving now: Berlin in its summer, else Sydney. */
    @Before
    public void daylightSavingZone() {
        zone = TimeZone.getDefault();
        TimeZone berlin = TimeZone.getTimeZone("Europe/Berlin");
        TimeZone.setDefault(berlin.inDaylightTime(new Date()) ? berlin : TimeZone.getTimeZone("Australia/Sydney"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int[] record(int key, int... data) {
        int[] r = new int[data.length + 1];
        r[0] = key;
        System.arraycopy(data, 0, r, 1, data.length);
        return r;
    }

    private static int b(long v, int shift) {
        return (int) (v >> shift) & 0xff;
    }

    @Test
    public void syncsStoredHistoryAndSetsAlarms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppContext.getInstance().bind(app);
        BraceletManager band = BraceletManager.getInstance();

        String address = "AA:BB:CC:00:00:05";
        BleDeviceBase tracker = new BleDeviceBase();
        tracker.setType(BleScanRecord.Tracker);
        tracker.setAddress(address);
        assertTrue(band.connectDevice(tracker));
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).getBluetoothGatts().get(0);
        BandStandIn stand = BandStandIn.attach(gatt);
        // Two minutes of steps/kcal, three heart rates, three five-minute sleep values, one day's totals.
        stand.history.add(record(1, 4, b(T, 24), b(T, 16), b(T, 8), b(T, 0), 120, 5, 130, 6));
        stand.history.add(record(2, 3, b(T, 24), b(T, 16), b(T, 8), b(T, 0), 70, 72, 75));
        stand.history.add(record(5, 3, b(T, 24), b(T, 16), b(T, 8), b(T, 0), 2, 3, 1));
        stand.history.add(record(6, b(T, 24), b(T, 16), b(T, 8), b(T, 0), 0, 0, 0x1f, 0x40, 0, 0, 0x0c, 0x8f));
        stand.connect();
        long before = System.currentTimeMillis() / 1000;
        idle(6000);

        // Version -> capability and last-sync queries -> real-time data on and the clock set to
        // local time, daylight saving included.
        assertArrayEquals(new int[]{1}, stand.setting(4));
        int[] clock = stand.setting(8);
        assertNotNull(clock);
        long sent = ((long) clock[0] << 24) | (clock[1] << 16) | (clock[2] << 8) | clock[3];
        long offset = TimeZone.getDefault().getOffset(before * 1000) / 1000;
        assertTrue(sent + " vs " + before, Math.abs(sent - offset - before) < 120);

        List<HistoryData> synced = new CopyOnWriteArrayList<>();
        List<Integer> states = new ArrayList<>();
        assertEquals(8, band.startSync(new SyncListener() {
            @Override public void onStatus(int status) { states.add(status); }
            @Override public void onHistory(HistoryData historyData) { synced.add(historyData); }
        }));
        for (int i = 0; i < 100 && synced.isEmpty(); i++) {
            idle(50);
            Thread.sleep(10);
        }
        assertEquals(1, synced.size());
        HistoryData history = synced.get(0);
        String text = history.toString();
        assertTrue(text, text.contains("stepdata=120, caloriedata=5") && text.contains("stepdata=130, caloriedata=6"));
        assertEquals(3, history.getHeartRates().size());
        assertTrue(text.contains("heartRate=75"));
        assertEquals(3, history.getSleeps().size());
        assertEquals(1, history.getDailyTotals().size());
        assertEquals(8000, history.getDailyTotals().get(0).getTotalSteps());
        assertEquals(321, history.getDailyTotals().get(0).getTotalKcal());
        assertTrue(states.contains(9));

        // Two alarms: each reaches the band with its own slot, time and repeat days.
        AlarmItem morning = new AlarmItem();
        morning.enabled = true;
        morning.index = 0;
        morning.hour = 7;
        morning.minute = 30;
        morning.repeat = 0x1f;
        AlarmItem evening = new AlarmItem();
        evening.enabled = true;
        evening.index = 1;
        evening.hour = 21;
        evening.minute = 15;
        evening.repeat = 0x60;
        band.sendMessage(1, 5, Arrays.asList(morning, evening));
        idle(500);
        List<int[]> alarms = new ArrayList<>();
        for (int[] s : stand.settings) if (s[0] == 5) alarms.add(s);
        assertEquals(2, alarms.size());
        assertArrayEquals(new int[]{5, 0, 7, 30, 0x1f}, alarms.get(0));
        assertArrayEquals(new int[]{5, 2, 21, 15, 0x60}, alarms.get(1));
    }
}
