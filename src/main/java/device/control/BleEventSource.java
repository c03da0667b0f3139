/*
 * Lets a handler open a channel by UUID, drop the link and read the MAC address.
 */
package device.control;

import app.ble.gatt.DeviceUuid;

public interface BleEventSource {
    int openChannel(DeviceUuid uuid, boolean flag);
    boolean disconnect(boolean reconnect);
    String getMacAddress();
}
