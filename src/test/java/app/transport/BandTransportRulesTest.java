/*
 * Tests ReminderManager and PacketSender against a fake band that acknowledges over the transport.
 * In the first test the fake transport answers each written container with an acknowledgement
 * posted back into the manager, and the manager learns the band's version and capability from
 * frames fed to onCharacteristic before it will send reminders. In the second, a PacketSender
 * writes one container that needs an acknowledgement and is released when an acknowledgement with
 * sequence 0x0090 comes in through enqueue and receiveFrames.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.ble.gatt.DeviceUuid;
import app.device.model.DeviceState;
import app.device.model.ReceiveDataContainer;
import app.device.model.SendDataContainer;
import app.device.model.protocol.AlarmItem;
import app.reminder.ReminderManager;
import app.transport.sender.PacketSender;
import app.protocol.callback.DeviceCallback;
import device.callback.BleTransport;
import device.callback.ConnectionInfo;

/** Rules under band sync: which reminders a band takes, and how a sent container is acknowledged. */
@RunWith(RobolectricTestRunner.class)
public class BandTransportRulesTest {
    private static final String MAC = "AA:BB:CC:00:00:07";
    private static final UUID FD19 = UUID.fromString("0000fd19-0000-1000-8000-00805f9b34fb");

    /**
     * This layout has no sequence field of its own: header 0xff, flags, total length, the payload,
     * then the low 8 bits of the sum of all earlier bytes, so the frames below put the sequence as
     * the first two payload bytes.
     */
    private static byte[] frame(int flags, int... payload) {
        byte[] f = new byte[payload.length + 4];
        f[0] = (byte) 0xff;
        f[1] = (byte) flags;
        f[2] = (byte) f.length;
        for (int i = 0; i < payload.length; i++) f[3 + i] = (byte) payload[i];
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i] & 0xff;
        f[f.length - 1] = (byte) sum;
        return f;
    }

    private static ConnectionInfo link() {
        return new ConnectionInfo() {
            @Override public int openChannel(DeviceUuid uuid, boolean flag) { return 2; }
            @Override public boolean disconnect(boolean reconnect) { return true; }
            @Override public String getMacAddress() { return MAC; }
        };
    }

    private static void idle() {
        // idleFor advances the main looper clock by 300 ms and runs the tasks due in that time,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void reminderTheBandDoesNotSupportIsNotSent() {
        List<Integer> sentKeys = new ArrayList<>();
        // The anonymous transport reaches the manager through this array element.
        ReminderManager[] holder = new ReminderManager[1];
        Handler main = new Handler(Looper.getMainLooper());
        ReminderManager kettlebell = new ReminderManager();
        holder[0] = kettlebell;
        kettlebell.setStateListener(new DeviceCallback() {
            @Override public void onEvent(String mac, int type, int cmd, Object extra) { }
            @Override public void onFileBytes(byte[] b, UUID id, String mac) { }
        });
        // The band's side: every container is acknowledged with its sequence number.
        kettlebell.setDataCallback(new BleTransport() {
            @Override public void onCharacteristic(byte[] data, UUID uuid, String value) { }
            @Override public boolean writeData(byte[] f, String key) {
                // Frames with flag 0x20 are acknowledgements and get no reply; for any other
                // frame, bytes 3 and 4 are the sequence echoed back, and byte 7 of a frame whose
                // byte 5 is 1 is recorded as the key.
                if ((f[1] & 0x20) == 0) {
                    if ((f[5] & 0xff) == 1) sentKeys.add(f[7] & 0xff);
                    byte[] ack = frame(0x20, f[3] & 0xff, f[4] & 0xff);
                    // Posting makes the acknowledgement arrive after writeData returns, on the
                    // next idle.
                    main.post(() -> holder[0].onCharacteristic(ack, FD19, MAC));
                }
                return true;
            }
        });
        kettlebell.setConnection(link());
        kettlebell.start();
        DeviceState.DeviceSettings sit = new DeviceState.DeviceSettings();
        sit.sitRemind = 1;

        // Before the band has told what it supports, a reminder is held back.
        kettlebell.dispatch(1, 6, sit);
        idle();
        assertTrue(sentKeys.isEmpty());

        // Version 1, then the capability: drink-water reminders only (bit 7), no sit or alarm text.
        kettlebell.onCharacteristic(frame(0, 0, 1, 5, 0x10, 1, 0, 1, 1), FD19, MAC);
        idle();
        // The payload is sequence 0x0002, group 3, 0x10, command 1, length 0x0003, then 0, 0x80,
        // 0, whose bit 7 in the middle byte is the drink-water capability.
        kettlebell.onCharacteristic(frame(0, 0, 2, 3, 0x10, 1, 0, 3, 0, 0x80, 0), FD19, MAC);
        idle();

        kettlebell.dispatch(1, 6, sit);
        idle();
        kettlebell.dispatch(1, 7, sit);
        idle();
        AlarmItem alarm = new AlarmItem();
        alarm.enabled = true;
        kettlebell.dispatch(1, 5, Collections.singletonList(alarm));
        idle();
        // The sit reminder (6) and the alarm list (5) are never written, so 7 is the only key
        // recorded.
        assertEquals(Collections.singletonList(7), sentKeys);
    }

    @Test
    public void acknowledgementWithHighSequenceByteReleasesTheContainer() {
        List<Integer> results = new ArrayList<>();
        List<byte[]> written = new ArrayList<>();
        PacketSender sender = new PacketSender(new BleTransport() {
            @Override public void onCharacteristic(byte[] data, UUID uuid, String value) { }
            @Override public boolean writeData(byte[] data, String key) { written.add(data); return true; }
        }, link());
        sender.setListener(new PacketSender.Listener() {
            @Override public void onResult(int result, boolean nrt) { results.add(result); }
            @Override public void onData(String mac, int msgCode) { }
        });
        // Container number 0x0090 carrying a capability query that asks for an acknowledgement.
        SendDataContainer container = new SendDataContainer();
        // The first two bytes are the container number, big-endian; 0x90 has its top bit set, so
        // as a Java byte it is negative (-112).
        for (int b : new int[]{0x00, 0x90, 3, 0x10, 1, 2, 0}) container.getByteList().add((byte) b);
        container.setNeedAck(true);
        assertTrue(sender.startTransfer(container));
        // resumeSend writes the container as one frame.
        sender.resumeSend(false);
        assertEquals(1, written.size());

        // The bytes are 0xff 0x20 0x06 0x00 0x90 with checksum 0xB5, since 255 + 32 + 6 + 0 + 144
        // = 437 = 0x1B5.
        byte[] ack = frame(0x20, 0x00, 0x90);
        Byte[] slice = new Byte[20];
        // enqueue takes 20 entries, so the 6-byte acknowledgement is padded with zeros.
        for (int i = 0; i < 20; i++) slice[i] = i < ack.length ? ack[i] : 0;
        sender.enqueue(MAC, slice);
        sender.receiveFrames(MAC, new ReceiveDataContainer());
        // The listener must have been given result 6 for the acknowledged container.
        assertTrue(results.toString(), results.contains(6));
        // A second startTransfer succeeding shows the first container no longer occupies the
        // sender.
        assertTrue(sender.startTransfer(new SendDataContainer() {{ getByteList().add((byte) 0); getByteList().add((byte) 3); }}));
    }
}
