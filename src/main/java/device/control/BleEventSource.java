/*
 * Lets a handler open a channel by UUID, call enable and read the device name.
 */
package device.control;

import app.ble.gatt.DeviceUuid;

public interface BleEventSource {
    int openChannel(DeviceUuid uuid, boolean flag);
    boolean enable(boolean flag);
    String getDeviceName();
}
