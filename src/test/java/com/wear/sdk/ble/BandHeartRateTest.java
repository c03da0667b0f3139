/*
 * Drives the band client's heart-rate path without a real band. The test switches on BLE in
 * Robolectric and connects the client. It then takes the GATT link Robolectric recorded and the
 * app's own callback on it, and calls that callback directly to inject Heart Rate Measurement
 * notifications. The readings the listener collects show which notifications were passed on before
 * and after reporting changes.
 */
package com.wear.sdk.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.pm.PackageManager;

import com.ble.band.manager.callback.BleDeviceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import fitway.stub.AppHarness;
import fitway.stub.BandStandIn;

/** The app's band client connects through the band manager and streams heart rate once reporting is on. */
@RunWith(RobolectricTestRunner.class)
public class BandHeartRateTest {

    @Test
    public void reportsHeartRateFromBand() throws Exception {
        // Robolectric reports no BLE feature and a disabled adapter unless told otherwise, so both
        // are set before the handle connects.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleDeviceHandle band = BleDeviceHandle.getInstance(RuntimeEnvironment.getApplication());
        List<Integer> readings = new ArrayList<>();
        band.addListener(new BleDeviceListener() {
            @Override public void onHeartRateMeasurementReceived(BluetoothDevice d, int hr, Boolean contact, Integer energy, List<Integer> rr) {
                readings.add(hr);
            }
            @Override public void onDeviceStatusChanged(BluetoothDevice d) { }
            @Override public void onDeviceNotification(BluetoothDevice d) { }
            @Override public void onDeviceDataReceived(BluetoothDevice d, int a, int b, int c) { }
        });
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:02");
        band.connect(device, false);
        // get(0) is the first GATT link recorded for this device, the one opened by connect above.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattCallback link = shadowOf(gatt).getGattCallback();
        BandStandIn stand = BandStandIn.attach(gatt);
        stand.connect();
        // Polls up to 100 times at 50 ms each (5 s) for state 2, so the assert below reports
        // whatever state was reached.
        for (int i = 0; i < 100 && band.getConnectionState() != 2; i++) AppHarness.idle(50);
        assertEquals(2, band.getConnectionState());
        AppHarness.idle(2500);

        // Standard Heart Rate service 0x180D and its Heart Rate Measurement characteristic 0x2A37.
        BluetoothGattCharacteristic hr = gatt.getService(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"))
                .getCharacteristic(UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"));
        // Before reporting is switched on, the band's readings are not passed on.
        hr.setValue(new byte[]{0x06, 70});
        link.onCharacteristicChanged(gatt, hr);
        AppHarness.idle(200);
        assertEquals(0, readings.size());

        band.setReporting(true);
        // Re-sends the 70 still held in the characteristic, so the list starts with 70 even though
        // the first 70 was dropped.
        link.onCharacteristicChanged(gatt, hr);
        // Flags 0x06 have bit 0 clear, so the rate is one unsigned byte (88); bits 1 and 2 report
        // sensor contact.
        hr.setValue(new byte[]{0x06, 88});
        link.onCharacteristicChanged(gatt, hr);
        AppHarness.idle(200);
        assertEquals(List.of(70, 88), readings);
        // Off again: the band's real-time mode is switched off.
        band.setReporting(false);
        AppHarness.idle(200);
        assertArrayEquals(new int[]{0}, stand.setting(4));
        band.disconnect();
    }
}
