/*
 * Checks that BleScanner follows the adapter's state broadcasts. A registered BleSystemCallback
 * must hear off then on, and after the on broadcast the scanner must again be among the adapter's
 * LE scan callbacks.
 */
package com.belnolix.devicelib.base.control.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import device.callback.BleSystemCallback;

import fitway.stub.GattPeripheral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The scanner follows the phone's Bluetooth switch: listeners hear it and the scan starts again. */
@RunWith(RobolectricTestRunner.class)
public class BleScannerTest {
    @Test
    public void bluetoothOffAndOnIsReportedAndTheScanRestarts() {
        GattPeripheral.bluetoothOn();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BleScanner scanner = new BleScanner();
        List<Boolean> switched = new ArrayList<>();
        scanner.addListener(new BleSystemCallback() {
            @Override public void onBleSwitchRequested(String mac) { }
            @Override public void onBleSwitchedBySystem(boolean switchOn) { switched.add(switchOn); }
        });
        // The scanner itself serves as the LE scan callback, which is why stopLeScan and the final
        // contains check both use it.
        scanner.startScan(result -> { });
        // The user turns Bluetooth off, which ends the scan, and on again.
        shadowOf(adapter).setEnabled(false);
        // Switching the shadow adapter off does not drop its scan callbacks, so the test removes
        // the scanner by hand. The final check then passes only if the on broadcast started the
        // scan again.
        adapter.stopLeScan(scanner);
        state(BluetoothAdapter.STATE_OFF);
        shadowOf(adapter).setEnabled(true);
        state(BluetoothAdapter.STATE_ON);
        assertEquals(List.of(false, true), switched);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().contains(scanner));
    }

    /**
     * Sends the system's state-change intent through the application, then idles the main looper
     * so registered receivers run before the caller asserts.
     */
    private static void state(int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
