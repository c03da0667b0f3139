/*
 * Drives GattConnection through Robolectric's shadow GATT. The test plays the peripheral by
 * calling the captured BluetoothGattCallback directly, then idles the main looper so work posted
 * by those callbacks runs. The first test covers connect, discovery, a queued write and a
 * notification answer split into chunks. The others check three cases: a retry may not resend
 * while an answer is being handled, a connect timer left from a cancelled session may not end the
 * next one, and disconnect() during the reconnect delay opens no new link.
 */
package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** Connect, discover, write and get the peripheral's answer through app.ble's GATT queue. */
@RunWith(RobolectricTestRunner.class)
public class GattConnectionTest {
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHAR = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    @Test
    public void connectsWritesAndJoinsChunkedAnswer() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:01");
        GattConnection connection = new GattConnection(new ScannedDevice(device, new byte[62]));
        List<GattConnection.ConnectionState> states = new ArrayList<>();
        connection.connect(new GattConnection.Listener<GattConnection>() {
            @Override public void onDisconnected(GattConnection gatt, GattConnection.DisconnectReason reason) { }
            @Override public void onStateChanged(GattConnection gatt, GattConnection.ConnectionState state) { states.add(state); }
        });
        // connect() must create the BluetoothGatt synchronously, since its shadow is reached
        // straight away through connection.gatt.
        assertNotNull(connection.gatt);
        BluetoothGatt gatt = connection.gatt;
        // The peripheral: one service whose characteristic takes writes and notifies.
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(CHAR,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        // 2902 is the standard Client Characteristic Configuration descriptor, through which
        // notifications are switched on.
        ch.addDescriptor(new BluetoothGattDescriptor(BleScanner.toUuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        // The service only becomes visible to the connection when onServicesDiscovered is
        // delivered below.
        shadowOf(gatt).addDiscoverableService(service);
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();

        // Status 0 is GATT_SUCCESS; the connected event has to come before discovery for the
        // connection to move on.
        callback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED);
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        // Without idling, the work the callbacks posted to the main looper would not have run, and
        // the state would not yet read Connected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GattConnection.ConnectionState.Connected, connection.owner.state);
        // Connected being the first entry shows the listener saw no other state reported before
        // it.
        assertEquals(GattConnection.ConnectionState.Connected, states.get(0));

        byte[][] answer = new byte[1][];
        connection.enqueue(GattConnection.Request.createWithCallback(ch, new byte[]{0x02, 0x51}, data ->
                answer[0] = ((BluetoothGattCharacteristic) data).getValue()));
        // The characteristic already holds the command, so enqueue wrote it at once on an idle
        // queue, without the looper.
        assertArrayEquals(new byte[]{0x02, 0x51}, ch.getValue());

        // A 20-byte chunk waits for the rest; the shorter chunk completes the message.
        byte[] first = new byte[20];
        // Only the first byte is set; the 19 zero bytes still count toward the 20-byte length that
        // keeps the message open.
        first[0] = 0x02;
        ch.setValue(first);
        callback.onCharacteristicChanged(gatt, ch);
        ch.setValue(new byte[]{1, 2, 3});
        callback.onCharacteristicChanged(gatt, ch);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(answer[0]);
        // 20 bytes from the full chunk plus 3 from the short one give 23, and index 22 holds the
        // last chunk's final byte, 3.
        assertEquals(23, answer[0].length);
        assertEquals(3, answer[0][22]);
    }

    /** A retry that falls due while the answer is handled on the main thread sends nothing twice. */
    @Test
    public void retryDueWhileAnswerIsHandledSendsEachRequestOnce() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:02");
        GattConnection connection = new GattConnection(new ScannedDevice(device, new byte[62]));
        connection.connect(new GattConnection.Listener<GattConnection>() {
            @Override public void onDisconnected(GattConnection gatt, GattConnection.DisconnectReason reason) { }
            // The app takes a second over the answer, past the request's 500 ms retry.
            @Override public void onCharacteristicRead(BluetoothGattCharacteristic c, byte[] value) {
                // This one-second block runs past the request's 500 ms retry, the window in which
                // a resend must not happen.
                try { Thread.sleep(1000); } catch (InterruptedException e) { }
            }
        });
        // The list is synchronized because writes may be recorded from a thread other than the
        // test's.
        List<Byte> sent = Collections.synchronizedList(new ArrayList<>());
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(CHAR,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            // Recording the first byte of every value written lets a resend show up as a repeated
            // byte.
            @Override public boolean setValue(byte[] value) { sent.add(value[0]); return super.setValue(value); }
        };
        connection.enqueue(GattConnection.Request.create(ch, new byte[]{1}));
        // The second request waits in the queue behind the first until the first is answered.
        connection.enqueue(GattConnection.Request.create(ch, new byte[]{2}));
        BluetoothGattCallback callback = shadowOf(connection.gatt).getGattCallback();
        // A successful read callback answers the request in flight; idling then runs the slow
        // listener on the main looper.
        callback.onCharacteristicRead(connection.gatt, ch, BluetoothGatt.GATT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        callback.onCharacteristicRead(connection.gatt, ch, BluetoothGatt.GATT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly [1, 2] means each request was written once, in queue order.
        assertEquals(Arrays.asList((byte) 1, (byte) 2), sent);
    }

    /** A connect timer left from a connect that was cancelled does not end the next session. */
    @Test
    public void staleConnectTimerSparesTheNextSession() throws InterruptedException {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:03");
        GattConnection connection = new GattConnection(new ScannedDevice(device, new byte[62]));
        GattConnection.Listener<GattConnection> listener = new GattConnection.Listener<GattConnection>() {
            @Override public void onDisconnected(GattConnection gatt, GattConnection.DisconnectReason reason) { }
        };
        connection.connect(listener);
        connection.disconnect();
        // Reporting the link as down after disconnect() ends the first session while its connect
        // timer may still be pending.
        shadowOf(connection.gatt).getGattCallback().onConnectionStateChange(connection.gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        connection.connect(listener);
        // The second connect opens a new BluetoothGatt, so its callback is fetched again rather
        // than reusing the first one.
        BluetoothGattCallback callback = shadowOf(connection.gatt).getGattCallback();
        callback.onConnectionStateChange(connection.gatt, 0, BluetoothProfile.STATE_CONNECTED);
        callback.onServicesDiscovered(connection.gatt, BluetoothGatt.GATT_SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        // A real 7.5 s sleep lets the timer left by the first connect fall due before the looper
        // is idled again.
        Thread.sleep(7500);
        shadowOf(Looper.getMainLooper()).idle();
        // Still being Connected shows the old session's timer was ignored.
        assertEquals(GattConnection.ConnectionState.Connected, connection.owner.state);
    }

    /** disconnect() in the 500 ms before a reconnect ends the session and opens no new link. */
    @Test
    public void disconnectBeforeReconnectOpensNoLink() throws InterruptedException {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:00:00:04");
        GattConnection connection = new GattConnection(new ScannedDevice(device, new byte[62]));
        connection.connect(new GattConnection.Listener<GattConnection>() {
            @Override public void onDisconnected(GattConnection gatt, GattConnection.DisconnectReason reason) { }
        });
        // The link drops right after connect, which schedules a reconnect 500 ms later.
        shadowOf(connection.gatt).getGattCallback().onConnectionStateChange(connection.gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        connection.disconnect();
        // 700 ms is past the 500 ms delay, so a reconnect that had been kept would already have
        // run.
        Thread.sleep(700);
        assertEquals(GattConnection.ConnectionState.Disconnected, connection.owner.state);
        // A null gatt shows no new link was opened.
        assertEquals(null, connection.gatt);
    }
}
