/*
 * Supplies the table of GATT service and characteristic UUID pairs that the armband connection
 * looks up by string key, such as the heart-rate pair BleDeviceManager checks after connecting.
 */
package fit.ble.device;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

public class ArmBandDevice extends BleGattManager {

    @Override
    public Map<String, DeviceUuid> getDeviceUuidMap() {
        // Built on first call and cached in the inherited field, so later calls return the same
        // map object and edits to it persist.
        if (deviceUuids == null) {
            deviceUuids = new HashMap<>();
            // Each key spells the 16-bit service and characteristic numbers: ID_FD00_FD19 maps to
            // service 0000fd00 and characteristic 0000fd19, both on the standard Bluetooth base
            // UUID.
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
