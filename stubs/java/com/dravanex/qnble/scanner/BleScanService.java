package com.dravanex.qnble.scanner;

// Stand-in for the vendor scale SDK's scan service, which the tree lacks. It scans with Android's
// BLE scanner and reports through local broadcasts: "action_start_scan", "action_stop_scan",
// "action_scan_fail" (EXTRA_ERROR_CODE) and, per advertisement, "action_device_appear" with the
// device, RSSI and advertisement bytes, from which DiscoveryReceiver rebuilds a ScanResult.
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ble.util.BleHelper;
import ble.util.BleLog;

public final class BleScanService {
    public static final String EXTRA_DEVICE = "extra_device";
    public static final String EXTRA_RSSI = "extra_rssi";
    public static final String EXTRA_SCAN_RECORD = "extra_scan_record";
    public static final String EXTRA_ERROR_CODE = "extra_error_code";

    private static ScanCallback scanCallback;
    private static BluetoothAdapter.LeScanCallback compatCallback;

    private BleScanService() {
    }

    public static synchronized void startScan(Context context, String tag) {
        final Context app = context.getApplicationContext();
        BluetoothAdapter adapter = BleHelper.getBluetoothAdapter(app);
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            sendFail(app, ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        stopScan(app);
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                byte[] bytes = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                sendDevice(app, result.getDevice(), result.getRssi(), bytes);
            }

            @Override
            public void onScanFailed(int errorCode) {
                sendFail(app, errorCode);
            }
        };
        ScanSettings settings = ScanConfigManager.getInstance().getConfig();
        if (settings == null) {
            settings = new ScanSettings.Builder().build();
        }
        BleLog.debug(tag, "startScan");
        scanner.startScan(null, settings, scanCallback);
        send(app, new Intent("action_start_scan"));
    }

    /** The compat path scans through BluetoothAdapter.startLeScan. */
    public static synchronized void startScanCompat(Context context, String tag, boolean isScanError) {
        final Context app = context.getApplicationContext();
        BluetoothAdapter adapter = BleHelper.getBluetoothAdapter(app);
        if (adapter == null) {
            sendFail(app, ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        stopScan(app);
        compatCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                sendDevice(app, device, rssi, scanRecord);
            }
        };
        BleLog.debug(tag, "startScanCompat:" + isScanError);
        if (adapter.startLeScan(compatCallback)) {
            send(app, new Intent("action_start_scan"));
        } else {
            compatCallback = null;
            sendFail(app, ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        }
    }

    public static synchronized void stopScan(Context context) {
        Context app = context.getApplicationContext();
        BluetoothAdapter adapter = BleHelper.getBluetoothAdapter(app);
        boolean wasScanning = scanCallback != null || compatCallback != null;
        if (adapter != null && scanCallback != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        if (adapter != null && compatCallback != null) {
            adapter.stopLeScan(compatCallback);
        }
        scanCallback = null;
        compatCallback = null;
        if (wasScanning) {
            send(app, new Intent("action_stop_scan"));
        }
    }

    private static void sendDevice(Context context, BluetoothDevice device, int rssi, byte[] scanRecord) {
        Intent intent = new Intent("action_device_appear");
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_RSSI, rssi);
        intent.putExtra(EXTRA_SCAN_RECORD, scanRecord);
        send(context, intent);
    }

    private static void sendFail(Context context, int errorCode) {
        Intent intent = new Intent("action_scan_fail");
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        send(context, intent);
    }

    private static void send(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
