/*
 * Keeps one Bluetooth LE GATT link to a ScannedDevice open, runs reads and writes one at a time
 * through a retrying queue, joins notification chunks into messages, and reopens the link after an
 * unexpected drop. Bluetooth callbacks and timer threads post messages to a main-looper Handler.
 * Through it, onConnected, handleDisconnect and handleResult run on the main thread and, like
 * enqueue and the retry task, under the object's lock. After service discovery, a request that
 * targets the gatt itself is queued as a ready marker; when it reaches the queue head it posts the
 * ready message, so it follows any requests queued earlier.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GattConnection {

    /**
     * A queued operation: the target is a characteristic, a descriptor or the gatt itself; a null
     * value means read and a non-null value means write; the callback gets the result object if
     * one arrives while this request is at the queue head.
     */
    public static class Request {
        private byte[] value;
        private Object target;
        private ResponseCallback callback;

        public interface ResponseCallback {
            void onResult(Object result);
        }

        public static Request create(Object target, byte[] value) {
            Request request = new Request();
            request.target = target;
            request.value = value;
            return request;
        }

        public static Request createWithCallback(Object target, byte[] value, ResponseCallback callback) {
            Request request = new Request();
            request.value = value;
            request.target = target;
            request.callback = callback;
            return request;
        }
    }

    /**
     * Only onDisconnected must be implemented; the other events do nothing by default.
     */
    public abstract static class Listener<T> {
        public abstract void onDisconnected(T connection, DisconnectReason reason);
        public void onStateChanged(T connection, ConnectionState state) { }
        public void onCharacteristicWritten(BluetoothGattCharacteristic characteristic, byte[] value) { }
        public void onCharacteristicRead(BluetoothGattCharacteristic characteristic, byte[] value) { }
    }

    public enum DisconnectReason {
        Timeout,
        PoweredOff,
        Service,
        Response
    }

    public enum ConnectionState {
        Disconnected,
        Connecting,
        Reconnecting,
        Connected,
        Working
    }
    public ScannedDevice owner;
    private Timer reconnectTimer;
    private Timer connectTimer;
    /**
     * Null means a drop is unexpected, so handleDisconnect reconnects; any set reason makes it
     * tear down and report that reason. connect clears it.
     */
    protected DisconnectReason disconnectReason;
    private Timer timeoutTimer;
    /**
     * Counts the sends of the current head request; finishRequest resets it.
     */
    private int retryCount;
    /**
     * Counts requests in a row that ran out of retries; any result or ready event resets it, and
     * the fifth drops the link.
     */
    private int errorCount;
    /**
     * Set by disconnect so that the next handleDisconnect tears down instead of reconnecting; that
     * teardown clears it.
     */
    protected boolean closing;
    public Listener listener;
    protected int connectCount;
    protected final List<Request> queue = new ArrayList<>();
    /**
     * True while the queue is being worked; enqueue starts processing only when it is false, and
     * finishRequest clears it once the queue empties.
     */
    private boolean working;
    protected BluetoothGatt gatt;
    protected BleScanner scanner; // the scanner that created this connection


    public GattConnection(ScannedDevice device) {
        this.owner = device;
    }

    /**
     * Timers are left alone here; handleDisconnect cancels the retry timer right after calling
     * this.
     */
    public synchronized void clearQueue() {
        this.queue.clear();
        this.retryCount = 0;
        this.errorCount = 0;
        this.working = false;
    }

    /**
     * Only a disconnected device starts a session. Unless onConnected cancels it first, the 7 s
     * timer sets Timeout and posts a disconnect, which then tears down.
     */
    public void connect(Listener listener) {
        if (this.owner.state == ConnectionState.Disconnected) {
            this.listener = listener;
            this.owner.state = ConnectionState.Connecting;
            this.disconnectReason = null;
            this.startConnectTimeout(7000);
            this.gatt = this.owner.connect(this.gattCallback);
        }
    }

    public void disconnect() {
        // With no gatt, teardown runs at once. Otherwise it waits for the disconnect callback.
        // In the reconnect window the gatt is closed and sends none, so teardown runs at once too.
        if (this.owner.state != ConnectionState.Disconnected) {
            this.closing = true;
            if (this.gatt != null && this.reconnectTimer == null) {
                this.gatt.disconnect();
            }
            else {
                this.handleDisconnect();
            }
        }
    }

    /**
     * Called on the main thread after each successful connect or reconnect, once the ready marker
     * reaches the queue head.
     */
    protected void onReady() {}

    /**
     * Returning false makes onConnected record Service and drop the link.
     */
    protected boolean isConnectionValid() {
        return true;
    }

    /**
     * Receives the value of a request whose retries ran out, which is null for a read.
     */
    protected void onResponse(byte[] value) { }

    /**
     * Asked only for characteristics with the notify or indicate property (mask 48 covers both
     * bits); false makes handleResult ignore the result, so the head request keeps retrying.
     */
    protected boolean validateValue(BluetoothGattCharacteristic characteristic, byte[] value) {
        return true;
    }

    /**
     * Runs first in handleDisconnect, while the queue still holds its requests.
     */
    protected void onDisconnecting() {}

    /**
     * If a request is already in flight, the new one waits until finishRequest reaches it;
     * otherwise it is sent at once on the caller's thread.
     */
    public synchronized void enqueue(Request request) {
        this.queue.add(request);
        if (!this.working) {
            this.working = true;
            this.processQueue();
        }
    }

    public void setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (characteristic != null && this.gatt != null) {
            // 2902 is the standard client characteristic configuration descriptor; without it
            // nothing is queued and the local flag is left unchanged.
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleScanner.toUuid("2902"));
            if (descriptor == null) {
                return;
            }

            Request request;
            // The local flag is set before the checks below, so it stays changed even when neither
            // notify nor indicate is supported and no write is queued.
            this.gatt.setCharacteristicNotification(characteristic, enabled);
            if (!enabled) {
                request = Request.create(descriptor, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                request = Request.create(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            else {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
                    return;
                }
                request = Request.create(descriptor, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }
            this.enqueue(request);
        }
    }

    private void processQueue() {
        // An empty queue just finishes, which clears working.
        if (this.queue.size() == 0) {
            this.finishRequest();
        }
        else {
            Request request = this.queue.get(0);
            // Each request is sent up to three times, 500 ms apart, until a result arrives
            if (++this.retryCount < 4) {
                BluetoothGattCharacteristic characteristic;

                if (request.target instanceof BluetoothGattCharacteristic) {
                    characteristic = (BluetoothGattCharacteristic)request.target;
                    if (request.value != null) {
                        characteristic.setValue(request.value);
                        this.gatt.writeCharacteristic(characteristic);
                    }
                    else {
                        this.gatt.readCharacteristic(characteristic);
                    }
                }
                else if (request.target instanceof BluetoothGattDescriptor) {
                    BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor)request.target;
                    if (request.value != null) {
                        descriptor.setValue(request.value);
                        this.gatt.writeDescriptor(descriptor);
                    }
                    else {
                        this.gatt.readDescriptor(descriptor);
                    }
                }
                else {
                    // A gatt target is the ready marker: it posts message 1 and completes at once
                    // with no retry timer. Any other target type is just dropped.
                    if (request.target == this.gatt) {
                        Message.obtain(this.handler, 1).sendToTarget();
                    }
                    this.finishRequest();
                    return;
                }

                // finishRequest cancels and nulls the timer, so each later request gets a new
                // Timer.
                if (this.timeoutTimer == null) {
                    this.timeoutTimer = new Timer();
                }
                this.timeoutTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs under the same lock as results and disconnects; a retry that came
                        // due as its request finished is dropped.
                        synchronized (GattConnection.this) {
                            if (queue.size() > 0 && queue.get(0) == request) {
                                processQueue();
                            }
                        }
                    }
                }, 500L);
            }
            else {
                // Five requests in a row that run out of retries end the link with Response, and
                // that request stays at the head until handleDisconnect clears the queue. Below
                // five the request counts as done: a characteristic write is reported as written,
                // and the sent value goes to onResponse.
                if (++this.errorCount >= 5) {
                    this.disconnectReason = DisconnectReason.Response;
                    this.gatt.disconnect();
                }
                else {
                    if (this.listener != null) {
                        if (request.value != null && (request.target instanceof BluetoothGattCharacteristic)) {
                            this.listener.onCharacteristicWritten(((BluetoothGattCharacteristic)request.target), request.value);
                        }
                    }
                    this.onResponse(request.value);
                    this.finishRequest();
                }
            }
        }
    }

    /**
     * Runs on the Timer thread and only posts message 2, so teardown happens on the main thread;
     * because the reason is set first, handleDisconnect tears down instead of reconnecting.
     */
    private void startConnectTimeout(long time) {
        this.connectTimer = new Timer();
        this.connectTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                connectTimer = null;
                disconnectReason = DisconnectReason.Timeout;
                Message.obtain(handler, 2).sendToTarget();
            }
        }, time);
    }

    /**
     * Reached through message 3 from successful reads, descriptor writes and completed
     * notifications. A result is not matched to its request: any result that passes validation
     * completes whatever is at the queue head, and with an empty queue it just clears working.
     */
    private synchronized void handleResult(Object result) {
        if (result instanceof BluetoothGattCharacteristic) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)result;
            if (this.listener != null) {
                // Fires for notifications too, before validation.
                this.listener.onCharacteristicRead(characteristic, characteristic.getValue());
            }
            if ((characteristic.getProperties() & 48) != 0 && !this.validateValue(characteristic, characteristic.getValue())) {
                return;
            }
        }

        if (this.queue.size() > 0) {
            Request request = this.queue.get(0);
            if (request.callback != null) {
                request.callback.onResult(result);
            }
        }

        // The link answered, so the run of failed requests starts over.
        this.errorCount = 0;
        this.finishRequest();
    }

    /**
     * Runs under the caller's lock and sends the next request straight away; marker requests that
     * finish at once make this recurse through processQueue.
     */
    private void finishRequest() {
        this.retryCount = 0;
        if (this.queue.size() > 0) {
            this.queue.remove(0);
        }

        if (this.timeoutTimer != null) {
            // Cancelling stops a pending retry, and a retry task that is already running is
            // stopped by its head check.
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }

        if (this.queue.size() > 0) {
            this.processQueue();
        }
        else {
            this.working = false;
        }
    }

    /**
     * Reached through message 1 when the ready marker is processed. If a reason is already set,
     * such as a timeout that fired during discovery, or the connection is invalid, the link is
     * dropped instead of marked ready.
     */
    private synchronized void onConnected() {
        this.errorCount = 0;
        this.retryCount = 0;
        if (this.connectTimer != null) {
            this.connectTimer.cancel();
            this.connectTimer = null;
        }

        if (this.disconnectReason == null && this.isConnectionValid()) {
            ++this.connectCount;
            ConnectionState oldState = this.owner.state;
            ConnectionState newState = (this.owner.state = ConnectionState.Connected);
            // Only the first connect reports Connected: after a drop the state is Reconnecting, so
            // a reconnect calls onReady without onStateChanged.
            if (this.listener != null && oldState == ConnectionState.Connecting) {
                this.listener.onStateChanged(this, newState);
            }

            this.onReady();
        }
        else if (this.disconnectReason == null) {
            this.disconnectReason = DisconnectReason.Service;
        }

        if (this.disconnectReason != null) {
            this.gatt.disconnect();
        }
    }

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Holds notification chunks across callbacks, up to 128 bytes per message.
        private final ByteBuffer buffer = ByteBuffer.allocate(128);

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Runs before the ready marker is queued, so any requests it enqueues are sent
                // first.
                owner.subscribeInfo(GattConnection.this);
                enqueue(Request.create(GattConnection.this.gatt, null));
            }
            else {
                // Discovery is retried with no limit; only the connect timer ends it.
                gatt.discoverServices();
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A connect with a failure status does nothing here, so the connect timer decides the
            // outcome.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                gatt.discoverServices();
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Message.obtain(handler, 2).sendToTarget();
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Chunks of 20 bytes are collected; a shorter chunk completes the message
            byte[] value = characteristic.getValue();
            // A chunk that does not fit is thrown away along with everything gathered so far.
            if (value.length > this.buffer.remaining()) {
                ((Buffer) this.buffer).clear();
                return;
            }
            this.buffer.put(value);
            // Example: chunks of 20, 20 and 5 bytes leave position 45, which is greater than 5, so
            // the characteristic gets the 45 joined bytes. A lone 8-byte chunk leaves position 8
            // and is passed on unchanged. A chunk of exactly 20 bytes always waits for more.
            if (value.length < 20) {
                if (this.buffer.position() > value.length) {
                    int position = this.buffer.position();
                    byte[] outValue = new byte[position];
                    System.arraycopy(this.buffer.array(), 0, outValue, 0, position);
                    characteristic.setValue(outValue);
                }
                Message.obtain(handler, 3, characteristic).sendToTarget();
                ((Buffer) this.buffer).clear();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A failed read posts nothing, so its retry timer sends the request again.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Message.obtain(handler, 3, characteristic).sendToTarget();
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Message.obtain(handler, 3, descriptor).sendToTarget();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Message.obtain(handler, 3, descriptor).sendToTarget();
            }
        }
    };

    /**
     * Reached through message 2 or directly from disconnect; once the session is torn down,
     * further calls return at once.
     */
    synchronized void handleDisconnect() {
        if (this.owner.state == ConnectionState.Disconnected) {
            return;
        }

        this.onDisconnecting();
        this.clearQueue();

        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }

        // A radio that is turning off or is off overrides any other reason.
        int state = BluetoothAdapter.getDefaultAdapter().getState();
        if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
            this.disconnectReason = DisconnectReason.PoweredOff;
        }

        // A reason or a closing request ends the session; otherwise the drop is unexpected and the
        // link is reopened.
        if (this.disconnectReason != null || this.closing) {
            this.closing = false;
            this.owner.state = ConnectionState.Disconnected;
            // The session's connect timer goes with it, so it cannot time out a later connect.
            if (this.connectTimer != null) {
                this.connectTimer.cancel();
                this.connectTimer = null;
            }
            // So is a reconnect still waiting to open a new link.
            if (this.reconnectTimer != null) {
                this.reconnectTimer.cancel();
                this.reconnectTimer = null;
            }
            if (this.listener != null) {
                this.listener.onDisconnected(this, this.disconnectReason);
            }

            if (this.gatt != null) {
                this.gatt.close();
                this.gatt = null;
            }

            // With the listener cleared, a later session needs a listener passed to connect.
            this.listener = null;
        }
        else {
            // A drop during the first connect keeps Connecting, so the later onConnected still
            // reports the state change.
            if (this.owner.state != ConnectionState.Connecting) {
                this.owner.state = ConnectionState.Reconnecting;
            }
            this.gatt.close();
            // A drop during the first connect keeps the running 7 s timer; otherwise the reconnect
            // gets 10 s to reach ready.
            if (this.connectTimer == null) {
                this.startConnectTimeout(10000L);
            }

            // The new link opens 500 ms after the old one is closed, and reconnectTimer is cleared
            // only after the new gatt is assigned.
            this.reconnectTimer = new Timer();
            this.reconnectTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (GattConnection.this) {
                        gatt = owner.connect(gattCallback);
                    }
                    reconnectTimer = null;
                }
            }, 500L);
        }
    }

    /**
     * Runs on the main thread, so messages are handled one at a time: 1 is the ready marker, 2 a
     * disconnect and 3 a result.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    onConnected();
                    break;
                case 2:
                    handleDisconnect();
                    break;
                case 3:
                    handleResult(msg.obj);
            }
        }
    };
}
