/*
 * Supplies the boxing device's table of named service/characteristic UUID pairs, which GattControl
 * looks up by key to decide what to subscribe to.
 */
package device.gatt;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

public class BoxingDevice extends BleGattManager {

    @Override
    public Map<String, DeviceUuid> getDeviceUuidMap() {
        // Built on the first call into the inherited deviceUuids field, then reused. Each key
        // names a 16-bit service ID and characteristic ID expanded on the standard Bluetooth base
        // UUID, so ID_FD00_FD19 means service fd00, characteristic fd19.
        if (deviceUuids == null) {
            deviceUuids = new HashMap<>();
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
