package app.ble.protocol;

import com.dravanex.qnble.scanner.ScanResult;

public interface ExtendedConnectionListener extends BaseCallback {
    void onDeviceScanned(boolean firstFlag, boolean secondFlag, boolean thirdFlag, double value, int intValue,
            boolean fourthFlag, ScanResult scanResult);
}
