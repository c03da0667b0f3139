/*
 * Receives each scan result as a ScanResult2 through one callback method.
 */
package device.callback;

import app.ble.gatt.ScanResult2;

public interface BleScanCallback {
    void onScanResult(ScanResult2 result);
}
