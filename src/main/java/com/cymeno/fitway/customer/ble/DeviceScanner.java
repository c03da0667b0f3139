/*
 * Runs timed low-latency BLE scans on the platform LE scanner, storing every result in
 * DatabaseManager and posting EventBus events for scan start, scan stop and each new result.
 * startScan clears stored results and pending timers, starts the scan and posts a stop after a
 * duration chosen by period. With period 2, each stop schedules a fresh scan 30 s later.
 * ScanResultForwarder feeds the scanner callbacks into the package-private methods here.
 */
package com.cymeno.fitway.customer.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;

import com.cymeno.fitway.customer.event.ScanDevicesUpdatedEvent;
import com.cymeno.fitway.customer.event.ScanStartedEvent;
import com.cymeno.fitway.customer.event.ScanStoppedEvent;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.bluetooth.BluetoothController;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DeviceScanner {
    private BluetoothController bluetoothHelper;
    private ScanSettings scanSettings;
    private ScanResultForwarder scanCallback;
    /**
     * Created without a looper argument, so it posts to the thread that built the scanner, which
     * must have a looper.
     */
    private Handler handler;
    private boolean scanning;
    /**
     * One event object is reposted for every result; it signals that the stored list changed
     * rather than carrying the result itself.
     */
    private ScanDevicesUpdatedEvent scanResultsEvent;

    public DeviceScanner(BluetoothController bluetoothHelper) {
        this.scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        this.bluetoothHelper = bluetoothHelper;
        this.handler = new Handler();
        this.scanning = false;
        this.scanCallback = new ScanResultForwarder(this);
        this.scanResultsEvent = new ScanDevicesUpdatedEvent();
    }

    /**
     * Only period 2 repeats: a 10 s scan, a 30 s wait, then a new startScan that clears the stored
     * results again.
     */
    private void scheduleRescan(int period) {
        if (period == 2) {
            this.handler.postDelayed(() -> startScan(2), 30000);
        }
    }

    private void stopScanning() {
        this.scanning = false;
        // scanning is cleared even when the adapter is off, but the stop event and the scanner
        // call happen only while it is enabled.
        if (this.bluetoothHelper.isAdapterEnabled()) {
            EventBus.getDefault().post(new ScanStoppedEvent());
            this.bluetoothHelper.getLeScanner().stopScan(this.scanCallback);
        }
    }

    public void cancelScan() {
        // Removes both the pending stop timer and any scheduled rescan.
        this.handler.removeCallbacksAndMessages(null);
        if (this.scanning) {
            stopScanning();
        }
    }

    void onBatchResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            onScanResult(result);
        }
    }

    void onScanFailed(int errorCode) {
        // A scan that is already running is left to its timer; the other three failures end the
        // scan attempt; any other code is ignored.
        if (errorCode == ScanCallback.SCAN_FAILED_INTERNAL_ERROR) {
            stopScanning();
            return;
        }
        if (errorCode == ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
            return;
        }
        if (errorCode == ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED) {
            stopScanning();
            return;
        }
        if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
            stopScanning();
            return;
        }
    }

    void onScanResult(ScanResult result) {
        DatabaseManager.getInstance().addScanResult(result);
        EventBus.getDefault().post(this.scanResultsEvent);
    }

    public void startScan(int period) {
        DatabaseManager.getInstance().clearScanResults();
        cancelScan();
        if (this.bluetoothHelper.isAdapterEnabled()) {
            EventBus.getDefault().post(new ScanStartedEvent());
            this.scanning = true;
            // A null filter list applies no filters, so every advertising device is reported.
            this.bluetoothHelper.getLeScanner().startScan(((List) null), this.scanSettings, this.scanCallback);
            this.handler.postDelayed(() -> {
                stopScanning();
                scheduleRescan(period);
            }, getScanDuration(period));
        }
    }

    private int getScanDuration(int period) {
        // Period 1 scans for 15 s; any other value, including 2, scans for 10 s.
        return period == 1 ? 15000 : 10000;
    }

}
