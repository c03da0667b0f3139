/*
 * Extends the scale event callbacks with one more event: a scanned device's decoded broadcast
 * readings.
 */
package app.ble.protocol;

import com.dravanex.qnble.scanner.ScanResult;

public interface ExtendedConnectionListener extends BaseCallback {
    void onDeviceScanned(boolean isVisitor, boolean hasDoubleFunction, boolean balanceMode, double weight, int level,
            boolean stabilized, ScanResult scanResult);
}
