/*
 * Queued read of one characteristic, looked up on the stored connection by service UUID and then
 * characteristic UUID when execute runs. The lookups are chained without null checks, so services
 * must already be discovered; the value arrives later through the read callback.
 */
package com.cymeno.fitway.customer.ble.gatt.queue;

import android.bluetooth.BluetoothGatt;

import com.cymeno.fitway.customer.model.BleDevice2;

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
        boolean sent;
        if (descriptorUuid == null)
            sent = gatt.readCharacteristic(gatt.getService(serviceUuid).getCharacteristic(characteristicUuid));
        else
            sent = gatt.readDescriptor(gatt.getService(serviceUuid).getCharacteristic(characteristicUuid).getDescriptor(descriptorUuid));
        // A refused read gets no callback, so it is completed here to let the queue go on.
        if (!sent)
            BleDevice2.DEFAULT.onOperationCompleted();
    }
}
