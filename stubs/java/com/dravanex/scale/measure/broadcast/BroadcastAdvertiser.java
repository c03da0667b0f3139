package com.dravanex.scale.measure.broadcast;

// Stand-in for the vendor scale SDK's advertiser, which the tree lacks: it advertises, through
// Android's BLE advertiser, the phone's unit/status code for broadcast scales as manufacturer data
// (the MAC and hex given, then the code), and tells its callback when advertising is on or off.
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import app.ble.scale.broadcast.BroadcastCallback;
import ble.util.BleHelper;

public final class BroadcastAdvertiser {
    private static final int MANUFACTURER_ID = 0xFFFF;
    private static BroadcastAdvertiser instance;
    private BroadcastCallback callback;
    private AdvertiseCallback advertiseCallback;

    private BroadcastAdvertiser() {
    }

    public static synchronized BroadcastAdvertiser getInstance(BroadcastCallback callback) {
        if (instance == null) {
            instance = new BroadcastAdvertiser();
        }
        instance.callback = callback;
        return instance;
    }

    public synchronized void startAdvertising(Context context, String mac, String hex, int code) {
        remember(context, mac, hex, code, -1, 0);
        BluetoothAdapter adapter = BleHelper.getBluetoothAdapter(context);
        BluetoothLeAdvertiser advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
        if (advertiser == null) {
            return;
        }
        stopAdvertising(context);
        String[] macParts = mac.split(":");
        byte[] payload = new byte[macParts.length + hex.length() / 2 + 1];
        int i = 0;
        for (String part : macParts) {
            payload[i++] = (byte) Integer.parseInt(part, 16);
        }
        for (int j = 0; j + 1 < hex.length(); j += 2) {
            payload[i++] = (byte) Integer.parseInt(hex.substring(j, j + 2), 16);
        }
        payload[i] = (byte) code;
        final BroadcastCallback cb = callback;
        advertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                if (cb != null) {
                    cb.onReady();
                }
            }
        };
        AdvertiseSettings settings = new AdvertiseSettings.Builder().setConnectable(false).build();
        AdvertiseData data = new AdvertiseData.Builder().addManufacturerData(MANUFACTURER_ID, payload).build();
        advertiser.startAdvertising(settings, data, advertiseCallback);
    }

    public synchronized void stopAdvertising(Context context) {
        if (advertiseCallback == null) {
            return;
        }
        BluetoothAdapter adapter = BleHelper.getBluetoothAdapter(context);
        BluetoothLeAdvertiser advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
        advertiseCallback = null;
        if (callback != null) {
            callback.onClosed();
        }
    }

    // Members the broadcast-scale decoders call: a measurement state for QS1 scales (the unit code,
    // then stable/sport flags in one byte, then the record index), a refresh that sends the last
    // advertisement again, and a stop that says whether one was on.
    private Context lastContext;
    private String lastMac;
    private String lastHex;
    private int lastCode;
    private int lastExtra = -1;
    private int lastIndex;

    public synchronized void advertiseMeasureState(Context context, String mac, String hex, int code,
            boolean stabilized, boolean sportMode, int recordIndex) {
        int flags = (stabilized ? 1 : 0) | (sportMode ? 2 : 0);
        startAdvertising(context, mac, hex + String.format("%02X%02X", code & 0xFF, flags), recordIndex);
        remember(context, mac, hex, code, flags, recordIndex);
    }

    public synchronized void refreshAdvertise(boolean restart) {
        if (lastContext == null || (!restart && advertiseCallback != null)) {
            return;
        }
        if (lastExtra >= 0) {
            advertiseMeasureState(lastContext, lastMac, lastHex, lastCode, (lastExtra & 1) != 0,
                    (lastExtra & 2) != 0, lastIndex);
        } else {
            startAdvertising(lastContext, lastMac, lastHex, lastCode);
        }
    }

    public synchronized boolean stopAdvertise(Context context) {
        boolean wasOn = advertiseCallback != null;
        stopAdvertising(context);
        lastContext = null;
        return wasOn;
    }

    private void remember(Context context, String mac, String hex, int code, int extra, int index) {
        lastContext = context.getApplicationContext();
        lastMac = mac;
        lastHex = hex;
        lastCode = code;
        lastExtra = extra;
        lastIndex = index;
    }
}
