/*
 * Holds the table of GATT service and characteristic UUIDs that the connection code looks up by
 * string key. The map is built lazily and kept in the inherited deviceUuids field.
 */
package app.device.manager;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

public class ScaleDevice extends BleGattManager {


	@Override
	public Map<String, DeviceUuid> getDeviceUuidMap() {
		// The map is built only on the first call, so later calls return the same instance,
		// including any flags set on its entries.
		if (deviceUuids == null) {
			deviceUuids = new HashMap<>();

			// Each entry pairs a service with one characteristic, two per service; these are
			// 16-bit ids expanded over the standard Bluetooth base UUID.
			deviceUuids.put("ID_FD00_FD19",
					new DeviceUuid(
							"0000fd00-0000-1000-8000-00805f9b34fb",
							"0000fd19-0000-1000-8000-00805f9b34fb"));
			deviceUuids.put("ID_FD00_FD1A",
					new DeviceUuid(
							"0000fd00-0000-1000-8000-00805f9b34fb",
							"0000fd1a-0000-1000-8000-00805f9b34fb"));

			deviceUuids.put("ID_FC00_FC22",
					new DeviceUuid(
							"0000fc00-0000-1000-8000-00805f9b34fb",
							"0000fc22-0000-1000-8000-00805f9b34fb"));
			deviceUuids.put("ID_FC00_FC23",
					new DeviceUuid(
							"0000fc00-0000-1000-8000-00805f9b34fb",
							"0000fc23-0000-1000-8000-00805f9b34fb"));
		}
		return deviceUuids;
	}

}
