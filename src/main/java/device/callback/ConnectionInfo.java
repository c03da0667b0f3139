/*
 * Inherits openChannel, enable and getDeviceName from BleEventSource and adds no members.
 */
package device.callback;

import device.control.BleEventSource;

public interface ConnectionInfo extends BleEventSource {
}
