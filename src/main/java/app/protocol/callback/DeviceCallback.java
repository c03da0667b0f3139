/*
 * Declares callbacks for device events and for file bytes with their UUID and device MAC.
 */
package app.protocol.callback;

import java.util.UUID;

public interface DeviceCallback {

    void onEvent(String mac,int eventCode,int success, Object extra);
    void onFileBytes(byte[] fileNameBytes, UUID fileId, String deviceMac);
}
