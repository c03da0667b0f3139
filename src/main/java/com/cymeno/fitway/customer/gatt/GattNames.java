/*
 * Maps a UUID to a readable name, from a table that stays empty until the first nameOf call fills
 * it. Lookups use UUID.toString(), which gives lowercase hex, so they match the lowercase keys
 * here. Unknown ids give "Not Found".
 */
package com.cymeno.fitway.customer.gatt;

import java.util.Hashtable;
import java.util.UUID;

public class GattNames {

    /**
     * Hashtable synchronises each call, but the isEmpty check and the fill in nameOf are separate
     * steps, so nameOf holds the table's lock across both and other callers wait until the fill
     * is done.
     */
    private static Hashtable<String, String> uuidNames;

    static {
        uuidNames = new Hashtable<String, String>();
    }

    /**
     * Several ids share CUSTOM_SERVICE, so a name does not identify one id. Names are returned
     * exactly as written here, spaces included.
     */
    private static void populateNames() {
        uuidNames.put("00002a37-0000-1000-8000-00805f9b34fb", "HEART_RATE_MEASUREMENT");
        uuidNames.put("00002a00-0000-1000-8000-00805f9b34fb", "DEVICE_NAME");
        uuidNames.put("00002a01-0000-1000-8000-00805f9b34fb", "APPEARANCE");
        uuidNames.put("00002a04-0000-1000-8000-00805f9b34fb", "PERIPHERAL_PREFERRED_CONNECTION_PARAMETERS ");
        uuidNames.put("00002a05-0000-1000-8000-00805f9b34fb", "SERVICE_CHANGED");
        uuidNames.put("0000fd09-0000-1000-8000-00805f9b34fb", "CUSTOM_SERVICE");
        uuidNames.put("0000fd0a-0000-1000-8000-00805f9b34fb", "CUSTOM_SERVICE");
        uuidNames.put("0000fd19-0000-1000-8000-00805f9b34fb", "CUSTOM_SERVICE");
        uuidNames.put("0000fd1a-0000-1000-8000-00805f9b34fb", "CUSTOM_SERVICE");
        uuidNames.put("00002a38-0000-1000-8000-00805f9b34fb", "BODY_SENSOR_LOCATION");
        uuidNames.put("00002a19-0000-1000-8000-00805f9b34fb", "BATTERY_LEVEL");
        uuidNames.put("00002a29-0000-1000-8000-00805f9b34fb", "MANUFACTURER NAME STRING");
        uuidNames.put("00002a24-0000-1000-8000-00805f9b34fb", "MODEL_NUMBER_STRING");
        uuidNames.put("00002a27-0000-1000-8000-00805f9b34fb", "HARDWARE_REVISION_STRING");
        uuidNames.put("00002a26-0000-1000-8000-00805f9b34fb", "FIRMWARE_REVISION_STRING");
        uuidNames.put("00002a28-0000-1000-8000-00805f9b34fb", "SOFTWARE_REVISION_STRING");
        uuidNames.put("00002a23-0000-1000-8000-00805f9b34fb", "SYSTEM_ID");
        uuidNames.put("00002a06-0000-1000-8000-00805f9b34fb", "ALERT_LEVEL");
        uuidNames.put("00001800-0000-1000-8000-00805f9b34fb", "GENERIC_ACCESS");
        uuidNames.put("00001801-0000-1000-8000-00805f9b34fb", "GENERIC_ATTRIBUTE");
        uuidNames.put("0000180d-0000-1000-8000-00805f9b34fb", "HEART_RATE");
        uuidNames.put("0000180f-0000-1000-8000-00805f9b34fb", "BATTERY_SERVICE");
        uuidNames.put("0000180a-0000-1000-8000-00805f9b34fb", "DEVICE_INFORMATION");
        uuidNames.put("00001802-0000-1000-8000-00805f9b34fb", "IMMEDIATE_ALERT");
        uuidNames.put("00001803-0000-1000-8000-00805f9b34fb", "LINK_LOSS");
        uuidNames.put("0000fd00-0000-1000-8000-00805f9b34fb", "CUSTOM_SERVICE");
    }

    /**
     * Example: an id parsed from "00002A19-0000-1000-8000-00805F9B34FB" prints in lowercase and
     * returns BATTERY_LEVEL. A null uuid throws at toString().
     */
    public static String nameOf(UUID uuid) {

        // populateNames never clears the table, so only the first call fills it and later calls
        // skip this step.
        synchronized (uuidNames) {
            if (uuidNames.isEmpty())
                populateNames();
        }

        if (uuidNames.containsKey(uuid.toString()))
            return uuidNames.get(uuid.toString());
        else
            return "Not Found";
    }
}
