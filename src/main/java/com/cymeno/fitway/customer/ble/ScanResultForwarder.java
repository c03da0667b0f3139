/*
 * Adapts the platform ScanCallback to DeviceScanner by passing each single result, batch of
 * results and failure code straight to the scanner's package-private handler after the base call,
 * dropping the callback type of single results.
 */
package com.cymeno.fitway.customer.ble;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

class ScanResultForwarder extends ScanCallback {
   private  DeviceScanner listener;

    ScanResultForwarder(DeviceScanner listener) {
        this.listener = listener;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        listener.onBatchResults(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        listener.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        listener.onScanResult(result);
    }
}
