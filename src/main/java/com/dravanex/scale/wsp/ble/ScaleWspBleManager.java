/*
 * Sends requests to the scale's GATT characteristics strictly one at a time. send() writes at once
 * when the manager is idle and queues the request otherwise. ManagerGattCallback fills the
 * characteristic fields on discovery and calls processNextRequest after each read, write or
 * descriptor write. That call sends the next queued request or marks the manager idle. lastValue
 * serves as the busy flag, and lastType tags every result passed to the listener.
 */
package com.dravanex.scale.wsp.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import ble.service.BaseBleManager;
import ble.service.BleProfileCallback;
import ble.util.BleLog;
import com.dravanex.scale.model.BleRequest;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 连接设备并读写特征值的类
 *
 */

public class ScaleWspBleManager extends BaseBleManager<ScaleWspBleManager.ManagerListener> implements RequestSender {

    /**
     * Filled in by ManagerGattCallback.discoverCharacteristics; any of these stays null if the
     * device lacks that service or characteristic.
     */
    BluetoothGattService currentTimeService;
    BluetoothGattCharacteristic currentTime;
    BluetoothGattCharacteristic userControlPoint;
    BluetoothGattCharacteristic vendorWriteCharacteristic;
    BluetoothGattCharacteristic vendorNotifyCharacteristic;
    BluetoothGattCharacteristic weightMeasurement;
    BluetoothGattCharacteristic weightFeature;
    BluetoothGattCharacteristic bodyCompositionMeasurement;
    BluetoothGattCharacteristic bodyCompositionFeature;
    BluetoothGattService userDataService;
    BluetoothGattService weightScaleService;
    BluetoothGattService bodyCompositionService;
    BluetoothGattService serialPortService;
    BluetoothGattCharacteristic serialPortRx;
    BluetoothGattCharacteristic serialPortTx;
    BluetoothGattCharacteristic gender;
    BluetoothGattCharacteristic height;
    BluetoothGattCharacteristic birthDate;
    BluetoothGattCharacteristic age;
    BluetoothGattCharacteristic userWeight;
    BluetoothGattService deviceInfoService;
    BluetoothGattCharacteristic serialNumber;
    String TAG = "ScaleWspBleManager";
    /**
     * Type of the latest request written whose type is not -1, set even when the send fails; every
     * result reported to the listener carries it.
     */
    int lastType;
    /**
     * Holds requests that arrived while another was in flight; processNextRequest drains them in
     * arrival order.
     */
    private ConcurrentLinkedQueue<BleRequest> requestQueue= new ConcurrentLinkedQueue<>();

    public ScaleWspBleManager(Context context) {
        super(context);
    }

    @Override
    protected BleGattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * ble读写的回调类
     */
    public interface ManagerListener extends BleProfileCallback {
        void onDisconnected();

        /**
         *  数据结果回调
         *
         * @param characteristic 特征值
         */
        void onResult(BluetoothGattCharacteristic characteristic, int type);

        void onSendResult(boolean isSend);
    }

    /**
     * Created with this manager so its callbacks can reach the fields above and
     * processNextRequest.
     */
    private BleGattCallback gattCallback = new ManagerGattCallback(this);

    /**
     * Non-null while a request awaits its GATT callback; null means send() may write immediately.
     */
    private byte[] lastValue;

    /**
     * 写操作
     *
     * @param uuid  特征的UUID
     * @param value 写入特征的数据
     * @param type  类型
     */
    private void write(String uuid, byte[] value, int type) {
        // A request with null value still sets the busy flag, so requests sent after a read or
        // notification request wait for its callback.
        lastValue = value != null ? value : new byte[0];
        boolean sendResult = false;
        // Each UUID maps to one characteristic and one operation: write the value, read, or enable
        // notification. A UUID not listed leaves sendResult false.
        switch (uuid) {
            case "00002a2b-0000-1000-8000-00805f9b34fb":
                if (currentTime != null) {
                    currentTime.setValue(value);
                    sendResult = writeCharacteristic(currentTime);
                }
                break;
            case "00002a9f-0000-1000-8000-00805f9b34fb":
                if (userControlPoint != null) {
                    userControlPoint.setValue(value);
                    sendResult = writeCharacteristic(userControlPoint);
                }
                break;
            case "00002a8c-0000-1000-8000-00805f9b34fb":
                if (gender != null) {
                    gender.setValue(value);
                    sendResult = writeCharacteristic(gender);
                }
                break;
            case "00002a8e-0000-1000-8000-00805f9b34fb":
                if (height != null) {
                    height.setValue(value);
                    sendResult = writeCharacteristic(height);
                }
                break;
            case "00002a85-0000-1000-8000-00805f9b34fb":
                if (birthDate != null) {
                    birthDate.setValue(value);
                    sendResult = writeCharacteristic(birthDate);
                }
                break;
            case "00002a80-0000-1000-8000-00805f9b34fb":
                if (age != null) {
                    age.setValue(value);
                    sendResult = writeCharacteristic(this.age);
                }
                break;
            case "00002aff-0000-1000-8000-00805f9b34fb":
                if (userWeight != null) {
                    userWeight.setValue(value);
                    sendResult = writeCharacteristic(this.userWeight);
                    // Only this branch reports the write result to the listener.
                    listener.onSendResult(sendResult);
                }
                break;

            case "00002a9d-0000-1000-8000-00805f9b34fb":
                // This runs even when weightMeasurement is null (enableNotification then returns
                // false). The listener's onDisconnected reports that weight data is switched on.
                sendResult = enableNotification(weightMeasurement);
                listener.onDisconnected();
                break;

            case "00002a9e-0000-1000-8000-00805f9b34fb":
                if (weightFeature != null) {
                    // Reads ignore the request's value; the result arrives through
                    // onCharacteristicRead.
                    sendResult = readCharacteristic(this.weightFeature);
                }
                break;
            case "00002a9c-0000-1000-8000-00805f9b34fb":
                if (bodyCompositionMeasurement != null)
                    sendResult = enableNotification(bodyCompositionMeasurement);
                break;
            case "00002a9b-0000-1000-8000-00805f9b34fb":
                if (bodyCompositionFeature != null) {
                    sendResult = readCharacteristic(bodyCompositionFeature);
                }
                break;
            case "0000fff2-0000-1000-8000-00805f9b34fb":
                if (vendorWriteCharacteristic != null) {
                    vendorWriteCharacteristic.setValue(value);
                    sendResult = writeCharacteristic(vendorWriteCharacteristic);
                }
                break;
            case "0000ffe2-0000-1000-8000-00805f9b34fb":
                if (serialPortTx != null) {
                    serialPortTx.setValue(value);
                    sendResult = writeCharacteristic(serialPortTx);
                }
                break;
            case "00002a25-0000-1000-8000-00805f9b34fb":
                if (serialNumber != null) {
                    sendResult = readCharacteristic(serialNumber);
                }
                break;
        }
        BleLog.report(TAG, "sendResult=" + sendResult);
        // With no GATT call started, no callback will come to call processNextRequest, so the busy
        // flag is cleared here.
        if (!sendResult)
            lastValue = null;
        // A type of -1 keeps the previous lastType, so results still carry the last real type.
        if (-1 != type)
            this.lastType = type;
    }

    /**
     * 发送队列中的下一个请求
     */
    final synchronized void processNextRequest() {
        if (!requestQueue.isEmpty()) {
            BleRequest request = requestQueue.poll();
            write(request.getUuid(), request.getValue(), request.getType());
        } else {
            lastValue = null;
        }
    }

    /**
     * Switches off weight and body composition notifications where those characteristics were
     * found.
     */
    public void disableNotifications() {
        if (weightMeasurement != null)
            disableNotification(weightMeasurement);
        if (bodyCompositionMeasurement != null)
            disableNotification(bodyCompositionMeasurement);
    }

    @Override
    public synchronized void send(BleRequest request) {
        if (lastValue == null) {
            write(request.getUuid(), request.getValue(), request.getType());
        } else {
            requestQueue.offer(request);
        }

    }

}
