/*
 * Queued read of one characteristic, looked up on the stored connection by service UUID and then
 * characteristic UUID when execute runs. The lookups are chained without null checks, so services
 * must already be discovered; the value arrives later through the read callback.
 */
package com.cymeno.fitway.customer.ble.gatt.queue;

import android.bluetooth.BluetoothGatt;

import java.util.UUID;

public class ReadCharacteristicCommand extends GattOperation {

    private UUID serviceUuid;
    private UUID characteristicUuid;
    private UUID descriptorUuid;

    public ReadCharacteristicCommand(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUuid) {
        super(gatt);
        this.serviceUuid = serviceUUID;
        this.characteristicUuid = characteristicUuid;
        descriptorUuid = null;
    }

    @Override
    public void execute() {
        if (descriptorUuid == null)
            gatt.readCharacteristic(gatt.getService(serviceUuid).getCharacteristic(characteristicUuid));
        else
            gatt.readDescriptor(gatt.getService(serviceUuid).getCharacteristic(characteristicUuid).getDescriptor(descriptorUuid));
    }
}
