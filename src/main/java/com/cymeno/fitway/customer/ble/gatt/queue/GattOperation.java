/*
 * Base for one queued GATT step: holds the connection that execute acts on.
 */
package com.cymeno.fitway.customer.ble.gatt.queue;

import android.bluetooth.BluetoothGatt;

public abstract class GattOperation {
    protected BluetoothGatt gatt;

    public GattOperation(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public abstract void execute();
}
