/*
 * Drives one BLE device at a time through connect, service discovery, channel opening and
 * reconnection, acting as its own GATT callback. connectWithOptions builds a BleGattManager
 * through DeviceFactory and starts the link. onConnectionStateChange then posts
 * serviceDiscoveryRetry, searchServices runs discoverServices with a 5-second retry task, and
 * onServicesDiscovered schedules openChannels one second later, which enables each notifying
 * DeviceUuid and finally posts channelOpenTask. The numeric connect state stored on the manager
 * (0, 2, 3, 4, 5) gates each step and reaches the state listener on the handler thread. The
 * userDisconnected flag and the manager's retry limit, both set by disconnect, decide whether a
 * dropped link leads to connectWithRetry, while a receiver registered in the constructor follows
 * adapter on/off and ACL events.
 */
package com.belnolix.devicelib.base.control.manage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import device.model.ActivityData;
import device.model.BleDeviceBase;
import device.callback.BleDeviceStateCallback;
import device.callback.BleSystemCallback;
import device.callback.BleTransport;
import device.callback.ConnectionInfo;
import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.task.ScheduledTask;
import app.util.task.TaskCallback;
import app.util.task.TaskScheduler;

import java.util.Iterator;
import java.util.Map;

/**
 * BLE device lifecycle controller handling connection state and GATT operations.
 * Device-specific hooks are left to subclasses.
 */
public abstract class BleDeviceConnection extends BluetoothGattCallback implements ConnectionInfo {
    private static final String logTag;

    static {
        logTag = BleDeviceConnection.class.getSimpleName();
    }

    /**
     * Posted 2 seconds after STATE_CONNECTED to rerun searchServices on the manager's current
     * GATT; it is removed before each repost and in clearTimerTask, so at most one copy is
     * pending.
     */
    private final Runnable serviceDiscoveryRetry;
    /**
     * Posted 1 second after openChannels finishes; if the state is then 4 or higher it calls
     * onReconnectRequired, moves the state to 5 and raises onFlagChanged(address, true).
     */
    private final Runnable channelOpenTask;
    /**
     * Bound to the looper of the thread that constructs this object, so construction must happen
     * on a thread with a looper; state and data callbacks and the delayed runnables all run there.
     */
    protected Handler handler;
    private BroadcastReceiver stateReceiver;
    /**
     * The one manager being driven, replaced by each connectWithOptions; null until the first
     * connect, and most methods stop early through hasDevice while it is null.
     */
    private BleGattManager device;
    /**
     * Set by disconnect(false) and cleared by connectWithOptions; while true, writes, channel
     * opening, service search, channelOpenTask and reconnection all stop.
     */
    private boolean userDisconnected;
    private Context context;
    private BleSystemCallback statusListener;
    private BleTransport dataListener;
    private BleDeviceStateCallback stateListener;
    /**
     * When true, a channel that fails to open in openChannels resets or reconnects the link;
     * starts as true.
     */
    private boolean autoReconnect;

    public BleDeviceConnection(Context context) {
        this.handler = new Handler(Looper.myLooper());
        this.autoReconnect = true;
        this.stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // The device extra is usually absent for adapter broadcasts, giving a null
                // address; only adapter state changes, or ACL events whose address matches the
                // held manager case-insensitively, get past the filter below.
                String action = intent.getAction();
                boolean isStateChanged = "android.bluetooth.adapter.action.STATE_CHANGED".equals(action);
                BluetoothDevice bluetoothDevice = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                PacketLogger.info(BleDeviceConnection.logTag, LogTags.BLE, "onReceive action:" + action + " bluetoothDevice:" + bluetoothDevice);
                String address = bluetoothDevice != null ? bluetoothDevice.getAddress() : null;
                boolean isTargetDev = BleDeviceConnection.this.device != null && !TextUtils.isEmpty(address) && address.equalsIgnoreCase(BleDeviceConnection.this.device.getAddress());
                if (isStateChanged || isTargetDev) {
                    // Maps the action to 0 (ACL connected), 1 (ACL disconnected) or 2 (adapter
                    // state) by its string hash, confirming each with equals; any other action
                    // keeps -1 and matches no case below.
                    byte actionIndex = -1;
                    switch(action.hashCode()) {
                        case -1530327060:
                            if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                                actionIndex = 2;
                            }
                            break;
                        case -301431627:
                            if (action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                                actionIndex = 0;
                            }
                            break;
                        case 1821585647:
                            if (action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                                actionIndex = 1;
                            }
                    }

                    switch(actionIndex) {
                        case 0:
                            PacketLogger.error(BleDeviceConnection.logTag, LogTags.BLE, "onReceive " + address + "  配对设备已和系统连接上");
                            // ACL actions only get here when isTargetDev held, so device is
                            // non-null; a system-level ACL link sets the manager's scan-disabled
                            // flag and its loss clears it.
                            BleDeviceConnection.this.device.setScanDisabled(true);
                            break;
                        case 1:
                            PacketLogger.error(BleDeviceConnection.logTag, LogTags.BLE, "onReceive " + address + "  配对设备已和系统断开");
                            BleDeviceConnection.this.device.setScanDisabled(false);
                            break;
                        case 2:
                            // A missing extra reads as 0, which matches neither STATE_OFF nor
                            // STATE_ON, so nothing happens.
                            int adapterState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0);
                            switch(adapterState) {
                                case BluetoothAdapter.STATE_OFF:
                                    PacketLogger.error(BleDeviceConnection.logTag, LogTags.BLE, "onReceive  手机蓝牙关闭 isTargetDev:" + isTargetDev);
                                    // Adapter off first reports enabled=false to the status
                                    // listener, then cancels timers before disconnecting and
                                    // closing the GATT, so no pending discovery or channel task
                                    // fires against the closed link; state 0 is reported last.
                                    BleDeviceConnection.this.checkBluetoothState(true, true);
                                    if (BleDeviceConnection.this.device != null) {
                                        BleDeviceConnection.this.clearTimerTask();
                                        BleDeviceConnection.this.device.stopScan();
                                        BleDeviceConnection.this.device.disconnect();
                                        BleDeviceConnection.this.device.closeGatt();
                                        BleDeviceConnection.this.device.resetConnection();
                                        BleDeviceConnection.this.updateStatus(0);
                                    }
                                    break;
                                case BluetoothAdapter.STATE_ON:
                                    PacketLogger.error(BleDeviceConnection.logTag, LogTags.BLE, "onReceive  手机蓝牙开启 isTargetDev:" + isTargetDev);
                                    // Adapter on reports enabled=true to the status listener.
                                    BleDeviceConnection.this.checkBluetoothState(true, true);
                                    if (BleDeviceConnection.this.device != null) {
                                        BleDeviceConnection.this.device.getConnectRetryLimit();
                                    }
                            }
                    }

                }
            }
        };
        // context must be assigned before registerStateReceiver, which registers the receiver
        // through it.
        this.context = context;
        this.registerStateReceiver();
        // 初始化服务发现重试任务
        this.serviceDiscoveryRetry = new Runnable() {
            @Override
            public void run() {
                // Does nothing while no manager or no GATT is held, for example when the retry
                // fires before any connection callback stored a GATT.
                if (BleDeviceConnection.this.device != null && BleDeviceConnection.this.device.getBluetoothGatt() != null) {
                    BluetoothGatt gatt = BleDeviceConnection.this.device.getBluetoothGatt();
                    BleDeviceConnection.this.searchServices(gatt.getDevice().getAddress(), gatt);
                }
            }
        };
        // 初始化通道打开任务
        this.channelOpenTask = new Runnable() {
            @Override
            public void run() {
                // The adapter check passes notifyState=false and notifyListener=false, so an off
                // adapter silently stops the task.
                if (!BleDeviceConnection.this.isBluetoothEnabled(false)) {
                    return;
                }
                if (BleDeviceConnection.this.userDisconnected) {
                    return;
                }
                if (BleDeviceConnection.this.device == null) {
                    return;
                }
                int connectState = BleDeviceConnection.this.device.getConnectState();
                // Example: discovery succeeded and the state is still 4 one second after
                // openChannels, so the subclass hook runs and the state becomes 5.
                if (connectState >= 4) {
                    BleDeviceConnection.this.onReconnectRequired(BleDeviceConnection.this.device);
                    BleDeviceConnection.this.updateStatus(5);
                    if (BleDeviceConnection.this.stateListener != null) {
                        BleDeviceConnection.this.stateListener.onFlagChanged(BleDeviceConnection.this.device.getAddress(), true);
                    }
                }
            }
        };
    }

    public void setStatusListener(BleSystemCallback listener) {
        this.statusListener = listener;
    }

    public void setDataListener(BleTransport listener) {
        this.dataListener = listener;
    }

    public void setAutoReconnect(boolean enabled) {
        this.autoReconnect = enabled;
    }

    public void setStateListener(BleDeviceStateCallback listener) {
        this.stateListener = listener;
    }

    /**
     * Called from channelOpenTask on the handler thread once channels were opened and the state is
     * 4 or more, just before the state becomes 5.
     */
    public abstract void onReconnectRequired(BleGattManager gattManager);

    /**
     * Called from the one-second task after successful discovery, while the state is exactly 4,
     * before openChannels enables notifications.
     */
    public abstract void onDeviceReady(BluetoothGatt gatt, BleGattManager gattManager);

    /**
     * Writes the state to the manager at once on the calling thread but delivers onStatusChanged
     * later on the handler thread, reading the manager's address at delivery time; does nothing
     * without a manager.
     */
    public void updateStatus(int newStatus) {
        if (this.hasDevice()) {
            PacketLogger.info(logTag, LogTags.BLE, this.device.getAddress() + " 更新设备的状态 newStatus==" + newStatus);
            this.device.setConnectState(newStatus);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (BleDeviceConnection.this.stateListener != null) {
                        BleDeviceConnection.this.stateListener.onStatusChanged(BleDeviceConnection.this.device.getAddress(), newStatus);
                    }

                }
            });
        }
    }

    /**
     * Returns false when the adapter is off (onBleSwitchRequested fires if a manager is held),
     * after a user disconnect or with no manager; otherwise returns the manager's write result.
     * uuidKey must resolve in the manager's UUID map, as the looked-up DeviceUuid is used without
     * a null check.
     */
    public boolean writeData(String uuidKey, byte[] data) {
        if (!this.checkBluetoothState(false, true)) {
            return false;
        } else if (this.userDisconnected) {
            return false;
        } else if (!this.hasDevice()) {
            return false;
        } else {
            DeviceUuid deviceUuid = this.device.getDeviceUuid(uuidKey);
            return this.device.writeCharacteristic(data, deviceUuid.getServiceUuid(), deviceUuid.getCharacteristicUuid());
        }
    }

    /**
     * Returns 4 without touching the GATT when the adapter is off, the user disconnected or no
     * manager is held; otherwise passes through the manager's result code.
     */
    @Override
    public int openChannel(DeviceUuid deviceUuid, boolean enable) {
        if (!this.isBluetoothEnabled(false)) {
            return 4;
        } else {
            return this.userDisconnected ? 4 : (!this.hasDevice() ? 4 : this.device.openChannel(deviceUuid, enable));
        }
    }

    /**
     * Interprets the manager's openChannel code: 2 or 4 mark the UUID ready and succeed, 1 bumps
     * its flags counter and retries after 80 ms, any other code fails; below state 4 it fails at
     * once. Example with flags at 0: three results of 1 raise flags to 3 and each retries, a
     * fourth 1 makes flags 4 > 3 and returns false. Flags is not reset here, so counts carry over
     * between calls, and the sleeps block the calling thread.
     */
    private boolean retryChannelOpen(DeviceUuid deviceUuid, int result) {
        if (this.device.getConnectState() < 4) {
            PacketLogger.error(logTag, LogTags.BLE, "未发现服务");
            return false;
        } else {
            switch(result) {
                case 2:
                case 4:
                    deviceUuid.setReady(true);
                    return true;
                case 1:
                    deviceUuid.setFlags(deviceUuid.getFlags() + 1);
                    if (deviceUuid.getFlags() > 3) {
                        return false;
                    }

                    SystemClock.sleep(80L);
                    result = this.device.openChannel(deviceUuid, true);
                    return this.retryChannelOpen(deviceUuid, result);
                default:
                    return false;
            }
        }
    }

    /**
     * Timers are cleared and the manager reset before disconnecting, so pending discovery and
     * channel tasks cannot act on the link afterwards; returns false without a manager, otherwise
     * the manager's disconnect result.
     */
    @Override
    public boolean disconnect(boolean reconnect) {
        this.clearTimerTask();
        if (!this.hasDevice()) {
            return false;
        } else {
            PacketLogger.info(logTag, LogTags.BLE, this.device.getAddress() + "  手动断开连接");
            this.userDisconnected = !reconnect;
            // Limit 2 lets handleDisconnected reconnect, 1 stops it; userDisconnected is set only
            // when no reconnect is requested.
            this.device.setConnectRetryLimit(reconnect ? 2 : 1);
            return this.device.disconnect();
        }
    }

    private void registerStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        this.context.registerReceiver(this.stateReceiver, filter);
    }

    /**
     * Any connected or disconnected callback cancels the task keyed (29, 8, address) for the held
     * address.
     */
    private void notifyConnectedCallback() {
        if (this.hasDevice()) {
            PacketLogger.info(logTag, LogTags.BLE, "mac==" + this.device.getAddress() + "  连接有回调，移除检测");
            TaskScheduler.cancel(new ScheduledTask(29, 8, this.device.getAddress()));
        }
    }

    private boolean hasDevice() {
        if (this.device == null) {
            PacketLogger.error(logTag, LogTags.BLE, "  设备不存在");
            return false;
        } else {
            return true;
        }
    }

    /**
     * notifyListener is false here, so neither listener method is called; only the adapter state
     * is returned.
     */
    private boolean isBluetoothEnabled(boolean notifyState) {
        return this.checkBluetoothState(notifyState, false);
    }

    /**
     * With notifyState the listener gets the adapter state either way; without it, only an off
     * adapter with a held device triggers onBleSwitchRequested. Both paths return whether the
     * adapter is on.
     */
    private boolean checkBluetoothState(boolean notifyState, boolean notifyListener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter counts as disabled.
        boolean enabled = adapter != null && adapter.isEnabled();
        if (notifyState) {
            if (notifyListener && this.statusListener != null) {
                this.statusListener.onBleSwitchedBySystem(enabled);
            }

            return enabled;
        } else {
            if (notifyListener && this.statusListener != null && !enabled && this.device != null) {
                this.statusListener.onBleSwitchRequested(this.device.getAddress());
            }

            return enabled;
        }
    }

    /**
     * Cancels the three per-address scheduled tasks and resets the manager's connection; removing
     * both handler runnables happens even with no manager.
     */
    private void clearTimerTask() {
        PacketLogger.info(logTag, LogTags.BLE, "clearTimerTask macAddress:" + (this.device != null ? this.device.getAddress() : null));
        if (this.device != null) {
            TaskScheduler.cancel(new ScheduledTask(29, 8, this.device.getAddress()));
            TaskScheduler.cancel(new ScheduledTask(25, 4, this.device.getAddress()));
            TaskScheduler.cancel(new ScheduledTask(28, 4, this.device.getAddress()));
            this.device.resetConnection();
        }
        this.handler.removeCallbacks(this.channelOpenTask);
        this.handler.removeCallbacks(this.serviceDiscoveryRetry);
    }

    public boolean isConnected() {
        // Reports whether the held device's link is up, without touching the GATT.
        return this.hasDevice() && this.device.getConnectState() >= 3;
    }

    public String getMacAddress() {
        return this.hasDevice() ? this.device.getAddress() : null;
    }

    public boolean connect(BleDeviceBase deviceBase) {
        return this.connectWithOptions(deviceBase, null);
    }

    /**
     * Returns false only when the adapter is off (notifying onBleSwitchRequested if an older
     * manager is still held); otherwise returns the new manager's connectDevice result, with this
     * object passed to it.
     */
    public boolean connectWithOptions(BleDeviceBase deviceBase, ActivityData activityData) {
        if (!this.checkBluetoothState(false, true)) {
            return false;
        } else {
            // Disconnects and closes any previous device before replacing it; an unsupported type
            // makes device null and the next line throws.
            if (this.device != null) {
                this.device.disconnect();
                this.device.closeGatt();
            }
            this.device = DeviceFactory.create(deviceBase);
            // Clearing the flag re-enables writes, discovery, channel opening and reconnection for
            // the new device.
            this.userDisconnected = false;
            return this.device.connectDevice(deviceBase.getAddress(), this);
        }
    }

    /**
     * Drops notifications from any address other than the held manager's; the value array is
     * captured before posting and delivered with the characteristic UUID and address on the
     * handler thread.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        final BluetoothDevice bluetoothDevice = gatt.getDevice();
        final String address = bluetoothDevice.getAddress();
        if (this.hasDevice()) {
            if (address.equalsIgnoreCase(this.device.getAddress())) {
                final byte[] value = characteristic.getValue();
                if (this.dataListener != null) {
                    this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BleDeviceConnection.this.dataListener.onCharacteristic(value, characteristic.getUuid(), address);
                        }
                    });
                }

            }
        }
    }

    /**
     * Successful reads go through the same path as notifications, so dataListener receives both
     * alike; failed reads are dropped.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.onCharacteristicChanged(gatt, characteristic);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        gatt.getDevice().getAddress();
    }

    /**
     * Stores the reporting GATT on the manager first, so serviceDiscoveryRetry and later steps use
     * it. Disconnected gives state 0 and handleDisconnected, connecting gives 2, connected gives 3
     * plus the 2-second discovery retry; any other newState only stores the GATT, and status is
     * not consulted.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        PacketLogger.info(logTag, LogTags.BLE, " onConnectionStateChange   Thread==" + Thread.currentThread().getName() + " newState:" + newState);
        if (this.device != null) {
            this.device.setBluetoothGatt(gatt);
        }

        String address = gatt.getDevice().getAddress();
        if (!this.hasDevice()) {
            PacketLogger.error(logTag, LogTags.BLE, address + " 当前设备不可操作，不响应状态变化");
        } else {
            switch(newState) {
                case BluetoothProfile.STATE_DISCONNECTED:
                    this.notifyConnectedCallback();
                    // State 0 is reported here, and handleDisconnected reports it again when
                    // isScanAllowed is true.
                    this.updateStatus(0);
                    this.handleDisconnected(gatt, newState, gatt.getDevice().getAddress());
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    this.updateStatus(2);
                    break;
                case BluetoothProfile.STATE_CONNECTED:
                    this.notifyConnectedCallback();
                    this.updateStatus(3);
                    // 连接成功后重置服务发现重试任务（延迟 2 秒检测是否需要重新搜索服务）
                    this.handler.removeCallbacks(this.serviceDiscoveryRetry);
                    this.handler.postDelayed(this.serviceDiscoveryRetry, 2000);
                    return;
            }

        }
    }

    /**
     * On success cancels the pending discovery retry (25, 4), sets state 4 and schedules a
     * one-shot task one second later. Failure statuses are only logged, leaving the retry
     * scheduled by searchServices in place.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        String address = gatt.getDevice().getAddress();
        PacketLogger.info(logTag, LogTags.BLE, address + "   发现服务回调");
        if (!this.hasDevice()) {
        }else if (status != BluetoothGatt.GATT_SUCCESS) {
            PacketLogger.error(logTag, LogTags.BLE, "发现服务失败--- status==" + status);
        } else {
            TaskScheduler.cancel(new ScheduledTask(25, 4, this.device.getAddress()));
            this.updateStatus(4);
            PacketLogger.info(logTag, LogTags.BLE, " 成功发现服务，处理后续操作，将成功状态发出");
            TaskScheduler.schedule(new ScheduledTask(28, 4, address), 1000, false, new TaskCallback() {
                @Override
                public void onTimeout() {
                    // Proceeds only if the adapter is on, no user disconnect happened and the
                    // state is still exactly 4, so a drop or a move to 5 within the second skips
                    // setup.
                    if (!BleDeviceConnection.this.isBluetoothEnabled(false)) {
                    } else {
                        if (!BleDeviceConnection.this.userDisconnected) {
                            if (BleDeviceConnection.this.device.getConnectState() == 4) {
                                // Marks scanning allowed, which handleDisconnected later checks to
                                // decide whether to report state 0, and resets the discovery
                                // attempt counter so a later reconnect gets fresh attempts.
                                BleDeviceConnection.this.device.setScanAllowed(true);
                                BleDeviceConnection.this.device.setLastGattStatus(0);
                                BleDeviceConnection.this.device.setBluetoothGatt(gatt);
                                BleDeviceConnection.this.onDeviceReady(gatt, BleDeviceConnection.this.device);
                                BleDeviceConnection.this.openChannels(address);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Entered from serviceDiscoveryRetry and from its own timeout task. Below state 3 it gives up,
     * at state 4 it cancels the retry, and in any other state it starts discovery, schedules a
     * rerun in 5 seconds and counts the attempt.
     */
    private void searchServices(String address, final BluetoothGatt gatt) {
        PacketLogger.info(logTag, LogTags.BLE, address + "  尝试去发现服务");
        if (!this.hasDevice()) {
        } else if (this.userDisconnected) {
            PacketLogger.error(logTag, LogTags.BLE, "mac==" + address + "  用户已断开连接，无需搜索服务");
        } else {
            if (this.device.getConnectState() < 3) {
                PacketLogger.error(logTag, LogTags.BLE, "mac==" + address + "  设备已断开连接，无法搜索服务,移除发现服务检索");
            } else if (this.device.getConnectState() == 4) {
                PacketLogger.error(logTag, LogTags.BLE, "mac==" + address + "  设备已发现服务");
                TaskScheduler.cancel(new ScheduledTask(25, 4, address));
            } else {
                // lastGattStatus counts discovery attempts; from the third on the connection is
                // reset and discovery is not started again.
                if (this.device.getLastGattStatus() >= 3) {
                    PacketLogger.error(logTag, LogTags.BLE, this.device.getAddress() + "----" + this.device.getLastGattStatus() + "次尝试发现服务未成功，断开连接");
                    this.disconnectIfNeeded();
                    return;
                }

                // Example: with the counter starting at 0, discovery starts on calls seeing 0, 1
                // and 2; the call seeing 3 resets the connection instead.
                boolean discoverStarted = gatt.discoverServices();
                PacketLogger.info(logTag, LogTags.BLE, "mac==" + address + "   搜索服务:  success==" + discoverStarted);
                // The rerun uses the same GATT; the counter is raised after scheduling, so each
                // rerun sees one more attempt.
                TaskScheduler.schedule(new ScheduledTask(25, 4, address), 5000, true, new TaskCallback() {
                    @Override
                    public void onTimeout() {
                        PacketLogger.warn(logTag, LogTags.BLE, "mac==" + device.getAddress() + "  发现服务未成功，尝试再次发现服务");
                        searchServices(device.getAddress(), gatt);
                    }
                });
                this.device.setLastGattStatus(this.device.getLastGattStatus() + 1);
            }

        }
    }

    /**
     * Resets the manager's connection only at state 3 or above; lower states are left untouched.
     */
    private void disconnectIfNeeded() {
        if (!this.hasDevice()) {
        } else if (this.device.getConnectState() >= 3) {
            this.device.resetConnection();
        }
    }

    /**
     * Cancels the discovery and channel-setup tasks and resets the manager, then reports state 0
     * only if isScanAllowed was set by a completed setup, otherwise sets it without notifying.
     * Retry limit 1 stops here; limit 2 calls connectWithRetry if the adapter is on and the user
     * did not disconnect; any other limit does nothing more.
     */
    private void handleDisconnected(BluetoothGatt gatt, int state, String address) {
        PacketLogger.error(logTag, LogTags.BLE, "设备断开连接，做后续操作  底层状态码==" + state);
        if (!this.hasDevice()) {
        } else {
            TaskScheduler.cancel(new ScheduledTask(25, 4, address));
            TaskScheduler.cancel(new ScheduledTask(28, 4, this.device.getAddress()));
            this.device.resetConnection();
            if (this.device.isScanAllowed()) {
                PacketLogger.info(logTag, LogTags.BLE, "callback有效，断开的状态反馈到API");
                this.updateStatus(0);
            } else {
                this.device.setConnectState(0);
                PacketLogger.error(logTag, LogTags.BLE, "callback无效，sdk内部处理");
            }
            int retryLimit = this.device.getConnectRetryLimit();
            switch(retryLimit) {
                case 1:
                    PacketLogger.error(logTag, LogTags.BLE, address + "手动断开或SDK不重新连个");
                    return;
                case 2:
                    if (this.isBluetoothEnabled(false) && !this.userDisconnected) {
                        PacketLogger.info(logTag, LogTags.BLE, "handleDeviceDisconnect " + address + " 进行扫描重连操作");
                        this.device.connectWithRetry(this);
                    }
                    break;
            }


        }
    }

    /**
     * Walks each DeviceUuid in the manager's map and opens those marked notifying one at a time,
     * 80 ms apart, stopping if userDisconnected becomes true. With autoReconnect on, the first
     * failure resets a live link (state 3 or above) or reconnects otherwise, and the remaining
     * UUIDs and channelOpenTask are skipped; with it off, the failure is recorded as not ready and
     * the loop continues.
     */
    private void openChannels(String address) {
        PacketLogger.info(logTag, LogTags.BLE, address + " 处理发现服务后的，后续操作 ");
        if (this.isBluetoothEnabled(false)) {
            if (this.hasDevice()) {
                Map<String, DeviceUuid> uuidMap = this.device.getDeviceUuidMap();
                if (uuidMap != null && uuidMap.size() != 0) {
                    Iterator<DeviceUuid> iterator = uuidMap.values().iterator();

                    while(iterator.hasNext()) {
                        DeviceUuid deviceUuid = iterator.next();
                        if (this.userDisconnected) {
                            PacketLogger.error(logTag, LogTags.BLE, address + "  用户断开蓝牙，不打开通道");
                            return;
                        }

                        // Non-notifying entries are skipped and keep their previous ready flag.
                        if (deviceUuid.isNotifying()) {
                            int result = this.device.openChannel(deviceUuid, true);
                            boolean opened = this.retryChannelOpen(deviceUuid, result);
                            deviceUuid.setReady(opened);
                            if (!opened && this.autoReconnect) {
                                if (this.device.getConnectState() >= 3) {
                                    this.device.resetConnection();
                                } else {
                                    this.device.connectWithRetry(this);
                                }
                                return;
                            }

                            SystemClock.sleep(80L);
                        }
                    }
                    this.handler.removeCallbacks(this.channelOpenTask);
                    this.handler.postDelayed(this.channelOpenTask, 1000);
                } else {
                    PacketLogger.error(logTag, LogTags.BLE, address + "  未设置UUID，不可打开通道");
                }
            }
        }
    }

    /**
     * Returns BluetoothGatt.STATE_DISCONNECTED (0) without a manager, otherwise the manager's own
     * numeric state, which this class sets to 0, 2, 3, 4 or 5.
     */
    public int getConnectionState() {
        return !this.hasDevice() ? BluetoothGatt.STATE_DISCONNECTED : this.device.getConnectState();
    }

    /**
     * Reads the ready flag set by openChannels and retryChannelOpen; unknown keys report false,
     * and the manager's UUID map must be non-null.
     */
    public boolean isChannelOpen(String uuidKey) {
        if (!this.hasDevice()) {
            return false;
        } else {
            DeviceUuid deviceUuid = this.device.getDeviceUuidMap().get(uuidKey);
            return deviceUuid != null ? deviceUuid.isReady() : false;
        }
    }
}
