/*
 * Supplies the table of GATT service and characteristic UUID pairs that a connection handler looks
 * up by key. Each key names the 16-bit service and characteristic ids. Each value holds their full
 * 128-bit forms built on the standard Bluetooth base UUID, so ID_180D_2A37 maps to 0000180d-… and
 * 00002a37-…. Callers turn individual entries on by flag.
 */
package app.heartrate;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

public class KettlebellDevice extends BleGattManager {

    @Override
    public Map<String, DeviceUuid> getDeviceUuidMap() {
        // The map is built on the first call and kept in the inherited field, so later calls
        // return the same map and flags set on its entries persist.
        if (deviceUuids == null) {
            deviceUuids = new HashMap<>();

            //电量
            deviceUuids.put("ID_180F_2A19", new DeviceUuid(
                    "0000180f-0000-1000-8000-00805f9b34fb",
                    "00002a19-0000-1000-8000-00805f9b34fb"));

            //心率
            deviceUuids.put("ID_180D_2A37", new DeviceUuid(
                    "0000180d-0000-1000-8000-00805f9b34fb",
                    "00002a37-0000-1000-8000-00805f9b34fb"));

            // These entries are only registered here; HeartRateManager enables ID_FD00_FD19 or
            // ID_FC00_FC22 by scan state, and the rest stay off unless another caller enables
            // them.
            deviceUuids.put("ID_FD00_FD19", new DeviceUuid(
                    "0000fd00-0000-1000-8000-00805f9b34fb",
                    "0000fd19-0000-1000-8000-00805f9b34fb"));

            deviceUuids.put("ID_FD00_FD1A", new DeviceUuid(
                    "0000fd00-0000-1000-8000-00805f9b34fb",
                    "0000fd1a-0000-1000-8000-00805f9b34fb"));

            deviceUuids.put("ID_FC00_FC22", new DeviceUuid(
                    "0000fc00-0000-1000-8000-00805f9b34fb",
                    "0000fc22-0000-1000-8000-00805f9b34fb"));

            deviceUuids.put("ID_FC00_FC21", new DeviceUuid(
                    "0000fc00-0000-1000-8000-00805f9b34fb",
                    "0000fc21-0000-1000-8000-00805f9b34fb"));

            deviceUuids.put("ID_FC00_FC20", new DeviceUuid(
                    "0000fc00-0000-1000-8000-00805f9b34fb",
                    "0000fc20-0000-1000-8000-00805f9b34fb"));

            deviceUuids.put("ID_FD00_FD18", new DeviceUuid(
                    "0000fd00-0000-1000-8000-00805f9b34fb",
                    "0000fd18-0000-1000-8000-00805f9b34fb"));
        }
        return deviceUuids;
    }
}
