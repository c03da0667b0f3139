package app.ble.protocol;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.c_2;
import com.dravanex.scale.model.e_2;

/**
 * Parser for notification data received from BLE scale peripherals.
 */
public abstract class ScaleProtocolHandler extends BaseDecoder {

    public ScaleProtocolHandler(c_2 deviceInfo, e_2 userInfo, BaseCallback listener) {
        super(deviceInfo, userInfo, listener);
    }

    public abstract void parseNotification(byte[] rawData, ScanResult scanResult);

}
