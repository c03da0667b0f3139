package com.dravanex.qnble.scanner;

// Stand-in for the vendor scale SDK's scan-configuration provider, which the tree lacks: it gives
// the scan settings that BleApi hands to ScanConfigManager once the licence check has passed.
import android.bluetooth.le.ScanSettings;

public final class ScanConfigProvider {
    private static final ScanConfigProvider INSTANCE = new ScanConfigProvider();

    private ScanConfigProvider() {
    }

    public static ScanConfigProvider getInstance() {
        return INSTANCE;
    }

    public ScanSettings getConfig() {
        return new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
    }
}
