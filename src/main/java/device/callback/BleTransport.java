/*
 * Pairs an inbound path for characteristic bytes with a boolean-returning call that BleManagerCore
 * implements as a write.
 */
package device.callback;

import java.util.UUID;

public interface BleTransport {
    void onCharacteristic(byte[] data, UUID uuid, String value);
    boolean verifyData(byte[] data, String dataUUID);
}
