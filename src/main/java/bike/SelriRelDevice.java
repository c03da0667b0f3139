/*
 * Supplies a bike computer's table of service and characteristic UUID pairs, keyed by strings that
 * name each pair.
 */
package bike;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

public class SelriRelDevice extends BleGattManager {

    @Override
    public Map<String, DeviceUuid> getDeviceUuidMap() {
        // Built once, on the first call, into the inherited deviceUuids field; later calls return
        // the same map, so flags set on its DeviceUuid objects, such as setNotifying, carry over
        // between callers.
        if (deviceUuids == null) {
            deviceUuids = new HashMap<>();
            //心率服务
            deviceUuids.put("ID_180D_2A37", new DeviceUuid("0000180d-0000-1000-8000-00805f9b34fb", "00002a37-0000-1000-8000-00805f9b34fb"));
            // FD19 and FD1A share one service, as do FC20, FC21 and FC22; each key picks a single
            // characteristic within its service.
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
