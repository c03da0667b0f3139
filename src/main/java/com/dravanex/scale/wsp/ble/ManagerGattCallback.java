/*
 * Drives the GATT side of ScaleWspBleManager. After service discovery it looks up the scale's
 * services and characteristics and stores them straight into the manager's package-private fields.
 * It also builds the queue of notification and indication switches that the base manager runs on
 * connect. Every notification, indication and read is passed to the manager's listener together
 * with the manager's lastType. Each completed read, write or descriptor write calls
 * processNextRequest, so the manager's queued requests go out one at a time.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import app.util.ByteUtils;
import ble.service.BaseBleManager;
import ble.util.BleLog;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * ScaleWspBleManager的GATT回调
 */
class ManagerGattCallback extends BaseBleManager<ScaleWspBleManager.ManagerListener>.BleGattCallback {
    /**
     * Shared state: this callback writes the characteristic fields that the manager's write switch
     * reads.
     */
    final ScaleWspBleManager manager;

    ManagerGattCallback(ScaleWspBleManager manager) {
        // The base callback is an inner class of BaseBleManager, so it needs this qualified super
        // call to bind to the manager instance.
        manager.super();
        this.manager = manager;
    }

    @Override
    protected Queue<BaseBleManager.BleOperation> buildQueue(final BluetoothGatt gatt) {
        final Queue<BaseBleManager.BleOperation> requests = new LinkedList<>();
        if (manager.currentTime != null)
            requests.add(BaseBleManager.BleOperation.enableNotification(manager.currentTime));

        if (manager.userControlPoint != null)
            requests.add(BaseBleManager.BleOperation.enableIndication(manager.userControlPoint));
        if (manager.serialPortService != null) {
            if (manager.serialPortRx != null) {
                requests.add(BaseBleManager.BleOperation.enableNotification(manager.serialPortRx));
            } else
                return requests;

        } else {
            if (manager.vendorNotifyCharacteristic != null) {
                requests.add(BaseBleManager.BleOperation.enableNotification(manager.vendorNotifyCharacteristic));
            }

            if (manager.serialPortRx != null) {
                requests.add(BaseBleManager.BleOperation.enableNotification(manager.serialPortRx));
            } else
                return requests;

        }
        return requests;
    }

    @Override
    protected boolean discoverCharacteristics(final BluetoothGatt gatt) {
        // Lookups run in a fixed order and later ones overwrite earlier ones. A serial port
        // service replaces serialPortRx and serialPortTx from the body composition service, and
        // the vendor pair from the time service.
        manager.currentTimeService = gatt.getService(UUID.fromString("00001805-0000-1000-8000-00805f9b34fb"));//时间服务ID
        if (manager.currentTimeService != null) {
            manager.currentTime = manager.currentTimeService.getCharacteristic(UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb"));
            manager.vendorNotifyCharacteristic = manager.currentTimeService.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
            manager.vendorWriteCharacteristic = manager.currentTimeService.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
        }

        manager.userDataService = gatt.getService(UUID.fromString("0000181c-0000-1000-8000-00805f9b34fb"));//用户信息服务
        if (manager.userDataService != null) {
            manager.userControlPoint = manager.userDataService.getCharacteristic(UUID.fromString("00002a9f-0000-1000-8000-00805f9b34fb"));
            manager.gender = manager.userDataService.getCharacteristic(UUID.fromString("00002a8c-0000-1000-8000-00805f9b34fb"));
            manager.height = manager.userDataService.getCharacteristic(UUID.fromString("00002a8e-0000-1000-8000-00805f9b34fb"));
            manager.birthDate = manager.userDataService.getCharacteristic(UUID.fromString("00002a85-0000-1000-8000-00805f9b34fb"));
            manager.age = manager.userDataService.getCharacteristic(UUID.fromString("00002a80-0000-1000-8000-00805f9b34fb"));
            manager.userWeight = manager.userDataService.getCharacteristic(UUID.fromString("00002aff-0000-1000-8000-00805f9b34fb"));
        }
        manager.weightScaleService = gatt.getService(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb"));//体重服务
        if (manager.weightScaleService != null) {
            manager.weightMeasurement = manager.weightScaleService.getCharacteristic(UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb"));
            manager.weightFeature = manager.weightScaleService.getCharacteristic(UUID.fromString("00002a9e-0000-1000-8000-00805f9b34fb"));
        }

        manager.bodyCompositionService = gatt.getService(UUID.fromString("0000181b-0000-1000-8000-00805f9b34fb"));//身体成分服务
        if (manager.bodyCompositionService != null) {
            manager.bodyCompositionMeasurement = manager.bodyCompositionService.getCharacteristic(UUID.fromString("00002a9c-0000-1000-8000-00805f9b34fb"));
            manager.bodyCompositionFeature = manager.bodyCompositionService.getCharacteristic(UUID.fromString("00002a9b-0000-1000-8000-00805f9b34fb"));
            // The serial pair is also looked up inside the body composition service; these values
            // stand only if no separate serial port service is found below.
            manager.serialPortRx = manager.bodyCompositionService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            manager.serialPortTx = manager.bodyCompositionService.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));

        }

        manager.deviceInfoService = gatt.getService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"));//设备信息服务
        if (manager.deviceInfoService != null) {
            manager.serialNumber = manager.deviceInfoService.getCharacteristic(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb"));
        }
        manager.serialPortService = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));//串口服务
        if (manager.serialPortService != null) {
            manager.serialPortRx = manager.serialPortService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
            manager.serialPortTx = manager.serialPortService.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
            manager.vendorNotifyCharacteristic = manager.serialPortRx;
            manager.vendorWriteCharacteristic = manager.serialPortTx;
        }
        // Discovery succeeds only when each required characteristic was found; userWeight and
        // serialNumber are not checked, so their absence does not fail it.
        return manager.currentTime != null && manager.userControlPoint != null &&
                manager.gender != null && manager.height != null && manager.birthDate != null
                && manager.age != null && manager.weightMeasurement != null
                && manager.weightFeature != null && manager.bodyCompositionMeasurement != null
                && manager.bodyCompositionFeature != null && manager.vendorWriteCharacteristic != null && manager.vendorNotifyCharacteristic != null &&
                manager.serialPortRx != null && manager.serialPortTx != null;
    }

    @Override
    protected void onNotification(final BluetoothGatt gatt,
                                  final BluetoothGattCharacteristic characteristic) {
        // Notifications do not advance the request queue; only the read, write and
        // descriptor-write callbacks do.
        manager.listener.onResult(characteristic, manager.lastType);
    }

    @Override
    protected void onIndication(final BluetoothGatt gatt,
                                final BluetoothGattCharacteristic characteristic) {
        manager.listener.onResult(characteristic, manager.lastType);
    }

    @Override
    protected void onCharacteristicRead(final BluetoothGatt gatt,
                                        final BluetoothGattCharacteristic characteristic) {
        // Reports the read value to the listener first, then sends the next queued request.
        manager.listener.onResult(characteristic, manager.lastType);
        BleLog.report(manager.TAG, "onCharacteristicRead," + ByteUtils.toHexString(characteristic.getValue()));
        manager.processNextRequest();
    }

    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        // Completion of any characteristic write frees the manager to send its next queued
        // request.
        manager.processNextRequest();
    }

    @Override
    protected void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor) {
        // Descriptor writes, such as those made when enabling a notification, also advance the
        // request queue.
        manager.processNextRequest();

    }

    @Override
    protected void clearCharacteristics() {
        // Clears the stored characteristic references so a handle from an earlier connection is
        // not used; the service fields are not cleared.
        manager.currentTime = null;
        manager.userControlPoint = null;
        manager.gender = null;
        manager.height = null;
        manager.birthDate = null;
        manager.age = null;
        manager.weightMeasurement = null;
        manager.weightFeature = null;
        manager.bodyCompositionMeasurement = null;
        manager.bodyCompositionFeature = null;
        manager.vendorWriteCharacteristic = null;
        manager.vendorNotifyCharacteristic = null;
        manager.serialPortRx = null;
        manager.serialPortTx = null;
        manager.serialNumber = null;

    }
}
