package app.ble.protocol;

import java.util.UUID;

/**
 * Interface for writing data to a BLE GATT characteristic.
 */
public interface CharacteristicWriter {

    /**
     * Write data to the specified characteristic.
     *
     * @param charUuid characteristic UUID
     * @param data     byte array to write
     */
    void writeCharacteristic(UUID charUuid, byte[] data);

}
