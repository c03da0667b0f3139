/*
 * Chooses the device class for a live GATT connection or for saved parameters, returning null when
 * nothing matches.
 */
package com.cymeno.fitway.customer.model;

import android.bluetooth.BluetoothGatt;

import com.cymeno.fitway.customer.ble.device.treadmill.E54TreadmillDriver;
import com.cymeno.fitway.customer.ble.device.treadmill.Fff0TreadmillDriver;
import com.cymeno.fitway.customer.ble.device.treadmill.NullRunnerDevice;
import com.cymeno.fitway.customer.ble.device.treadmill.TreadmillDevice;

public class DeviceFactory {
    public static final BleDevice2 createDevice(BluetoothGatt gatt){
        // Services are checked in this order, so a GATT exposing several known services becomes
        // the first match, an E54 driver before the others.
        if (gatt.getService(E54TreadmillDriver.SERVICE_UUID) != null) {
            return new E54TreadmillDriver(gatt);

        } else if (gatt.getService(TreadmillDevice.serviceUuid) != null) {
            return new TreadmillDevice(gatt);

        } else if (gatt.getService(Fff0TreadmillDriver.SERVICE_UUID) != null) {
            return new Fff0TreadmillDriver(gatt);
        }
        return null;
    }

    public static final BleDevice2 createDeviceFromParams
            (String name, String address, int deviceType, int interval, int type) {

        // With device type 0 and interval 0, type 0, 1 and 2 pick the three treadmill drivers;
        // device type 2 with interval 0 gives the runner device for any type.
        if(deviceType == 0 && interval == 0 && type == 0){
            return new E54TreadmillDriver(name, address);
        }

        if(deviceType == 0 && interval == 0 && type == 1){
            return new Fff0TreadmillDriver(name, address);
        }

        if(deviceType == 2 && interval == 0){
            return new NullRunnerDevice(name, address);
        }

        if(deviceType == 0 && interval == 0 && type == 2){
            return new TreadmillDevice(name, address);
        }

        return null;
    }
}
