package com.wear.sdk.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.ble.band.manager.callback.BleDeviceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import h.a.a.b.h_2;

/** A band streams heart rate to the app's band client once reporting is on. */
@RunWith(RobolectricTestRunner.class)
public class BandHeartRateTest {

    @Test
    public void reportsHeartRateFromBand() {
        BleDeviceHandle band = BleDeviceHandle.getInstance(RuntimeEnvironment.getApplication());
        List<Object[]> readings = new ArrayList<>();
        band.addListener(new BleDeviceListener() {
            @Override public void onHeartRateMeasurementReceived(BluetoothDevice d, int hr, Boolean contact, Integer energy, List<Integer> rr) {
                readings.add(new Object[]{hr, contact, energy, rr});
            }
            @Override public void onDeviceStatusChanged(BluetoothDevice d) { }
            @Override public void onDeviceNotification(BluetoothDevice d) { }
            @Override public void onDeviceDataReceived(BluetoothDevice d, int a, int b, int c) { }
        });
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:02");
        band.connect(device, false);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService hrs = new BluetoothGattService(h_2.HEART_RATE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic hr = new BluetoothGattCharacteristic(h_2.HEART_RATE_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        hr.addDescriptor(new BluetoothGattDescriptor(java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        hrs.addCharacteristic(hr);
        shadowOf(gatt).addDiscoverableService(hrs);
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        callback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED);
        assertEquals(2, band.getConnectionState());

        // Before reporting is switched on, the band's readings are not passed on.
        hr.setValue(new byte[]{0x06, 70});
        callback.onCharacteristicChanged(gatt, hr);
        assertEquals(0, readings.size());

        band.setReporting(true);
        // 8-bit rate with skin contact detected.
        callback.onCharacteristicChanged(gatt, hr);
        // 16-bit rate, energy expended and two RR intervals, no contact sensor.
        hr.setValue(new byte[]{0x19, (byte) 0x2c, 0x01, 0x10, 0x00, 0x00, 0x04, 0x00, 0x02});
        callback.onCharacteristicChanged(gatt, hr);
        // Too short for its flags: dropped.
        hr.setValue(new byte[]{0x01, 0x50});
        callback.onCharacteristicChanged(gatt, hr);

        assertEquals(2, readings.size());
        assertEquals(70, readings.get(0)[0]);
        assertEquals(Boolean.TRUE, readings.get(0)[1]);
        assertNull(readings.get(0)[2]);
        assertEquals(300, readings.get(1)[0]);
        assertNull(readings.get(1)[1]);
        assertEquals(16, readings.get(1)[2]);
        assertEquals(Arrays.asList(1024, 512), readings.get(1)[3]);
        band.disconnect();
    }
}
