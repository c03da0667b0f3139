/*
 * Drives the band manager end to end under Robolectric. The test turns on Bluetooth LE, binds the
 * application into AppContext and registers a heart-rate listener. It then connects a tracker and
 * pushes one notification into the GATT callback that the connect created. Exactly one reading
 * must come out.
 */
package app.wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.device.model.RtHeartRate;
import app.wearable.sync.BraceletManager;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;

/** The band manager connects to a tracker band and hands on the heart rate the band notifies. */
@RunWith(RobolectricTestRunner.class)
public class BraceletHeartRateTest {

    @Test
    public void connectsAndReportsRealtimeHeartRate() {
        Application app = RuntimeEnvironment.getApplication();
        // The LE feature and an enabled adapter are set before the manager is fetched, so any
        // check it makes on them at connect time passes.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppContext.getInstance().bind(app);
        BraceletManager band = BraceletManager.getInstance();
        List<RtHeartRate> readings = new ArrayList<>();
        band.setHeartRateListener(readings::add);

        String address = "AA:BB:CC:00:00:03";
        BleDeviceBase tracker = new BleDeviceBase();
        tracker.setType(BleScanRecord.Tracker);
        tracker.setAddress(address);
        assertTrue(band.connectDevice(tracker));

        // The band notifies a heart rate of 88 on 0x2A37.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // get(0) takes the first GATT opened for this address; its stored callback is the one the
        // manager registered.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic hr = new BluetoothGattCharacteristic(
                UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // In the Heart Rate Measurement layout, a flags byte of 0x00 means an 8-bit value, so the
        // next byte, 88, is the rate.
        hr.setValue(new byte[]{0x00, 88});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, hr);
        // Idling flushes anything the callback posted to the main looper before the readings are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, readings.size());
        assertEquals(88, readings.get(0).getHeartRate());
    }
}
