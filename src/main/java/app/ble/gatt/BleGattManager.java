/*
 * Manages one GATT connection to the device whose address is in macAddress. connectDevice opens a
 * BluetoothGatt through the shared LE service, and connectWithRetry chooses between connecting
 * directly and first running a scan filtered to that address. The read, write and notification
 * helpers act on the stored gatt only after isReady passes. Subclasses supply the map of named
 * DeviceUuid channels, which resetConnection marks not ready when it tears the link down.
 * connectWithRetry and setConnectState share reconnectCount and scanRetryCount: retries raise
 * them, and a state of 3 or more resets them.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import com.belnolix.devicelib.base.control.manage.BleScanner;
import com.belnolix.devicelib.base.control.manage.BluetoothLeService;

import fit.ble.sdk.AppContext;
import device.model.BleDeviceBase;
import device.callback.BleScanCallback;
import app.util.BleAdapterProvider;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;

public abstract class BleGattManager extends BleDeviceBase {
    private static final String TAG = BleGattManager.class.getSimpleName();
    protected Map<String, DeviceUuid> deviceUuids;
    /**
     * Starts at the adapter's disconnected value. connectDevice sets 2 once a gatt object is
     * returned, and isSameDevice and setConnectState treat 3 or more as connected.
     */
    private int connectState = BluetoothAdapter.STATE_DISCONNECTED;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeService leService;
    private BluetoothGatt bluetoothGatt;
    /**
     * Only stored and returned by its accessors in this class.
     */
    private int connectRetryLimit = 2;
    private BleScanner scanner;
    /**
     * Only stored and returned by its accessors in this class.
     */
    private int lastGattStatus = 0;
    /**
     * If true, isScanAllowed returns true no matter what scanRetryCount holds.
     */
    private boolean scanAllowed = false;
    /**
     * 直接重连的次数
     */
    private int reconnectCount = 0;
    /**
     * connectWithRetry increments this only after reconnectCount has reached 2 and scanning is not
     * disabled. setConnectState puts it back to 0 on a connected state.
     */
    private int scanRetryCount = 0;
    // 用于禁用扫描操作
    private boolean scanDisabled = false;

    /**
     * The gatt reference is cleared only after disconnect, close and the cache refresh have run,
     * because each of them calls isReady, which needs a non-null bluetoothGatt. Every channel is
     * flagged not ready, so notifications must be reopened after the next connection.
     */
    public void resetConnection() {
        this.disconnect();
        this.closeGatt();
        this.refreshGattCache();
        this.connectState = 0;
        this.bluetoothGatt = null;
        Map<String, DeviceUuid> deviceUuidHashMap = this.getDeviceUuidMap();
        if (deviceUuidHashMap != null) {
            for (DeviceUuid deviceUuid : deviceUuidHashMap.values()) {
                deviceUuid.setReady(false);
            }
        }
    }

    /**
     * Any pending scan is stopped even when there is no gatt. The method returns false when the
     * address or the gatt is missing.
     */
    public boolean disconnect() {
        PacketLogger.info(TAG, LogTags.CONNECTION, this.macAddress + " 断开连接");
        this.stopScan();
        if (!this.isReady()) {
            return false;
        } else {
            this.bluetoothGatt.disconnect();
            return true;
        }
    }

    /**
     * Releases the gatt client. It returns false without doing anything when isReady fails.
     */
    public boolean closeGatt() {
        PacketLogger.info(TAG, LogTags.CONNECTION, this.macAddress + "   关闭连接");
        if (!this.isReady()) {
            return false;
        } else {
            this.bluetoothGatt.close();
            return true;
        }
    }

    /**
     * Precondition for every gatt call in this class: an address is set and a gatt object exists.
     * Each failing case is logged.
     */
    private boolean isReady() {
        if (this.macAddress == null) {
            PacketLogger.error(TAG, LogTags.CONNECTION, "  macAddress为空   不可操作");
            return false;
        } else if (this.bluetoothGatt == null) {
            PacketLogger.error(TAG, LogTags.CONNECTION, this.macAddress + "  bluetoothGatt == null  不可操作");
            return false;
        } else {
            return true;
        }
    }

    /**
     * equals is called on the argument, so the address passed in must not be null.
     */
    private boolean isSameDevice(String newDeviceAddress) {
        return this.macAddress != null && newDeviceAddress.equals(this.macAddress) && this.connectState >= 3;
    }

    /**
     * Returns true at once if the same address is already connected. A different address first
     * tears down the old link. The result only says whether the LE service returned a gatt object,
     * and the state is then set to 2, not to a connected value.
     */
    public boolean connectDevice(String deviceAddress, BluetoothGattCallback callbackCore) {
        if (isSameDevice(deviceAddress)) {
            PacketLogger.warn(TAG, LogTags.CONNECTION, deviceAddress + "  设备已连接，无需再次连接");
            return true;
        } else {
            if (this.macAddress != null && !deviceAddress.equals(this.macAddress)) {
                // Runs before macAddress is overwritten, so the teardown and its logs still refer
                // to the previous device.
                this.resetConnection();
                PacketLogger.error(TAG, LogTags.CONNECTION, "要连接的设备与前一设备不同，断开前一个设备的连接");
                PacketLogger.error(TAG, LogTags.CONNECTION, "oldDevice==" + this.macAddress + "   newDevice==" + deviceAddress);
            }
            this.macAddress = deviceAddress;
            BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter();
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(this.macAddress);
            this.bluetoothGatt = this.getLeService().connect(bluetoothDevice, callbackCore);
            boolean connected = this.bluetoothGatt != null;
            if (connected) {
                this.setConnectState(2);
            }
            return connected;
        }
    }

    /**
     * 连接设备：直接重连达到 2 次且未禁用扫描时，再重试超过 3 次后改为先扫描发现设备再连接，
     * 否则直接连接
     *
     * @param gattCallback 连接使用的 GATT 回调
     */
    public void connectWithRetry(BluetoothGattCallback gattCallback) {
        if (TextUtils.isEmpty(this.macAddress)) {
            PacketLogger.error(TAG, LogTags.CONNECTION, " 设备mac地址为空，无法进行扫描重连操作");
        } else {

            // The && short-circuits, so scanRetryCount only grows once reconnectCount is 2. From
            // fresh counters, calls 1 to 5 connect directly and call 6 starts a scan. After
            // setConnectState(3) sets the counters to 2 and 0, three direct attempts come before
            // the fourth call scans. With scanDisabled set, every call connects directly.
            if (!(this.reconnectCount >= 2 && !this.scanDisabled && this.scanRetryCount++ >= 3)) {
                if (this.reconnectCount < 2) {
                    // Capped at 2, which is the threshold checked above.
                    ++this.reconnectCount;
                }

                PacketLogger.info(TAG, LogTags.CONNECTION, " 设备已和系统连接上或重连次数未达指定值，不扫描，直接连接");
                this.connectDevice(this.macAddress, gattCallback);
            } else {
                PacketLogger.info(TAG, LogTags.CONNECTION, " 设备未和系统连接或重连次数已达指定值，扫描连接");
                if (this.scanner == null) {
                    // Created once and reused by later scan retries.
                    this.scanner = new BleScanner(true);
                }

                this.scanner.setFilterAddress(this.macAddress);
                this.scanner.startScan(new BleScanCallback() {
                    @Override
                    public void onScanResult(ScanResult2 scanResult) {
                        // The scan stops at the first result it delivers, before connecting.
                        BleGattManager.this.stopScan();
                        if (scanResult.getDevice() != null) {
                            PacketLogger.info(BleGattManager.TAG, LogTags.CONNECTION, " 扫描发现设备 " + scanResult.getDevice().getAddress());
                        }

                        if (BleGattManager.this.macAddress == null) {
                            PacketLogger.error(BleGattManager.TAG, LogTags.CONNECTION, " 设备为初始化 ");
                        } else {
                            // Connects to the stored address, not the address in the scan result.
                            BleGattManager.this.connectDevice(BleGattManager.this.macAddress, gattCallback);
                        }

                    }
                });
            }

        }
    }

    public void stopScan() {
        if (this.scanner != null) {
            this.scanner.stopScan();
        }

    }

    /**
     * On a read the data argument is only logged. It returns false when the gatt, the service or
     * the characteristic is missing, and otherwise returns the gatt call's own result.
     */
    public boolean readOrWriteCharacteristic(boolean read, byte[] data, UUID serviceUUID, UUID characterUUID) {
        String operationType = read ? "读" : "写";
        PacketLogger.info(TAG, LogTags.DATA, macAddress + " " + operationType + "数据 data:" + (data != null ? ByteUtils.bytesToHex(data) : data));
        if (!isReady()) {
            return false;
        }
        BluetoothGattService gattService = bluetoothGatt.getService(serviceUUID);
        if (gattService == null) {
            PacketLogger.error(TAG, LogTags.DATA, "获取" + serviceUUID + "对应的Server失败 ");
            return false;
        }
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(characterUUID);
        if (gattCharacteristic == null) {
            PacketLogger.error(TAG, LogTags.DATA, "获取" + characterUUID + "对应的characteristic失败 ");
            return false;
        }
        if (read) {
            return bluetoothGatt.readCharacteristic(gattCharacteristic);
        } else {
            // The value must be set on the characteristic before writeCharacteristic sends it.
            gattCharacteristic.setValue(data);
            return bluetoothGatt.writeCharacteristic(gattCharacteristic);
        }
    }

    public boolean writeCharacteristic(byte[] data, UUID serviceUUID, UUID characterUUID) {
        return this.readOrWriteCharacteristic(false, data, serviceUUID, characterUUID);
    }

    /**
     * 开启或关闭特征的通知通道
     *
     * @param deviceUUID 通道对应的 UUID
     * @param enabled    true 开启，false 关闭
     * @return 4 参数或连接无效，3 未找到服务、特征、描述符或不支持通知，2 成功，1 失败
     */
    public int openChannel(DeviceUuid deviceUUID, boolean enabled) {
        if (deviceUUID == null) return 4;

        // 尝试打开蓝牙通道
        PacketLogger.info(TAG, LogTags.CONNECTION, "打开通道 uuid==" + deviceUUID.toString());
        if (!isReady()) return 4;
        if (deviceUUID.getServiceUuid() == null || deviceUUID.getCharacteristicUuid() == null) {
            PacketLogger.error(TAG, LogTags.CONNECTION, "UUID为空  ");
            return 4;
        }

        BluetoothGattService gattService = bluetoothGatt.getService(deviceUUID.getServiceUuid());
        if (gattService == null) {
            PacketLogger.error(TAG, LogTags.CONNECTION, "UUID 对应的服务未找到，无法打开通道");
            return 3;
        }
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(deviceUUID.getCharacteristicUuid());
        if (gattCharacteristic == null) {
            PacketLogger.error(TAG, LogTags.CONNECTION, "UUID 对应的服务未找到，无法打开通道");
            return 3;
        }
        int mode = gattCharacteristic.getProperties();
        // Only characteristics that advertise the notify property can have their notifications
        // toggled. Other characteristics return 3.
        if ((mode & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            PacketLogger.warn(TAG, LogTags.CONNECTION, "Check characteristic property-----false");
            return 3;
        }
        BluetoothGattDescriptor gattDescriptor = gattCharacteristic.getDescriptor(deviceUUID.getDescriptorUuid());
        if (gattDescriptor == null) {
            PacketLogger.error(TAG, LogTags.CONNECTION, "UUID 对应的服务未找到，无法打开通道");
            return 3;
        }
        // Both steps are always attempted: local registration and the descriptor write to the
        // device. If either fails the method returns 1, and only when both succeed does it return
        // 2.
        boolean notificationSet = bluetoothGatt.setCharacteristicNotification(gattCharacteristic, enabled);
        gattDescriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        boolean descriptorWritten = bluetoothGatt.writeDescriptor(gattDescriptor);
        if (!notificationSet || !descriptorWritten) return 1;

        return 2;
    }

    public abstract Map<String, DeviceUuid> getDeviceUuidMap();

    /**
     * Throws a RuntimeException when the subclass map is null or has no entry for the key. It
     * never returns null.
     */
    public DeviceUuid getDeviceUuid(String uuid) {
        Map<String, DeviceUuid> deviceUuidMap = this.getDeviceUuidMap();
        if (deviceUuidMap == null) {
            throw new RuntimeException("UUID为初始化");
        } else {
            StringBuilder fail;
            DeviceUuid result = deviceUuidMap.get(uuid);
            if (result == null) {
                fail = new StringBuilder().append(uuid);
                fail.append(" 标识的UUID不存在");
                throw new RuntimeException(fail.toString());
            } else {
                return result;
            }
        }
    }

    public boolean refreshGattCache() {
        PacketLogger.info(TAG, LogTags.CONNECTION, this.macAddress + "   清空连接缓存");
        if (!this.isReady()) {
            return false;
        } else {
            try {
                // refresh is looked up by reflection because it is not part of the public
                // BluetoothGatt API. Any lookup or invocation exception is logged, and the method
                // returns false.
                Method refreshMethod = BluetoothGatt.class.getMethod("refresh");
                if (refreshMethod != null) {
                    return ((Boolean) refreshMethod.invoke(this.bluetoothGatt)).booleanValue();
                }
            } catch (Exception e) {
                PacketLogger.error(TAG, LogTags.CONNECTION, this.macAddress + "   清空连接缓存异常");

            }

            return false;
        }
    }

    public int getConnectState() {
        return this.connectState;
    }

    /**
     * Any state of 3 or more counts as connected. For example, setConnectState(3) sets
     * reconnectCount to 2 and scanRetryCount to 0, so connectWithRetry starts a fresh round of
     * three direct attempts.
     */
    public void setConnectState(int connectState) {
        this.connectState = connectState;
        if (connectState >= 3) {
            this.reconnectCount = 2;
            this.scanRetryCount = 0;
        }

    }

    /**
     * Fetched lazily on first use and cached.
     */
    public BluetoothAdapter getBluetoothAdapter() {
        if (this.bluetoothAdapter == null) {
            this.bluetoothAdapter = BleAdapterProvider.getAdapter();
        }

        return this.bluetoothAdapter;
    }

    /**
     * Fetched lazily from the shared service instance and cached.
     */
    public BluetoothLeService getLeService() {
        if (this.leService == null) {
            this.leService = BluetoothLeService.getInstance(AppContext.getContext());
        }

        return this.leService;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public BluetoothGatt getBluetoothGatt() {
        return this.bluetoothGatt;
    }

    public int getConnectRetryLimit() {
        return this.connectRetryLimit;
    }

    public void setConnectRetryLimit(int connectRetryLimit) {
        this.connectRetryLimit = connectRetryLimit;
    }

    public int getLastGattStatus() {
        return this.lastGattStatus;
    }

    public void setLastGattStatus(int lastGattStatus) {
        this.lastGattStatus = lastGattStatus;
    }

    /**
     * For example, with scanAllowed false and scanRetryCount at 3, this returns true.
     */
    public synchronized boolean isScanAllowed() {
        return this.scanAllowed ? true : this.scanRetryCount >= 3;
    }

    public void setScanAllowed(boolean scanAllowed) {
        this.scanAllowed = scanAllowed;
    }

    public void setScanDisabled(boolean scanDisabled) {
        this.scanDisabled = scanDisabled;
    }
}
