/*
 * Pairs an inbound path for characteristic bytes with an outbound write of bytes to the channel a
 * UUID key names.
 */
package device.callback;

import java.util.UUID;

public interface BleTransport {
    void onCharacteristic(byte[] data, UUID uuid, String value);
    boolean writeData(byte[] data, String uuidKey);
}
