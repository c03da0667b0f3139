/*
 * Relays every Android GATT client callback it receives to one DeviceConnector, so that class can
 * handle connection, service discovery, characteristic, descriptor and RSSI events without
 * extending BluetoothGattCallback itself. Each override first runs the platform's base method and
 * then calls the same-named method on the delegate with the arguments unchanged, on whatever
 * thread the platform delivers the callback. MTU changes, PHY reads and updates, and
 * reliable-write completion are received but not passed on.
 */
package com.cymeno.fitway.customer.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public class GattCallbackForwarder extends BluetoothGattCallback {

    /**
     * Must be non-null, because every forwarding method calls it without a check; it is set once,
     * by the constructor.
     */
    private DeviceConnector delegate;

    /**
     * Package-private, so only code in this package can wrap a connector in a forwarder.
     */
    GattCallbackForwarder(DeviceConnector deviceConnector) {
        delegate = deviceConnector;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        delegate.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        delegate.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        delegate.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        // Connect and disconnect events reach the delegate with the platform's raw status and
        // newState values, untranslated.
        delegate.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        delegate.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        delegate.onDescriptorWrite(gatt, descriptor, status);
    }

    /**
     * The negotiated mtu stops here, so the delegate never learns it from this callback.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
    }

    @Override
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        super.onPhyRead(gatt, txPhy, rxPhy, status);
    }

    @Override
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        super.onPhyUpdate(gatt, txPhy, rxPhy, status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        delegate.onReadRemoteRssi(gatt, rssi, status);
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        delegate.onServicesDiscovered(gatt, status);
    }
}
