/*
 * Holds the Bluetooth service and characteristic ids the app uses, as strings and as parsed
 * ParcelUuid and UUID objects. It also keeps a private table of readable names for a few standard
 * ids.
 */
package com.cymeno.fitway.customer.gatt;

import android.os.ParcelUuid;

import java.util.HashMap;
import java.util.UUID;

public class GattUuids {
    public static String serviceUuid = "19B10000-E8F2-537E-4F6C-D104768A1214";
    /**
     * Parsed once from serviceUuid at class load. serviceUuid is not final, so reassigning it
     * later leaves this and serviceUuidObject unchanged.
     */
    public static final ParcelUuid serviceParcelUuid = ParcelUuid.fromString(serviceUuid);
    public static final UUID serviceUuidObject = UUID.fromString(serviceUuid);

    public static String charUuidString = "19B10001-E8F2-537E-4F6C-D104768A1214";
    public static final UUID charUuidObject = UUID.fromString(charUuidString);

    private static HashMap<String, String> serviceNames = new HashMap<String, String>();

    public static String heartRateMeasurementUuid = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String clientConfigUuid = "00002902-0000-1000-8000-00805f9b34fb";


    static {
        // Services.
        serviceNames.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        serviceNames.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
        // Characteristics.
        serviceNames.put(GattUuids.heartRateMeasurementUuid, "Heart Rate Measurement");
        serviceNames.put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
    }


}
