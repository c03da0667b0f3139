package com.ble.band.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ble.band.manager.callback.BleDeviceListener;

import h.a.a.b.BandClient;

/** The band client {@link BandClient} under its readable method names. */
public class BleDeviceHandle extends BandClient {

    protected BleDeviceHandle(Context context) {
        super(context);
    }

    public void addListener(BleDeviceListener listener) { k1(listener); }

    public int getConnectionState() { return u0(); }

    public void setReporting(boolean enabled) { t3(enabled); }

    public void connect(BluetoothDevice device, boolean autoConnect) { c3(device, autoConnect); }

    public void disconnect() { l0(); }

    public void setSportHistoryCallback(a callback) { W2(callback); }

    public void setSleepHistoryCallback(a callback) { V2(callback); }

    public void setSportDayHistoryCallback(a callback) { X2(callback); }
}
