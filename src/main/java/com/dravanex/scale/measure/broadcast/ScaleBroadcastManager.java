/*
 * One process-wide instance, bound to the application context, runs a BLE scan and keeps one
 * decoder for the last kitchen scale it heard. Each scan result goes through onAdvertisement,
 * which rebuilds the decoder and its ScaleBroadcaster whenever the type or address changes, then
 * feeds the decoder the record. The decoder calls back into onMeasure, onPaired and onUnpaired,
 * and these turn readings into broadcasts. disconnect tears all of this down and is also the first
 * step of startConnect, so each start begins from reset state.
 */
package com.dravanex.scale.measure.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

import app.ble.util.DeviceUtils;
import app.scale.broadcast.decoder.DoubleBroadcastDecoder;
import app.scale.broadcast.decoder.PairingCallback;
import app.scale.broadcast.decoder.SimpleBroadcastDecoder;
import app.sdk.scale.decoder.AbstractBroadcastDecoder;
import app.sdk.scale.decoder.MeasureListener;
import ble.util.BleHelper;
import ble.util.BleLog;
import scale.callback.ScaleBroadcaster;

/**
 * The food (kitchen) scale, which only advertises: startConnect scans, hands each kitchen-scale
 * advertisement to its decoder (one-way, type 123: SimpleBroadcastDecoder; two-way, type 125:
 * DoubleBroadcastDecoder, paired to this phone when double mode is asked for) and publishes what
 * it decodes as the SDK's local broadcasts: connection state 1 once the scale is taken, live weights
 * (state 6), each new stable weight (state 9), -1 when another phone holds the scale, 0 on
 * disconnect.
 */
public class ScaleBroadcastManager implements MeasureListener, PairingCallback {
    private static final String TAG = "ScaleBroadcastManager";
    private static ScaleBroadcastManager instance;

    private final Context context;
    /**
     * Set by the last startConnect and read only when a two-way decoder is built.
     */
    private boolean doubleMode;
    private ScanCallback scanCallback;
    private AbstractBroadcastDecoder decoder;
    private int decoderType;
    private ScaleBroadcaster broadcaster;
    private String address;
    private boolean paired;
    /**
     * -1 means no stable weight has been published since the last reset, so the next stable
     * reading is sent whatever its value.
     */
    private double lastStableWeight = -1;

    private ScaleBroadcastManager(Context context) {
        // Only the application context is kept, so the singleton holds no screen.
        this.context = context.getApplicationContext();
    }

    public static synchronized ScaleBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleBroadcastManager(context);
        }
        return instance;
    }

    public synchronized void startConnect(boolean isDoubleMode) {
        disconnect();
        doubleMode = isDoubleMode;
        BluetoothAdapter adapter = BleHelper.getBluetoothAdapter(context);
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        // Without a scanner the call ends after logging. scanCallback stays null, so a later
        // disconnect has no scan to stop.
        if (scanner == null) {
            BleLog.report(TAG, "no BLE scanner");
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                // Results without a scan record pass null, and onAdvertisement drops them.
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                onAdvertisement(result.getDevice(), result.getRssi(), record);
            }
        };
        scanner.startScan(scanCallback);
    }

    public synchronized void disconnect() {
        if (scanCallback != null) {
            BluetoothAdapter adapter = BleHelper.getBluetoothAdapter(context);
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            scanCallback = null;
        }
        // Only the two-way decoder is told to stop; a one-way decoder is simply dropped.
        if (decoder instanceof DoubleBroadcastDecoder) {
            ((DoubleBroadcastDecoder) decoder).onStop();
        }
        if (broadcaster != null) {
            // State 0 goes out only if a kitchen scale had been seen, because the broadcaster
            // exists only then.
            broadcaster.broadcastMeasureState(0);
        }
        decoder = null;
        broadcaster = null;
        address = null;
        paired = false;
        lastStableWeight = -1;
    }

    synchronized void onAdvertisement(BluetoothDevice device, int rssi, byte[] record) {
        if (record == null) {
            return;
        }
        ScanResult result = new ScanResult(device, rssi, record);
        int type = DeviceUtils.detectScaleType(result);
        // Advertisements from other scale types return here, so the current decoder and
        // broadcaster are kept.
        if (type != 123 && type != 125) {
            return;
        }
        // A new decoder is built for the first kitchen scale, on a type change, or when a
        // different address appears. Further adverts from the same scale reuse it.
        if (decoder == null || decoderType != type || !device.getAddress().equals(address)) {
            if (decoder instanceof DoubleBroadcastDecoder) {
                ((DoubleBroadcastDecoder) decoder).onStop();
            }
            if (broadcaster != null) {
                // The old scale is reported disconnected before the new broadcaster replaces it.
                broadcaster.broadcastMeasureState(0);
            }
            BleScale scale = new BleScale();
            scale.setMac(device.getAddress());
            scale.setDeviceName(result.getLocalName());
            scale.setScaleCategory(type);
            BleUser user = new BleUser();
            decoder = type == 123 ? new SimpleBroadcastDecoder(context, scale, user, this)
                    : new DoubleBroadcastDecoder(context, scale, user, doubleMode, this, this);
            decoderType = type;
            address = device.getAddress();
            broadcaster = new ScaleBroadcaster(address, context);
            paired = false;
            lastStableWeight = -1;
        }
        // Runs for every accepted advertisement, including the first one after a rebuild.
        decoder.parseNotification(record, result);
    }

    @Override
    public void onMeasure(boolean isVisitor, boolean hasDoubleFunction, boolean balanceMode, double weight, int level,
            boolean stabilized, ScanResult scanResult) {
        if (decoderType == 123) {
            // For type 123, the first reading counts as taking the scale. onPaired sends state 1
            // only once.
            onPaired();
        }
        if (!stabilized) {
            // The reset makes the next stable weight publish even when it equals the last one.
            // Stable 500, then unstable, then stable 500 sends state 9 twice; repeated stable 500
            // readings send it once.
            lastStableWeight = -1;
            broadcaster.broadcastMeasureState(6);
            broadcaster.broadcastRealTimeWeight(weight, false, 0);
        } else if (weight != lastStableWeight) {
            lastStableWeight = weight;
            broadcaster.broadcastMeasureState(9);
            broadcaster.broadcastStableWeight(weight);
        }
    }

    @Override
    public void onPaired() {
        if (!paired) {
            paired = true;
            // paired keeps state 1 to one broadcast per scale until onUnpaired or a reset clears
            // it.
            broadcaster.broadcastMeasureState(1);
        }
    }

    @Override
    public void onUnpaired() {
        paired = false;
        // Clearing paired lets a later onPaired announce state 1 again.
        broadcaster.broadcastMeasureState(-1);
    }

    @Override
    public void onScaleData(ScaleMeasuredBean measuredBean) {
    }

    @Override
    public void onHistoryData(List<ScaleMeasuredBean> historyList) {
    }

    @Override
    public void onUnitChanged(int unit) {
    }

    @Override
    public void onProgress(double weight, double pctProgress) {
    }

    @Override
    public void onStateChanged(int state) {
    }
}
