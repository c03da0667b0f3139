/*
 * Service UUID plus write and notify characteristic UUIDs, each a 16-bit value placed in the
 * Bluetooth base UUID.
 */
package app.ble.uuid2;

import java.util.UUID;

public interface BleUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_WRITE_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_NOTIFY_UUID = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
}
