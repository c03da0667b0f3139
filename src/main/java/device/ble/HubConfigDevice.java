/*
 * Supplies the table of named service and characteristic UUID pairs in which BleDeviceManager and
 * DeviceHub look up their channels.
 */
package device.ble;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK底层用的UUID
 */
public class HubConfigDevice extends BleGattManager {

    @Override
    public Map<String, DeviceUuid> getDeviceUuidMap() {
        // Built once into the inherited deviceUuids field; later calls return the same map. Each
        // key is ID_ plus the 16-bit service and characteristic parts of its pair, both in the
        // Bluetooth base UUID form, so renaming a key breaks string lookups such as
        // "ID_FD00_FD19".
        if (null == deviceUuids) {
            deviceUuids = new HashMap<String, DeviceUuid>();
            deviceUuids.put("ID_180F_2A19", new DeviceUuid("0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb"));
            deviceUuids.put("ID_180D_2A37", new DeviceUuid("0000180d-0000-1000-8000-00805f9b34fb", "00002a37-0000-1000-8000-00805f9b34fb"));
            deviceUuids.put("ID_FD00_FD19", new DeviceUuid("0000fd00-0000-1000-8000-00805f9b34fb", "0000fd19-0000-1000-8000-00805f9b34fb"));
            deviceUuids.put("ID_FD00_FD1A", new DeviceUuid("0000fd00-0000-1000-8000-00805f9b34fb", "0000fd1a-0000-1000-8000-00805f9b34fb"));
            deviceUuids.put("ID_FC00_FC22", new DeviceUuid("0000fc00-0000-1000-8000-00805f9b34fb", "0000fc22-0000-1000-8000-00805f9b34fb"));
            deviceUuids.put("ID_FC00_FC21", new DeviceUuid("0000fc00-0000-1000-8000-00805f9b34fb", "0000fc21-0000-1000-8000-00805f9b34fb"));
            deviceUuids.put("ID_FC00_FC20", new DeviceUuid("0000fc00-0000-1000-8000-00805f9b34fb", "0000fc20-0000-1000-8000-00805f9b34fb"));
            deviceUuids.put("ID_FD00_FD18", new DeviceUuid("0000fd00-0000-1000-8000-00805f9b34fb", "0000fd18-0000-1000-8000-00805f9b34fb"));
        }
        return deviceUuids;
    }
}
