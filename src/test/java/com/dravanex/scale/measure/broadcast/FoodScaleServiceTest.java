/*
 * Feeds hand-built BLE advertisements to the scan callbacks of ScaleFoodBroadcastService and
 * records the local broadcasts it sends back. setUp enables an adapter with a fixed address,
 * listens for the connection-state, live-weight and stable-weight actions, and creates the
 * service. Each test sends a start request through onHandleWork before advertising, since
 * advertise can only reach callbacks that a started scan registered. advertise reduces every event
 * to an action=value string, so each assertion compares the exact sequence of broadcasts that one
 * advertisement causes.
 */
package com.dravanex.scale.measure.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The kitchen scale through the food-scale service: its advertisements become weights. */
@RunWith(RobolectricTestRunner.class)
public class FoodScaleServiceTest {
    /**
     * Every captured broadcast in arrival order; advertise clears it before each advertisement so
     * that earlier events do not leak into the result.
     */
    private final List<Intent> events = new ArrayList<>();
    private Context app;
    private BluetoothAdapter adapter;
    private ScaleFoodBroadcastService service;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The address ends 44:55:66, which the two-way test's holder bytes must match.
        shadowOf(adapter).setAddress("11:22:33:44:55:66");
        // Only these three actions are captured; any other broadcast from the service is not
        // recorded.
        IntentFilter filter = new IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent);
            }
        }, filter);
        // The service is only created; work reaches it through direct onHandleWork calls, not
        // through a queue.
        service = Robolectric.buildService(ScaleFoodBroadcastService.class).create().get();
    }

    private void request(String action, boolean doubleMode) {
        // The action names the request, and the boolean rides in the EXTRA_USE_DOUBLE_FUNTION
        // extra.
        service.onHandleWork(new Intent(action).putExtra("EXTRA_USE_DOUBLE_FUNTION", doubleMode));
    }

    /** The scale's advertisement: its data, then its name; returns the events it caused. */
    private List<String> advertise(byte[] data) {
        byte[] name = "KitchenScale".getBytes(StandardCharsets.US_ASCII);
        // The record is the given data followed by one more AD structure: a length byte of name
        // length plus one, then type 0x09 (complete local name), then the name. The 12-byte name
        // therefore adds 14 bytes.
        byte[] record = new byte[data.length + 2 + name.length];
        System.arraycopy(data, 0, record, 0, data.length);
        record[data.length] = (byte) (name.length + 1);
        record[data.length + 1] = 0x09;
        System.arraycopy(name, 0, record, data.length + 2, name.length);
        BluetoothDevice scale = adapter.getRemoteDevice("F0:F1:F2:F3:F4:F5");
        events.clear();
        // Every registered callback gets the same result; with no scan started the loop does
        // nothing and no events follow.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(scale, ScanRecord.parseFromBytes(record), -50, 0L));
        }
        // Broadcasts posted to the main looper reach the receiver only once it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (Intent e : events) {
            // Keeps the text after the last dot, so com.dravanex.ble.BROADCAST_CONNECTION_STATE
            // becomes BROADCAST_CONNECTION_STATE.
            String action = e.getAction().substring(e.getAction().lastIndexOf('.') + 1);
            // The weight extras are tried first; an event with neither is read as a connection
            // state, and 99 appears if that extra is also missing.
            if (e.hasExtra("com.dravanex.scale.constant.EXTRA_WEIGHT")) {
                out.add(action + "=" + e.getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", -1));
            } else if (e.hasExtra("com.dravanex.scale.constant.STABLE_WEIGHT")) {
                // The stable weight travels as a Serializable, so its string form, such as 250.0,
                // is what the assertions compare.
                out.add(action + "=" + e.getSerializableExtra("com.dravanex.scale.constant.STABLE_WEIGHT"));
            } else {
                out.add(action + "=" + e.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 99));
            }
        }
        return out;
    }

    /** One-way scale (7A5F): grams at 5-6, flag at 10 (bit 7 stable). */
    private static byte[] oneWay(int grams, int flag) {
        // Byte 0, value 16, is the AD length covering the 16 bytes after it, and 0xFF is the
        // standard manufacturer-specific data type.
        byte[] d = new byte[17];
        d[0] = 16;
        d[1] = (byte) 0xFF;
        d[2] = 0x7A;
        d[3] = 0x5F;
        // Grams are big-endian in two bytes, so 250 becomes 0x00 then 0xFA; anything above 65535
        // loses its high bits.
        d[5] = (byte) (grams >> 8);
        d[6] = (byte) grams;
        d[10] = (byte) flag;
        return d;
    }

    /** Two-way scale (7A60 at 7-8): the holder's address suffix at 16-18, grams at 19-20, flag at 24. */
    private static byte[] twoWay(int grams, int flag, int... holder) {
        byte[] d = new byte[27];
        // Length 26 covers the 26 bytes after it, in the same AD layout as oneWay.
        d[0] = 26;
        d[1] = (byte) 0xFF;
        d[7] = 0x7A;
        d[8] = 0x60;
        // The holder bytes are written in reverse, so passing 0x66, 0x55, 0x44 lays down 44 55 66
        // at 16-18; fewer than three values throws ArrayIndexOutOfBoundsException.
        d[16] = (byte) holder[2];
        d[17] = (byte) holder[1];
        d[18] = (byte) holder[0];
        d[19] = (byte) (grams >> 8);
        d[20] = (byte) grams;
        d[24] = (byte) flag;
        return d;
    }

    @Test
    public void kitchenScaleAdvertisementsGiveLiveThenStableWeight() {
        // Single-mode start, after which the one-way records above are reported.
        request("ACTION_FOOD_BROADCAST_START_CONNECT", false);

        // The first live weight is preceded by connection states 1 and 6, and a stable record is
        // preceded by state 9.
        assertEquals(List.of("BROADCAST_CONNECTION_STATE=1", "BROADCAST_CONNECTION_STATE=6",
                "BROADCAST_GET_REAL_TIME_WEIGHT=120.0"), advertise(oneWay(120, 0x00)));
        assertEquals(List.of("BROADCAST_CONNECTION_STATE=9", "BROADCAST_GET_STABLE_WEIGHT=250.0"),
                advertise(oneWay(250, 0x80)));
        // The scale repeats its stable weight: nothing new.
        assertEquals(List.of(), advertise(oneWay(250, 0x80)));

        // Disconnecting ends with state 0 and leaves no scan callback, so a later advertisement
        // would reach nothing.
        request("ACTION_FOOD_BROADCAST_DISCONNECT", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, events.get(events.size() - 1).getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 99));
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void twoWayScaleHeldByAnotherPhoneGivesNoWeight() {
        // Double mode is started here with the LE feature and multiple-advertisement support both
        // switched on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        request("ACTION_FOOD_BROADCAST_START_CONNECT", true);

        // The holder suffix A1 B2 C3 does not match the adapter's address, so the only event is
        // state -1 and no weight.
        assertEquals(List.of("BROADCAST_CONNECTION_STATE=-1"), advertise(twoWay(300, 0x80, 0xA1, 0xB2, 0xC3)));
        // This phone's address suffix (66 55 44): paired, and the weight comes through.
        assertEquals(List.of("BROADCAST_CONNECTION_STATE=1", "BROADCAST_CONNECTION_STATE=9",
                "BROADCAST_GET_STABLE_WEIGHT=300.0"), advertise(twoWay(300, 0x80, 0x66, 0x55, 0x44)));
        request("ACTION_FOOD_BROADCAST_DISCONNECT", false);
    }
}
