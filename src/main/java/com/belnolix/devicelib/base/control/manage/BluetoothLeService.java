package com.belnolix.devicelib.base.control.manage;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

/**
 * The device SDK's link service: one per process, bound by AppContext.bind and released by
 * AppContext.unbind. It opens the GATT links of the SDK's device managers.
 */
public class BluetoothLeService {
    private static BluetoothLeService instance;
    private final Context context;

    private BluetoothLeService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BluetoothLeService getInstance(Context context) {
        if (instance == null && context != null) instance = new BluetoothLeService(context);
        return instance;
    }

    /** Opens a link to the device, without auto-connect; null when the device is null. */
    public BluetoothGatt connect(BluetoothDevice device, BluetoothGattCallback callback) {
        return device != null ? device.connectGatt(context, false, callback) : null;
    }

    public void stopSelf() {
        synchronized (BluetoothLeService.class) {
            if (instance == this) instance = null;
        }
    }
}
