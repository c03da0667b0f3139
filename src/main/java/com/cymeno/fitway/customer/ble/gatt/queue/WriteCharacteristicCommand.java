/*
 * Queued write that either sends raw bytes to a characteristic or, when a descriptor UUID is
 * given, switches notifications for that characteristic on or off. The characteristic is looked up
 * by service and characteristic UUID at execute time, so services must already be discovered.
 */
package com.cymeno.fitway.customer.ble.gatt.queue;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.cymeno.fitway.customer.model.BleDevice2;

import java.util.UUID;

public class WriteCharacteristicCommand extends GattOperation {

    private UUID serviceUuid;
    private UUID characteristicUuid;
    private UUID descriptorUuid;
    /**
     * A byte[] with the four-argument constructor and a Boolean with the descriptor constructor;
     * execute casts to match, so a wrong type throws ClassCastException.
     */
    private Object value;

    public WriteCharacteristicCommand(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUuid, Object value) {
        super(gatt);
        this.serviceUuid = serviceUUID;
        this.characteristicUuid = characteristicUuid;
        descriptorUuid = null;
        this.value = value;
    }

    public WriteCharacteristicCommand(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, Object value) {
        this(gatt, serviceUuid, characteristicUuid, value);
        this.descriptorUuid = descriptorUuid;
    }

    @Override
    public void execute() {
        if (descriptorUuid == null) {

            BluetoothGattCharacteristic characteristic = gatt.getService(serviceUuid).getCharacteristic(characteristicUuid);
            characteristic.setValue((byte[]) value);
            if (!gatt.writeCharacteristic(characteristic)) {
                // Refused: no write callback will complete this operation.
                BleDevice2.DEFAULT.onOperationCompleted();
            }

        } else {

            BluetoothGattCharacteristic characteristic = gatt.getService(serviceUuid).getCharacteristic(characteristicUuid);
            // Local notification routing is changed first, and the descriptor is written only if
            // that call returns true, so the peripheral is told enable or disable to match.
            if (gatt.setCharacteristicNotification(characteristic, (boolean) value)) {
                BluetoothGattDescriptor desc = characteristic.getDescriptor(descriptorUuid);
                desc.setValue((boolean) value ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                if (!gatt.writeDescriptor(desc)) {
                    BleDevice2.DEFAULT.onOperationCompleted();
                }
            } else {
                // Nothing is written, so no callback will complete this operation.
                BleDevice2.DEFAULT.onOperationCompleted();
            }
        }
    }
}
