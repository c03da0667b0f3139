/*
 * Describes the jump device's GATT layout as one keyed pair of service and characteristic UUIDs.
 */
package device.jump.ble;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

public class JumpDevice extends BleGattManager {
	@Override
	public Map<String, DeviceUuid> getDeviceUuidMap() {
		// The map is built on the first call and cached in the inherited field, so later calls
		// return the same instance.
		if (deviceUuids == null) {
			Map<String, DeviceUuid> uuidMap = new HashMap<>();
			uuidMap.put("ID_JUMP_FC00_FC25", new DeviceUuid("8fc3fc00-f21d-11e3-976c-0002a5d5c51b", "8fc3fc25-f21d-11e3-976c-0002a5d5c51b"));
			deviceUuids = uuidMap;
		}
		return deviceUuids;
	}
}
