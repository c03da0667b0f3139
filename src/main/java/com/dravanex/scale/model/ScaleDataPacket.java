/*
 * Pairs a GATT characteristic with a byte payload so both can be passed around as one object; both
 * fields start null and are set independently.
 */
package com.dravanex.scale.model;

import android.bluetooth.BluetoothGattCharacteristic;

public class ScaleDataPacket {
    private BluetoothGattCharacteristic characteristic;
    private byte[] data;

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public byte[] getData() {
        return data;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
