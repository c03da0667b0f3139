/*
 * Turns connection events from a BaseBleManager into local broadcasts for the app. The constructor
 * asks the subclass for the manager through createBleManager and registers this object as its
 * callback, so every callback below works on the fields held here. connect records the address,
 * announces it, drops any existing bond and hands the device to the manager. The manager then
 * reports progress through the callback methods, and each of them sends an intent carrying the
 * stored address. The disconnect and error callbacks cancel the manager's timeout task and call
 * release; after that bleManager is null and connect only logs.
 */
package ble.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ble.util.BleLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BleProfileManager implements BleProfileCallback {

    /**
     * Tag passed as the first argument to every BleLog call in this class.
     */
    private static final String TAG = "BleProfileServiceManager";
    protected Context context;

    /**
     * Bound to the main looper in the constructor; release closes the manager only while this is
     * non-null.
     */
    protected Handler handler;
    /**
     * Filled from the remote device in connect and sent only with the connected broadcast; cleared
     * by disconnect and release.
     */
    private String deviceName;

    /**
     * 连接状态
     */
    protected boolean connected;

    /**
     * 设备地址
     */
    protected String deviceAddress;

    /**
     * Created once in the constructor and set to null by release, so a released instance cannot
     * connect again and the null-checking callbacks skip timeout cancellation.
     */
    private BaseBleManager<BleProfileCallback> bleManager;

    /**
     * createBleManager runs inside this constructor, before any subclass fields are initialized,
     * so an override must not rely on them.
     */
    protected BleProfileManager(final Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        bleManager = createBleManager();
        bleManager.setCallbacks(this);
    }

    /**
     * Returns a raw type that is stored in the generic field, so the subclass must return a
     * manager that accepts a BleProfileCallback.
     */
    protected abstract BaseBleManager createBleManager();

    /**
     * Cancels the pending timeout task and closes the manager, then resets every connection field;
     * exceptions are printed, not thrown. A second call finds bleManager null and only resets the
     * fields.
     */
    public void release() {
        try {
            if (bleManager != null && handler != null) {
                bleManager.timeoutHandler.removeCallbacks(bleManager.timeoutTask);
                bleManager.close();
            }
            bleManager = null;
            deviceAddress = null;
            deviceName = null;
            connected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The address is stored and broadcast with state value 2 before any check, so listeners hear
     * about it even when a null or empty address makes the method return early.
     */
    public void connect(final String address) {
        deviceAddress = address;
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        broadcast.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 2);
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", address);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
        // A non-empty string that is not a valid Bluetooth address makes getRemoteDevice throw
        // IllegalArgumentException, and nothing here catches it.
        final BluetoothAdapter bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (address == null || TextUtils.isEmpty(address)) {
            BleLog.report(TAG, "开始连接设备时，设备蓝牙地址异常:" + address);
            return;
        }
        final BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(address);
        if (remoteDevice == null) {
            BleLog.report(TAG, "通过蓝牙地址获取蓝牙设备失败:" + address);
            return;
        }
        // May be null when the system has no cached name; it is passed as is to the connected
        // broadcast.
        deviceName = remoteDevice.getName();
        // 绑定状态
        int bondState = remoteDevice.getBondState();
        BleLog.debug(TAG, "开始连接设备时，设备绑定状态:" + bondState);
        // 设备不是未绑定状态时，先解除绑定
        if (remoteDevice.getBondState() != BluetoothDevice.BOND_NONE) {
            // The result is only logged; the connection goes ahead whether or not the bond was
            // removed.
            boolean result = removeBond(remoteDevice);
            BleLog.report(TAG, "开始连接设备时，设备是绑定状态:" + result);
        }
        if (bleManager != null) bleManager.connect(remoteDevice);
        else BleLog.report(TAG, "mBleManager还未初始化");
    }

    /**
     * Returns the Boolean from the hidden removeBond method, or false when the lookup or the
     * invocation throws one of the caught exceptions.
     */
    protected boolean removeBond(final BluetoothDevice device) {
        try {
            // removeBond 为隐藏方法，需通过反射调用
            final Method createBondMethod = device.getClass().getMethod("removeBond");
            if (createBondMethod != null) {
                return (Boolean) createBondMethod.invoke(device);
            }
        } catch (final NoSuchMethodException e) {
            e.printStackTrace();
        } catch (final InvocationTargetException e) {
            e.printStackTrace();
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Marks the link up and broadcasts state value 1 with both the address and the name captured
     * in connect.
     */
    @Override
    public void onConnected() {
        connected = true;
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        broadcast.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 1);
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_NAME", deviceName);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /**
     * Broadcasts state value 0 while the address is still set, and only then clears it and calls
     * release; reversing that order would send a null address.
     */
    @Override
    public void onDeviceDisconnected() {
        connected = false;
        deviceName = null;
        if (bleManager != null && bleManager.timeoutHandler != null) {
            bleManager.timeoutHandler.removeCallbacks(bleManager.timeoutTask);
        }
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        broadcast.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
        // we are disconnected, lets close everything
        deviceAddress = null;
        release();
    }

    /**
     * Broadcasts state value -1 but, unlike disconnect, does not release, so the manager and
     * stored address stay usable for another connect. The field is copied to a local before the
     * null check.
     */
    @Override
    public void onConnectFail() {
        connected = false;
        final BaseBleManager<BleProfileCallback> bleManager = this.bleManager;
        if (bleManager != null && bleManager.timeoutHandler != null) {
            bleManager.timeoutHandler.removeCallbacks(bleManager.timeoutTask);
        }
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        broadcast.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", -1);
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /**
     * Broadcasts state value 3 without changing the connected flag.
     */
    @Override
    public void onDisconnecting() {
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        broadcast.putExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 3);
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /**
     * Uses its own action rather than the connection-state one, with only the address as extra.
     */
    @Override
    public void onDeviceReady() {
        final Intent broadcast = new Intent("com.dravanex.ble.DEVICE_READY");
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /**
     * Broadcasts the message and code first, then cancels the timeout, disconnects and releases;
     * release clears deviceAddress, so the broadcast must come before it.
     */
    @Override
    public void onError(final String message, final int errorCode) {
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_ERROR");
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        broadcast.putExtra("com.dravanex.ble.EXTRA_ERROR_MESSAGE", message);
        broadcast.putExtra("com.dravanex.ble.EXTRA_ERROR_CODE", errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
        // Connect exception, disconnect
        bleManager.timeoutHandler.removeCallbacks(bleManager.timeoutTask);
        bleManager.disconnect();
        // 出错后，释放资源
        release();
    }

    /**
     * Bond broadcasts carry the platform BluetoothDevice bond constants as their state value.
     */
    @Override
    public void onBonding() {
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_BOND_STATE");
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        broadcast.putExtra("com.dravanex.ble.EXTRA_BOND_STATE", BluetoothDevice.BOND_BONDING);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    @Override
    public void onBonded() {
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_BOND_STATE");
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        broadcast.putExtra("com.dravanex.ble.EXTRA_BOND_STATE", BluetoothDevice.BOND_BONDED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /**
     * Cancelling the timeout here ends the wait started for the connection; the primary flag is
     * always true and the secondary flag mirrors the argument.
     */
    @Override
    public void onServicesDiscovered(boolean optionalServicesFound) {
        // 取消超时任务
        bleManager.timeoutHandler.removeCallbacks(bleManager.timeoutTask);
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        broadcast.putExtra("com.dravanex.ble.EXTRA_SERVICE_PRIMARY", true);
        broadcast.putExtra("com.dravanex.ble.EXTRA_SERVICE_SECONDARY", optionalServicesFound);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /**
     * Reuses the discovered action with both flags false, so receivers tell the two cases apart by
     * the primary flag.
     */
    @Override
    public void onServicesInvalidated() {
        final Intent broadcast = new Intent("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
        broadcast.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        broadcast.putExtra("com.dravanex.ble.EXTRA_SERVICE_PRIMARY", false);
        broadcast.putExtra("com.dravanex.ble.EXTRA_SERVICE_SECONDARY", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

}
