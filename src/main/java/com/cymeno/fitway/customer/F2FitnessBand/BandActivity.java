/*
 * Provides the base for band screens with a fixed start-up order. onCreate sets the layout from
 * getLayoutId, then takes the shared BLE handle from BandPreferences, then calls initViews and
 * initData. Because of that order, subclasses can use both bandManager and their views inside
 * initData. It also offers helpers to check for BLE support, test whether Bluetooth is on, and
 * prompt the user to turn it on.
 */
package com.cymeno.fitway.customer.F2FitnessBand;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.mycfitness.R;
import com.wear.sdk.ble.BleDeviceHandle;

public abstract class BandActivity extends AppCompatActivity {

    /**
     * This is the handle that BaseApplication stored through BandPreferences.init; it is null if
     * init has not run.
     */
    protected BleDeviceHandle bandManager;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private void initialize() {
        bandManager = BandPreferences.getInstance().getBandManager();
    }

    protected void checkBleSupport() {
        // Use this check to determine whether BLE is supported on the device. Then
        // you can selectively disable BLE-related features.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.no_ble, Toast.LENGTH_LONG).show();
            // finish does not end the current method, so callers keep running after this check
            // unless they return themselves.
            finish();
        }
    }

    /**
     * @return whether bluetooth is enabled
     */
    protected boolean isBluetoothEnabled() {
        final BluetoothAdapter bluetoothAdapter =
                ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        // A device without a Bluetooth adapter reads as disabled instead of throwing.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Ask the user to enable bluetooth
     */
    protected void requestBluetoothEnable() {
        // Fire-and-forget: the result is not awaited, so call isBluetoothEnabled again once the
        // user comes back.
        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Runs after setContentView and before the two hooks, so both hooks see bandManager set.
        initialize();

        initViews();
        initData(savedInstanceState);
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews();

    /**
     * @return the activity layout id
     */
    protected abstract int getLayoutId();
}
