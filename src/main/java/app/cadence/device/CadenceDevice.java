/*
 * Supplies the single service and characteristic pair the cadence sensor uses, under key
 * ID_1816_2A5B.
 */
package app.cadence.device;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

/**
 * 踏频器设备
 */
public class CadenceDevice extends BleGattManager {

    @Override
    public Map<String, DeviceUuid> getDeviceUuidMap() {
        // Built lazily on the first call; later calls return the same map, so all callers share
        // the same entries.
        if (deviceUuids == null) {
            deviceUuids = new HashMap<>();
            deviceUuids.put("ID_1816_2A5B", new DeviceUuid("00001816-0000-1000-8000-00805f9b34fb", "00002a5b-0000-1000-8000-00805f9b34fb"));
        }
        return deviceUuids;
    }
}
