/*
 * Inherits openChannel, disconnect and getMacAddress from BleEventSource and adds no members.
 */
package device.callback;

import device.control.BleEventSource;

public interface ConnectionInfo extends BleEventSource {
}
