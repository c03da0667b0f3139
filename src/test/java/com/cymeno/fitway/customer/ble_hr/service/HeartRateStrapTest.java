/*
 * Checks that BluetoothService turns a heart-rate measurement notification into an app-wide
 * broadcast only while its connectionState says connected. Each test builds the service, sets
 * connectionState directly, feeds a crafted characteristic to
 * gattCallback.onCharacteristicChanged, drains the main looper and then reads the broadcasts
 * Robolectric recorded.
 */
package com.cymeno.fitway.customer.ble_hr.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

/**
 * Heart-rate strap: a Heart Rate Measurement notification from the strap (flags byte, then the
 * rate) becomes the app-wide heart-rate broadcast while the strap is connected, and nothing while
 * it is not.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateStrapTest {
    static final String ACTION = "com.cymeno.treadmill.baserunner.setHeartRate";

    /**
     * The flags byte 0 means, under the Bluetooth Heart Rate Measurement format, that the rate
     * follows as one unsigned byte.
     */
    static BluetoothGattCharacteristic measurement(int bpm) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(
                UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The cast keeps only the low 8 bits, so a bpm above 255 would wrap.
        c.setValue(new byte[]{0x00, (byte) bpm});
        return c;
    }

    /**
     * Returns the latest ACTION broadcast recorded during the test, or null when there is none.
     */
    static Intent lastHeartRate() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = null;
        for (Intent i : sent) if (ACTION.equals(i.getAction())) last = i;
        return last;
    }

    @Test
    public void strapNotificationBecomesHeartRateBroadcast() {
        BluetoothService service = Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1).get();
        // Set by hand, since Robolectric has no real GATT connection.
        service.connectionState = BluetoothProfile.STATE_CONNECTED;
        service.gattCallback.onCharacteristicChanged(null, measurement(72));
        // Runs any work the callback posted to the main looper before the broadcasts are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = lastHeartRate();
        // The defaults -1 and true are the opposite of the expected values, so a missing extra
        // fails.
        assertEquals(72, rate.getIntExtra("HEART_RATE", -1));
        assertEquals(false, rate.getBooleanExtra("sensorDisconnected", true));
    }

    @Test
    public void readingsWhileDisconnectedAreDropped() {
        BluetoothService service = Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1).get();
        service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
        service.gattCallback.onCharacteristicChanged(null, measurement(90));
        shadowOf(Looper.getMainLooper()).idle();
        // Null here also shows that service start-up sent no heart-rate broadcast.
        assertTrue(lastHeartRate() == null);
    }
}
