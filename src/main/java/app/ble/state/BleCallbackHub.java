/*
 * Sits between a BleManagerCore and app listeners. The constructor registers this instance as the
 * manager's state, value, data and result listener, so manager events arrive here and are fanned
 * out to the registered callback sets. Commands such as connect, disconnect, channel opening and
 * dispatch are forwarded to the manager. Subclasses implement onDeviceStatusChanged and
 * onDeviceDisconnected, which run after the listeners for each status change.
 */
package app.ble.state;

import android.util.Log;

import device.model.ActivityData;
import device.model.BleDeviceBase;
import device.control.BleEventSource;
import device.callback.BleDeviceStateCallback;
import device.callback.BleSystemCallback;
import app.ble.gatt.DeviceUuid;
import device.factory.BleManagerCore;
import app.protocol.callback.DeviceCallback;
import app.protocol.callback.ResultCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 负责管理各个BLE回调的基类
 */
public abstract class BleCallbackHub implements BleSystemCallback, BleEventSource, BleDeviceStateCallback, ResultCallback, DeviceCallback {
    private static final String TAG = "a";
    protected Set<BleSystemCallback> checkSystemBleCallbacks;
    protected HashSet<BleDeviceStateCallback> deviceStateCallbacks;
    protected HashSet<ResultCallback> connectCallbacks;
    protected BleManagerCore bleManager;

    /**
     * 回调基类 构造函数
     *
     * @param bleManager 蓝牙管理类
     */
    public BleCallbackHub(BleManagerCore bleManager) {
        // Each set is created before the manager is handed this instance, so events that arrive
        // during registration find the sets present.
        this.checkSystemBleCallbacks = new HashSet();
        this.deviceStateCallbacks = new HashSet();
        this.connectCallbacks = new HashSet();
        this.bleManager = bleManager;
        bleManager.setStateListener(this);
        this.bleManager.setValueCallback(this);
        this.bleManager.setDataListener(this);
        this.bleManager.setResultListener(this);
    }

    @Override
    public boolean disconnect(boolean reconnect) {
        return this.bleManager.disconnect(reconnect);
    }

    /**
     * Null is rejected. HashSet semantics mean a duplicate add returns false and is stored once.
     */
    public synchronized boolean registerDeviceStateCallback(BleDeviceStateCallback bleDeviceStateCallback) {
        if (bleDeviceStateCallback != null) {
            return this.deviceStateCallbacks.add(bleDeviceStateCallback);
        }
        return false;
    }

    public synchronized boolean unregisterDeviceStateCallback(BleDeviceStateCallback bleDeviceStateCallback) {
        if (bleDeviceStateCallback != null) {
            return this.deviceStateCallbacks.remove(bleDeviceStateCallback);
        }
        return false;
    }

    public synchronized boolean registerCheckSystemBleCallback(BleSystemCallback bleSystemCallback) {
        Log.i(TAG, "registerCheckSystemBleCallback checkSystemBleCallback:" + bleSystemCallback + " currentThread: id:" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
        if (bleSystemCallback != null) {
            return this.checkSystemBleCallbacks.add(bleSystemCallback);
        }
        return false;
    }

    /**
     * Returns true for any non-null argument, whether or not it was registered.
     */
    public synchronized boolean unregisterCheckSystemBleCallback(BleSystemCallback bleSystemCallback) {
        Log.i(TAG, "unregisterCheckSystemBleCallback checkSystemBleCallback:" + bleSystemCallback + " currentThread: id:" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
        if (bleSystemCallback != null) {
            this.checkSystemBleCallbacks.remove(bleSystemCallback);
            return true;
        }
        return false;
    }

    public int getBleState() {
        return this.bleManager.getBleState();
    }

    /**
     * Returns the manager's getState value.
     */
    public int getScanState() {
        return this.bleManager.getState();
    }

    @Override
    public String getMacAddress() {
        return this.bleManager.getMacAddress();
    }

    public boolean isConnected(String uuidKey) {
        return this.bleManager.isChannelOpen(uuidKey);
    }

    public boolean isBleEnabled() {
        return this.bleManager.isReady();
    }

    public void setAutoConnect(boolean enabled) {
        this.bleManager.setAutoConnect(enabled);
    }

    /**
     * Passes the value to the manager's setMode.
     */
    public void setScanDuration(int mode) {
        this.bleManager.setMode(mode);
    }

    public boolean connectDevice(BleDeviceBase bleDeviceBase) {
        return this.bleManager.connectDevice(bleDeviceBase);
    }

    public boolean sendCommand(BleDeviceBase bleDeviceBase, ActivityData activityData) {
        // Goes through the manager's two-argument connectDevice, which takes the payload together
        // with the device.
        return this.bleManager.connectDevice(bleDeviceBase, activityData);
    }

    public void sendMessage(int command, int subCommand, Object payload) {
        this.bleManager.dispatch(command, subCommand, payload);
    }

    @Override
    public int openChannel(DeviceUuid deviceUUID, boolean enabled) {
        return this.bleManager.openChannel(deviceUUID, enabled);
    }

    /**
     * 设备状态回调，状态为 5 时在此处执行断开通知
     */
    @Override
    public void onStatusChanged(String mac, int state) {
        // The listener set is copied under the lock and iterated outside it. Listeners can then
        // register or unregister during dispatch without a ConcurrentModificationException, and
        // slow callbacks do not hold the lock.
        Log.i(TAG, "onStateChange macAddress:" + mac + " status:" + state + " deviceStateSet:" + this.deviceStateCallbacks + " currentThread id:" + Thread.currentThread().getId());
        Iterator it;
        synchronized (this) {
            it = new HashSet<BleDeviceStateCallback>(this.deviceStateCallbacks).iterator();
        }
        while (it.hasNext()) {
            ((BleDeviceStateCallback) it.next()).onStatusChanged(mac, state);
        }
        // The subclass hook runs after every listener, and the disconnect hook runs after that
        // only for state 5.
        onDeviceStatusChanged(mac, state);

        if (state == 5) onDeviceDisconnected(mac);
    }

    @Override
    public void onBleSwitchedBySystem(boolean switchOn) {
        Log.i(TAG, "onBleSwitchedBySystem switchOn:" + switchOn + " checkSystemBleCallbackSet:" + this.checkSystemBleCallbacks + " currentThread: id:" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
        Iterator it;
        synchronized (this) {
            // Same copy-then-iterate pattern as onStatusChanged. Null entries are skipped,
            // although register never adds null.
            it = new HashSet<BleSystemCallback>(this.checkSystemBleCallbacks).iterator();
        }
        while (it.hasNext()) {
            BleSystemCallback bleSystemCallback = (BleSystemCallback) it.next();
            if (bleSystemCallback != null) {
                bleSystemCallback.onBleSwitchedBySystem(switchOn);
            }
        }
    }

    @Override
    public void onBleSwitchRequested(String mac) {
        Log.i(TAG, "onRequestSwitchOnBle mac:" + mac + " checkSystemBleCallbackSet:" + this.checkSystemBleCallbacks + " currentThread: id:" + Thread.currentThread().getId() + " name:" + Thread.currentThread().getName());
        Iterator it;
        synchronized (this) {
            it = new HashSet<BleSystemCallback>(this.checkSystemBleCallbacks).iterator();
        }
        while (it.hasNext()) {
            BleSystemCallback bleSystemCallback = (BleSystemCallback) it.next();
            if (bleSystemCallback != null) {
                bleSystemCallback.onBleSwitchRequested(mac);
            }
        }
    }

    @Override
    public void onFlagChanged(String address, boolean flag) {
        Iterator it;
        synchronized (this) {
            // Listeners receive flag changes from the same snapshot pattern as status changes.
            it = new HashSet<BleDeviceStateCallback>(this.deviceStateCallbacks).iterator();
        }
        while (it.hasNext()) {
            ((BleDeviceStateCallback) it.next()).onFlagChanged(address, flag);
        }
    }

    @Override
    public void onResult(String mac, int closeStatus) {
        // Iterates connectCallbacks directly, without taking a copy or the lock.
        Iterator it = this.connectCallbacks.iterator();
        while (it.hasNext()) {
            ((ResultCallback) it.next()).onResult(mac, closeStatus);

        }
    }

    public void onNotifyStateChanged(String mac, boolean changed) {
        // Notification-state changes are reported to listeners as flag changes.
        onFlagChanged(mac, changed);
    }

    public abstract void onDeviceDisconnected(String mac);

    public abstract void onDeviceStatusChanged(String mac, int status);
}
