/*
 * Adds a single abstract entry point to the base decoder, so each protocol subclass decodes
 * notification bytes itself.
 */
package app.ble.protocol;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * Parser for notification data received from BLE scale peripherals.
 */
public abstract class ScaleProtocolHandler extends BaseDecoder {

    public ScaleProtocolHandler(BleScale deviceInfo, BleUser userInfo, BaseCallback listener) {
        super(deviceInfo, userInfo, listener);
    }

    /**
     * Subclasses get the raw notified bytes along with the scan result they arrived with.
     */
    public abstract void parseNotification(byte[] rawData, ScanResult scanResult);

}
