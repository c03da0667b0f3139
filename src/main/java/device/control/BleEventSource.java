/*
 * Lets a handler open a channel by UUID, call enable and read the MAC address.
 */
package device.control;

import app.ble.gatt.DeviceUuid;

public interface BleEventSource {
    int openChannel(DeviceUuid uuid, boolean flag);
    boolean enable(boolean flag);
    String getMacAddress();
}
