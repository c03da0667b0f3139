/*
 * Base for the protocol handlers that BleManagerCore drives. Incoming bytes enter through
 * onFileBytes, which notifies the state listener and then hands them to the subclass's
 * onCharacteristic. Parsed events go through onEvent, where an Integer with command 5 and type 1
 * also becomes an onResult. Outbound writes go through writeData to the data callback, and
 * dispatch filters commands before processPayload. Subclasses change behaviour by overriding
 * start, onCharacteristic and the three protected hooks.
 */
package device.base;

import app.protocol.callback.DeviceCallback;
import app.protocol.callback.ResultCallback;
import device.callback.BleTransport;
import device.callback.ConnectionInfo;

import java.util.UUID;

public abstract class TransportLayer implements DeviceCallback, BleTransport, ResultCallback {
    /**
     * Starts at 1; only the value 2 counts as disconnected in isConnected, and setState may store
     * any number.
     */
    protected int state = 1;
    protected DeviceCallback stateListener;
    protected ResultCallback callback;
    protected BleTransport dataCallback;
    protected ConnectionInfo connection;
    
    public TransportLayer() {
    }
    
    /**
     * Sets the listener and transport up front; the result callback and connection info still come
     * from their setters.
     */
    public TransportLayer(DeviceCallback listener, BleTransport transport) {
        this.stateListener = listener;
        this.dataCallback = transport;
    }

    @Override
    public void onResult(String address, int result) {
        if (this.callback != null) {
            this.callback.onResult(address, result);
        }

    }

    @Override
    public void onFileBytes(byte[] data, UUID uuid, String address) {
        if (this.stateListener != null) {
            this.stateListener.onFileBytes(data, uuid, address);
        }

        // Runs after the listener is notified, so the listener sees the raw bytes before the
        // subclass parses them.
        onCharacteristic(data, uuid, address);
    }

    public abstract void start();

    protected boolean shouldProcess(int command, int subCommand, Object payload) {
        // Default filter: only commands 4 and 6 reach processPayload; subCommand and payload are
        // ignored.
        return command == 4 || command == 6;
    }

    protected boolean isIntegerPayload(int command, int type, Object value) {
        return command == 5 && type == 1 && value instanceof Integer;
    }

    protected void processPayload(int command, int subCommand, Object payload) {
    }

    @Override
    public boolean writeData(byte[] data, String uuidKey) {
        // There is no null check here: dataCallback must be set, by the constructor or
        // setDataCallback, before any write.
        return this.dataCallback.writeData(data, uuidKey);
    }

    @Override
    public void onEvent(String address, int command, int type, Object value) {
        // Example: onEvent(addr, 5, 1, 42) first calls onResult(addr, 42) and then forwards the
        // event unchanged; a Long 42 would skip onResult.
        if (this.isIntegerPayload(command, type, value)) {
            Integer result = (Integer) value;
            this.onResult(address, result);
        }

        if (this.stateListener != null) {
            this.stateListener.onEvent(address, command, type, value);
        }

    }

    public int getState() {
        return this.state;
    }

    public boolean isConnected() {
        return this.state != 2;
    }

    public void dispatch(int command, int subCommand, Object payload) {
        // dispatch(4, 0, x) reaches processPayload, which does nothing unless overridden;
        // dispatch(5, ...) is dropped.
        if (this.shouldProcess(command, subCommand, payload)) {
            this.processPayload(command, subCommand, payload);
        }

    }

    public void setConnection(ConnectionInfo connection) {
        this.connection = connection;
    }

    public void setDataCallback(BleTransport transport) {
        this.dataCallback = transport;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setStateListener(DeviceCallback listener) {
        this.stateListener = listener;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public abstract void onCharacteristic(byte[] data, UUID uuid, String address);
}
