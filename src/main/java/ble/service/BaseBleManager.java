/*
 * Drives one GATT link from connect to ready. connect arms a 15-second timer and opens the link.
 * The inner callback then marks the link up, asks for services, lets the subclass pick its
 * characteristics and build its queue, and takes one queue step per descriptor write. The manager
 * and its callback share the gatt handle, the connected flag and the listener. The listener must
 * be set with setCallbacks before connect, because most callback paths call it with no null check.
 */
package ble.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ble.util.BleLog;

import java.util.Queue;
import java.util.UUID;

/**
 * Connects to one device over BluetoothGatt and runs the profile's start-up queue: after service
 * discovery the subclass's BleGattCallback finds its characteristics, builds a queue of
 * notification and indication switches, and each descriptor write releases the next step. When
 * the queue is empty the device is ready. Link events go to the profile callback set with
 * setCallbacks.
 */
public abstract class BaseBleManager<E extends BleProfileCallback> {
    private static final String TAG = "BaseBleManager";
    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor (0x2902), which every
     * notify or indicate switch writes to.
     */
    static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Time allowed from connect until the services are discovered. */
    static final long CONNECT_TIMEOUT = 15000L;
    /**
     * Passed to onError when discoverCharacteristics returns false after a successful discovery.
     */
    public static final int ERROR_DEVICE_NOT_SUPPORTED = 4;

    protected final Context context;
    /** Read by the profile's GATT callback, which lives beside the manager. */
    public E listener;
    protected BluetoothGatt bluetoothGatt;
    /**
     * True only between a successful STATE_CONNECTED and the next disconnect or close. The
     * callback uses it to tell a drop of a live link from a connect that never succeeded.
     */
    private boolean connected;

    /** BleProfileManager cancels timeoutTask on this handler once services are found. */
    protected final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper CONNECT_TIMEOUT after connect unless it is removed first. It closes
     * the link and reports onConnectFail, so it must be cancelled once the link is up, or a
     * working link is torn down.
     */
    protected final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            BleLog.report(TAG, "连接超时");
            close();
            if (listener != null) {
                listener.onConnectFail();
            }
        }
    };

    public BaseBleManager(Context context) {
        this.context = context;
    }

    /** The subclass's callback: it finds the characteristics and builds the start-up queue. */
    protected abstract BleGattCallback getGattCallback();

    public void setCallbacks(E callbacks) {
        listener = callbacks;
    }

    /**
     * Only one link exists at a time: a previous gatt is closed before the new one is opened. The
     * timer is removed before it is posted, so calling connect twice restarts the 15 s window
     * instead of leaving two timers to fire.
     */
    public void connect(BluetoothDevice device) {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        timeoutHandler.removeCallbacks(timeoutTask);
        timeoutHandler.postDelayed(timeoutTask, CONNECT_TIMEOUT);
        bluetoothGatt = device.connectGatt(context, false, getGattCallback());
    }

    /**
     * Does nothing unless the link is up. The gatt is only disconnected here, not closed, and the
     * result arrives later as STATE_DISCONNECTED, which reports onDeviceDisconnected because
     * connected is still true.
     */
    public void disconnect() {
        if (bluetoothGatt != null && connected) {
            listener.onDisconnecting();
            bluetoothGatt.disconnect();
        }
    }

    /**
     * Releases the gatt and clears the connected flag, but leaves the timeout task in place.
     * Callers that abort a connect must remove timeoutTask themselves.
     */
    public void close() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * False when there is no link or no characteristic; otherwise the gatt's answer on whether the
     * write was queued. The outcome comes later through BleGattCallback.onCharacteristicWrite.
     */
    protected final boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt == null || characteristic == null) {
            return false;
        }
        return bluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Also refuses a characteristic without the read property. For example, properties 0x10
     * (notify only) & PROPERTY_READ 0x02 = 0, so it returns false without touching the gatt.
     */
    protected final boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothGatt == null || characteristic == null
                || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            return false;
        }
        return bluetoothGatt.readCharacteristic(characteristic);
    }

    protected final boolean enableNotification(BluetoothGattCharacteristic characteristic) {
        return writeConfig(characteristic, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, true);
    }

    protected final boolean enableIndication(BluetoothGattCharacteristic characteristic) {
        return writeConfig(characteristic, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, true);
    }

    /**
     * Passes false, so the phone stops delivering updates for the characteristic even when the
     * descriptor write fails.
     */
    protected final boolean disableNotification(BluetoothGattCharacteristic characteristic) {
        return writeConfig(characteristic, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, false);
    }

    /** Switches the characteristic's updates on the phone and writes its client configuration descriptor. */
    private boolean writeConfig(BluetoothGattCharacteristic characteristic, byte[] value, boolean enable) {
        if (bluetoothGatt == null || characteristic == null) {
            return false;
        }
        // The local switch comes first: the phone only reports onCharacteristicChanged for
        // characteristics switched on here, and the descriptor write tells the device to start
        // sending.
        bluetoothGatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // A characteristic without the 0x2902 descriptor keeps its local switch on, but nothing is
        // written and the call returns false, which makes the start-up queue skip the step.
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(value);
        return bluetoothGatt.writeDescriptor(descriptor);
    }

    /** One step of the start-up queue. */
    public static final class BleOperation {
        /**
         * ENABLE_INDICATION selects an indication in nextInitStep; every other value,
         * ENABLE_NOTIFICATION included, is treated as a notification.
         */
        final int type;
        final BluetoothGattCharacteristic characteristic;
        static final int ENABLE_NOTIFICATION = 1;
        static final int ENABLE_INDICATION = 2;

        /**
         * Private, so steps are only made through the two factories and carry one of the two known
         * types.
         */
        private BleOperation(int type, BluetoothGattCharacteristic characteristic) {
            this.type = type;
            this.characteristic = characteristic;
        }

        public static BleOperation enableNotification(BluetoothGattCharacteristic characteristic) {
            return new BleOperation(ENABLE_NOTIFICATION, characteristic);
        }

        public static BleOperation enableIndication(BluetoothGattCharacteristic characteristic) {
            return new BleOperation(ENABLE_INDICATION, characteristic);
        }
    }

    /**
     * Turns BluetoothGatt events into the profile's steps. While the start-up queue runs, each
     * descriptor write releases the next step; afterwards reads, writes and descriptor writes go to
     * the subclass's hooks.
     */
    public abstract class BleGattCallback extends BluetoothGattCallback {
        /**
         * Non-null only from onServicesDiscovered until the queue drains or the link drops. While
         * it is set, descriptor write callbacks drive the queue instead of reaching the subclass
         * hook.
         */
        private Queue<BleOperation> initQueue;

        /**
         * Called only after discoverCharacteristics succeeded. A null result makes nextInitStep
         * return at once, so onDeviceReady is not reported for that link.
         */
        protected abstract Queue<BleOperation> buildQueue(BluetoothGatt gatt);

        /** Finds the characteristics; false when the device lacks a required one. */
        protected abstract boolean discoverCharacteristics(BluetoothGatt gatt);

        /**
         * Called on every disconnect, so characteristic references from a dead gatt are dropped
         * before the next discovery fills them again.
         */
        protected abstract void clearCharacteristics();

        protected void onNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onIndication(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BleLog.report(TAG, "onConnectionStateChange status=" + status + ",newState=" + newState);
            // Both conditions are needed. A connected state with an error status matches neither
            // branch, and the connect timeout then reports the failure.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                // The listener hears onConnected before discovery starts, so it sees the link
                // before any characteristic exists.
                listener.onConnected();
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Read before the flag is reset, to choose between a lost live link and a failed
                // connect.
                boolean wasConnected = connected;
                connected = false;
                initQueue = null;
                clearCharacteristics();
                if (wasConnected) {
                    listener.onServicesInvalidated();
                    listener.onDeviceDisconnected();
                } else {
                    // The link never came up: the timer is cancelled so it does not report a
                    // second failure, then the gatt is released. A lost live link is not closed
                    // here.
                    timeoutHandler.removeCallbacks(timeoutTask);
                    close();
                    listener.onConnectFail();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On an error the link stays open and the queue stays null, so onDeviceReady never
            // follows for this discovery.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                listener.onError("Error on discovering services", status);
                return;
            }
            if (!discoverCharacteristics(gatt)) {
                listener.onError("Device is not supported", ERROR_DEVICE_NOT_SUPPORTED);
                return;
            }
            listener.onServicesDiscovered(false);
            // The queue is stored before the first step, so the descriptor callback for that step
            // already finds it and advances.
            initQueue = buildQueue(gatt);
            nextInitStep(gatt);
        }

        /** Runs the next start-up step; an empty queue means the device is ready. */
        private void nextInitStep(BluetoothGatt gatt) {
            // Each call sends at most one step and waits for its descriptor callback. For a queue
            // of three where the second has no descriptor: step one is sent; its callback polls
            // step two, which fails, so the recursion sends step three.
            Queue<BleOperation> queue = initQueue;
            if (queue == null) {
                return;
            }
            BleOperation operation = queue.poll();
            if (operation == null) {
                initQueue = null;
                listener.onDeviceReady();
                return;
            }
            boolean sent = operation.type == BleOperation.ENABLE_INDICATION
                    ? enableIndication(operation.characteristic)
                    : enableNotification(operation.characteristic);
            // A step that could not be written gets no callback, so the queue moves on at once.
            if (!sent) {
                nextInitStep(gatt);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The write status is not checked, so a failed descriptor write still moves the queue
            // on, and onDeviceReady can follow it.
            if (initQueue != null) {
                nextInitStep(gatt);
            } else {
                onDescriptorWrite(gatt, descriptor);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only a successful read reaches the subclass hook; an error goes to listener.onError
            // with the GATT status.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicRead(gatt, characteristic);
            } else {
                listener.onError("Error on reading characteristic", status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicWrite(gatt, characteristic);
            } else {
                listener.onError("Error on writing characteristic", status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Chooses the hook from the value stored on the characteristic's own 0x2902
            // descriptor. The indication value starts with 0x02 and the notification value with
            // 0x01; no descriptor, or one with no value, counts as a notification.
            BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (config != null && config.getValue() != null
                    && config.getValue()[0] == BluetoothGattDescriptor.ENABLE_INDICATION_VALUE[0]) {
                onIndication(gatt, characteristic);
            } else {
                onNotification(gatt, characteristic);
            }
        }
    }
}
