/*
 * Base for BLE device wrappers that keeps a display name, address, connection object and
 * BluetoothProfile state behind the BleDevice2 accessors. It is built either from a name and
 * address, starting disconnected with no connection, or from a live connection whose device
 * supplies name and address and which starts connected. Later, setConnection keeps the state in
 * step with whether a connection is held.
 */
package com.cymeno.fitway.customer.ble.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import com.cymeno.fitway.customer.model.BleDevice2;

import app.ble.BleDevice;
import app.ble.GattConnection;

/**
 * state holds a BluetoothProfile connection state, and value holds the connection object.
 */
public abstract class BaseDevice implements BleDevice2 {

    protected String name;
    protected String address;
    protected Object value;
    protected int state;

    public BaseDevice(String name, String address){
        this.value = null;
        this.name = name;
        this.address = address;
        this.state = BluetoothProfile.STATE_DISCONNECTED;
    }

    @Override
    public void connect() {
        // Sets up no link itself; it only signals completion through BleDevice2.DEFAULT.
        BleDevice2.DEFAULT.onOperationCompleted();
    }

    @Override
    public Object getConnection() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setEnabled(boolean b) {

    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setConnection(Object gatt) {
        this.value = gatt;
        // A non-null connection counts as connected and null as disconnected; no other state is
        // set here.
        if(gatt != null){
            state = BluetoothProfile.STATE_CONNECTED;
        }else{
            state = BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public BaseDevice(Object connection) {
        this.value = connection;
        // A BleDevice is read through its owner. Any other value is cast to BluetoothGatt, so
        // another type throws ClassCastException.
        if(value instanceof BleDevice){
            GattConnection conn = (BleDevice)value;
            this.name = conn.owner.getName();
            this.address = conn.owner.getAddress();
            this.state = BluetoothProfile.STATE_CONNECTED;
        }else{
            BluetoothGatt gatt = (BluetoothGatt)value;
            // Falls back to the address when the device reports no name.
            this.name = gatt.getDevice().getName() != null ? gatt.getDevice().getName() : gatt.getDevice().getAddress();
            this.address = gatt.getDevice().getAddress();
            this.state = BluetoothProfile.STATE_CONNECTED;
        }
    }

    @Override
    public void setState(int state){
        this.state = state;
    }

    @Override
    public int getState(){
        return this.state;
    }
}
