package app.ble.protocol;

import com.dravanex.qnble.scanner.g_2;

public interface ExtendedConnectionListener extends BaseCallback {
    void onDeviceScanned(boolean firstFlag, boolean secondFlag, boolean thirdFlag, double value, int intValue,
            boolean fourthFlag, g_2 scanResult);
}
