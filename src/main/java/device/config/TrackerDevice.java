/*
 * Supplies the table of GATT service and characteristic UUID pairs for this tracker, keyed by
 * short string ids that other classes use to look entries up. The table is built on the first
 * getDeviceUuidMap call, and later calls return the same map, so flags set on its entries, such as
 * GattConfigurator's notification flag, persist across calls.
 */
package device.config;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.HashMap;
import java.util.Map;

public class TrackerDevice extends BleGattManager {


    /**
     * Each key repeats the four-hex-digit service and characteristic ids in its UUID strings; this
     * key is private, so only this class can name it.
     */
    private static final String ID_180F_2A19 = "ID_180F_2A19";
    public static final String ID_180D_2A37 = "ID_180D_2A37";
    public static final String ID_FD00_FD19 = "ID_FD00_FD19";
    public static final String ID_FD00_FD1A = "ID_FD00_FD1A";

    public static final String ID_FC00_FC22 = "ID_FC00_FC22";
    public static final String ID_FC00_FC21 = "ID_FC00_FC21";
    public static final String ID_FC00_FC20 = "ID_FC00_FC20";

    public static final String ID_FD00_FD18 = "ID_FD00_FD18";



    @Override
    public Map<String, DeviceUuid> getDeviceUuidMap() {

        // deviceUuids is inherited; the null check builds the map only once, and every later
        // caller shares and can change that single map.
        if (deviceUuids == null) {
            deviceUuids = new HashMap<>();
            DeviceUuid obj1 = new DeviceUuid(
                    "0000180f-0000-1000-8000-00805f9b34fb",
                    "00002a19-0000-1000-8000-00805f9b34fb");
            deviceUuids.put(ID_180F_2A19, obj1);

            DeviceUuid obj2 = new DeviceUuid(
                    "0000180d-0000-1000-8000-00805f9b34fb",
                    "00002a37-0000-1000-8000-00805f9b34fb");
            deviceUuids.put(ID_180D_2A37, obj2);


            DeviceUuid obj3 = new DeviceUuid(
                    "0000fd00-0000-1000-8000-00805f9b34fb",
                    "0000fd19-0000-1000-8000-00805f9b34fb");
            deviceUuids.put(ID_FD00_FD19, obj3);

            DeviceUuid obj4 = new DeviceUuid(
                    "0000fd00-0000-1000-8000-00805f9b34fb",
                    "0000fd1a-0000-1000-8000-00805f9b34fb");
            deviceUuids.put(ID_FD00_FD1A, obj4);


            DeviceUuid obj5 = new DeviceUuid(
                    "0000fc00-0000-1000-8000-00805f9b34fb",
                    "0000fc22-0000-1000-8000-00805f9b34fb");
            deviceUuids.put(ID_FC00_FC22, obj5);


            DeviceUuid obj6 = new DeviceUuid(
                    "0000fc00-0000-1000-8000-00805f9b34fb",
                    "0000fc21-0000-1000-8000-00805f9b34fb");
            deviceUuids.put(ID_FC00_FC21, obj6);

            DeviceUuid obj7 = new DeviceUuid(
                    "0000fc00-0000-1000-8000-00805f9b34fb",
                    "0000fc20-0000-1000-8000-00805f9b34fb");
            // FC00/FC20 is the pair LegacyBandProtocol opens and closes for history transfer,
            // using its own copy of these UUID strings.
            deviceUuids.put(ID_FC00_FC20, obj7);

            DeviceUuid obj8 = new DeviceUuid(
                    "0000fd00-0000-1000-8000-00805f9b34fb",
                    "0000fd18-0000-1000-8000-00805f9b34fb");
            // FD00/FD18 is the characteristic LegacyBandProtocol writes its call-reminder commands
            // to.
            deviceUuids.put(ID_FD00_FD18, obj8);
        }
        return deviceUuids;
    }


}
