package com.dravanex.qnble.scanner;

// Stand-in for the vendor scale SDK's scan-configuration holder, which the tree lacks: it keeps the
// scan settings BleScanService scans with.
import android.bluetooth.le.ScanSettings;

public final class ScanConfigManager {
    private static final ScanConfigManager INSTANCE = new ScanConfigManager();
    private ScanSettings config;

    private ScanConfigManager() {
    }

    public static ScanConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfig(ScanSettings config) {
        this.config = config;
    }

    public synchronized ScanSettings getConfig() {
        return config;
    }
}
