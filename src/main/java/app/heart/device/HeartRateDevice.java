/*
 * Declares the heart-rate strap's three GATT pairs: the heart rate measurement 2A37, plus FA20 and
 * FA21 under service FA00.
 */
package app.heart.device;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

/**
 * 心率带设备
 */
public class HeartRateDevice extends BleGattManager {

    @Override
    public Map<String, DeviceUuid> getDeviceUuidMap() {
        // Created once on the first call and reused. HeartRateDataHandler receives history and
        // time frames on FA20 and sends its acknowledgements and commands to the FA21 key.
        if (deviceUuids == null) {
            deviceUuids = new HashMap<>();
            deviceUuids.put("ID_180D_2A37", new DeviceUuid("0000180d-0000-1000-8000-00805f9b34fb",
                    "00002a37-0000-1000-8000-00805f9b34fb"));
            deviceUuids.put("ID_FA00_FA20", new DeviceUuid("0000fa00-0000-1000-8000-00805f9b34fb",
                    "0000fa20-0000-1000-8000-00805f9b34fb"));
            deviceUuids.put("ID_FA00_FA21", new DeviceUuid("0000fa00-0000-1000-8000-00805f9b34fb",
                    "0000fa21-0000-1000-8000-00805f9b34fb"));
        }
        return deviceUuids;
    }
}
