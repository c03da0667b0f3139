package com.android.chileaf.bluetooth.scanner;

import android.bluetooth.le.ScanResult;

import java.util.List;

/** Receives the band scanner's results, a batch at a time. */
public interface ScanResultsCallback {
    void onScanResults(List<ScanResult> scanResults);
}
