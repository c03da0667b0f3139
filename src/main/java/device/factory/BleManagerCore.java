/*
 * Joins one connection manager with one protocol handler and routes traffic between them and the
 * app's listeners. The constructor registers this object as the listener on both sides and starts
 * the handler, so a core is usable as soon as it is built. Incoming characteristic bytes are
 * either turned into device-information events here or passed to the handler to parse. Outbound
 * writes from the handler come back here and go to the manager. Events, results, status and flag
 * changes are relayed to whichever app listener has been set, and dropped while that listener is
 * null.
 */
package device.factory;

import app.ble.gatt.DeviceUuid;
import app.protocol.callback.DeviceCallback;
import app.protocol.callback.ResultCallback;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;
import device.base.TransportLayer;
import device.callback.BleDeviceStateCallback;
import device.callback.BleSystemCallback;
import device.callback.BleTransport;
import device.callback.ConnectionInfo;
import device.model.ActivityData;
import device.model.BleDeviceBase;

import java.util.UUID;

public class BleManagerCore implements BleSystemCallback, BleTransport, ConnectionInfo, BleDeviceStateCallback, ResultCallback, DeviceCallback {
    private static final String TAG = "a";
    private BleDeviceConnection manager;
    /**
     * The four app-side listeners are optional; each stays null until its setter is called, and
     * anything meant for it is dropped until then.
     */
    private BleSystemCallback stateListener;
    private TransportLayer handler;
    private ResultCallback dataListener;
    private DeviceCallback resultListener;
    private BleDeviceStateCallback valueCallback;

    public BleManagerCore(BleDeviceConnection connection, TransportLayer transport) {
        this.manager = connection;
        this.handler = transport;

        // Registers this object for the manager's three listener hooks, so manager callbacks
        // arrive in the interface methods implemented here.
        manager.setStatusListener(this);
        manager.setDataListener(this);
        manager.setStateListener(this);

        // The handler's data callback, state listener, connection info and result callback all
        // point back here: its writes reach writeData, its parsed events reach onEvent, its
        // results reach onResult, and it can call openChannel, disconnect and getMacAddress.
        handler.setDataCallback(this);
        handler.setStateListener(this);
        handler.setConnection(this);
        handler.setCallback(this);
        // Started only after every handler hook is set, so any callback it makes while starting
        // already finds this object.
        handler.start();
    }

    @Override
    public void onBleSwitchRequested(String mac) {
        if (stateListener != null) {
            stateListener.onBleSwitchRequested(mac);
        }
    }

    @Override
    public void onResult(String address, int result) {
        if (dataListener != null) {
            dataListener.onResult(address, result);
        }
    }

    @Override
    public int openChannel(DeviceUuid uuid, boolean flag) {
        if (uuid != null) {
            PacketLogger.info(TAG, LogTags.sessionTag, "调动层 打开通道==" + uuid.toString());
        }
        return manager.openChannel(uuid, flag);
    }

    @Override
    public void onCharacteristic(byte[] data, UUID uuid, String address) {
        if (uuid != null) {
            Object value = null;
            Integer type = null;
            int kind = 0;
            // Standard GATT characteristics: battery level, hardware, firmware and software revision
            switch (uuid.toString()) {
                case "00002a19-0000-1000-8000-00805f9b34fb":
                    kind = 1;
                    break;
                case "00002a26-0000-1000-8000-00805f9b34fb":
                    kind = 3;
                    break;
                case "00002a27-0000-1000-8000-00805f9b34fb":
                    kind = 2;
                    break;
                case "00002a28-0000-1000-8000-00805f9b34fb":
                    kind = 4;
                    break;
                default:
                    kind = -1;
                    break;
            }

            // kind becomes the event type: battery level maps to 1, hardware revision (2a27) to 2,
            // firmware (2a26) to 3, software (2a28) to 4; -1 matches no case here and leaves value
            // null.
            switch (kind) {
                case 1:
                    // Battery level is decoded with ByteUtils.bytesToInt; null data yields 0, so a
                    // battery read always produces an event.
                    value = data != null ? ByteUtils.bytesToInt(data) : 0;
                    type = 1;
                    break;
                case 2:
                case 3:
                case 4:
                    // The revision bytes are decoded with the platform default charset.
                    value = new String(data);
                    type = kind;
                    break;
            }

            // Only recognised characteristics have both set; returning keeps the handler from ever
            // seeing them. Example: a firmware revision read becomes onEvent(address, -1, 3,
            // text).
            if (value != null && type != null) {
                onEvent(address, -1, type, value);
                return;
            }
        }
        // The handler's onFileBytes calls back this class's empty onFileBytes and then its own
        // onCharacteristic parser.
        this.handler.onFileBytes(data, uuid, address);
    }

    @Override
    public boolean disconnect(boolean reconnect) {
        return this.manager.disconnect(reconnect);
    }

    @Override
    public String getMacAddress() {
        return this.manager.getMacAddress();
    }

    public boolean isReady() {
        return this.manager.isConnected();
    }

    public boolean connectDevice(BleDeviceBase device) {
        // Returns whether the manager accepted the connect request for this device.
        return this.manager.connect(device);
    }

    public boolean connectDevice(BleDeviceBase device, ActivityData profile) {
        // Like connectDevice(device), but the manager also receives the profile values.
        return this.manager.connectWithOptions(device, profile);
    }

    public int getBleState() {
        return this.manager.getConnectionState();
    }

    @Override
    public void onStatusChanged(String address, int status) {
        if (status == 0 && this.handler != null) {
            this.handler.start();
        }

        if (valueCallback != null) {
            valueCallback.onStatusChanged(address, status);
        }
    }

    public int getState() {
        // Reads the handler's state field, which starts at 1 and is changed only by setMode here.
        return this.handler.getState();
    }

    public boolean isChannelOpen(String uuidKey) {
        return this.manager.isChannelOpen(uuidKey);
    }

    public void dispatch(int command, int subCommand, Object payload) {
        // The handler acts only on commands 4 and 6 unless a subclass overrides shouldProcess.
        this.handler.dispatch(command, subCommand, payload);
    }

    @Override
    public boolean writeData(byte[] data, String uuidKey) {
        return this.manager.writeData(uuidKey, data);
    }

    @Override
    public void onEvent(String address, int command, int type, Object value) {
        if (this.resultListener != null) {
            this.resultListener.onEvent(address, command, type, value);
        }
    }

    /**
     * Empty because the handler's onFileBytes calls it before parsing; raw bytes are not passed on
     * to any app listener.
     */
    @Override
    public void onFileBytes(byte[] data, UUID uuid, String address) {
    }

    public void setStateListener(BleSystemCallback listener) {
        this.stateListener = listener;
    }

    @Override
    public void onFlagChanged(String address, boolean flag) {
        if (this.valueCallback != null) {
            this.valueCallback.onFlagChanged(address, flag);
        }
    }

    @Override
    public void onBleSwitchedBySystem(boolean switchOn) {
        if (this.stateListener != null) {
            this.stateListener.onBleSwitchedBySystem(switchOn);
        }
    }

    public void setAutoConnect(boolean enabled) {
        // Sets the manager's auto-reconnect option.
        this.manager.setAutoReconnect(enabled);
    }

    public void setDataListener(ResultCallback listener) {
        this.dataListener = listener;
    }

    public void setResultListener(DeviceCallback listener) {
        this.resultListener = listener;
    }

    public void setMode(int mode) {
        // Overwrites the handler's state; a value of 2 makes the handler's isConnected return
        // false.
        this.handler.setState(mode);
    }

    public void setValueCallback(BleDeviceStateCallback callback) {
        this.valueCallback = callback;
    }
}
