package app.ble.uuid;

import java.util.UUID;

/**
 * BLE Service and Characteristic UUID constants.
 * Covers standard GATT services plus vendor-specific extensions.
 */
public interface BleUuids {

    // ---- Vendor FFE0 service ----
    UUID SERVICE_FFE0 = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFE1 = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFE3 = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");

    // ---- Vendor FFF0 service ----
    UUID SERVICE_FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    UUID CHARACTERISTIC_FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFF2 = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    UUID CHARACTERISTIC_FFE5 = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFE2 = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_FFE4 = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");

    // ---- Standard GATT services ----
    UUID SERVICE_GENERIC_ACCESS = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_DEVICE_NAME = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");

    UUID SERVICE_BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    UUID CHARACTERISTIC_BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    // ---- Custom / proprietary UUIDs ----
    UUID CUSTOM_UUID_1912 = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    UUID CUSTOM_UUID_2B12 = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    // ---- vendor FEB3 ----
    UUID SERVICE_FEB3 = UUID.fromString("0000feb3-0000-1000-8000-00805f9b34fb");

    /** The scale's stored-record count: a one-byte value on FFE2. */
    UUID RECORD_COUNT_UUID = CHARACTERISTIC_FFE2;
}
