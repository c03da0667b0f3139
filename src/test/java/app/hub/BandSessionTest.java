/*
 * Checks that SessionController, fed frames through onCharacteristic, acknowledges a valid frame
 * by writing a reply on the transport, drops one whose checksum fails, and reports the decoded
 * real-time record through DeviceCallback.onEvent. Events and written frames are collected in two
 * lists, and the main looper is run after each frame so the posted processing finishes before the
 * next step.
 */
package app.hub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.ble.gatt.DeviceUuid;
import app.device.model.DeviceState;
import app.hub.decode.SessionController;
import app.protocol.callback.DeviceCallback;
import device.callback.BleTransport;
import device.callback.ConnectionInfo;

/**
 * Band sync over the transport layer: a framed real-time record from the band is checked,
 * acknowledged, reassembled and decoded into steps, distance and calories.
 */
@RunWith(RobolectricTestRunner.class)
public class BandSessionTest {
    private static final String MAC = "AA:BB:CC:00:00:04";

    /**
     * Builds a frame from header 0xff, a zero flag byte, the total length, a big-endian sequence
     * number, the payload and a last byte holding the low 8 bits of the sum of all earlier bytes;
     * the 14-byte payload below gives a 20-byte frame.
     */
    private static byte[] frame(int seq, int... payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) 0xff;
        f[2] = (byte) f.length;
        f[3] = (byte) (seq >> 8);
        f[4] = (byte) seq;
        for (int i = 0; i < payload.length; i++) f[5 + i] = (byte) payload[i];
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i] & 0xff;
        f[f.length - 1] = (byte) sum;
        return f;
    }

    @Test
    public void decodesRealtimeRecordAndAcknowledgesIt() {
        List<Object[]> events = new ArrayList<>();
        List<byte[]> written = new ArrayList<>();
        SessionController session = new SessionController(new DeviceCallback() {
            @Override public void onEvent(String mac, int type, int cmd, Object extra) { events.add(new Object[]{type, cmd, extra}); }
            @Override public void onFileBytes(byte[] b, UUID id, String mac) { }
        }, new BleTransport() {
            @Override public void onCharacteristic(byte[] data, UUID uuid, String value) { }
            @Override public boolean writeData(byte[] data, String key) { written.add(data); return true; }
        });
        session.setConnection(new ConnectionInfo() {
            @Override public int openChannel(DeviceUuid uuid, boolean flag) { return 0; }
            @Override public boolean disconnect(boolean reconnect) { return true; }
            @Override public String getMacAddress() { return MAC; }
        });
        session.start();
        UUID channel = UUID.fromString("0000fd1a-0000-1000-8000-00805f9b34fb");

        // Real-time record (group 1, command 1, 9 bytes): 1234 steps, 5678 m, 300 (tenths of kcal).
        byte[] record = frame(1, 0x01, 0x10, 0x01, 0x00, 0x09, 0x00, 0x04, 0xd2, 0x00, 0x16, 0x2e, 0x00, 0x01, 0x2c);
        // After its 5-byte header the payload carries three 3-byte big-endian values: 0x0004d2 is
        // 1234, 0x00162e is 5678 and 0x00012c is 300.
        session.onCharacteristic(record, channel, MAC);
        // Processing is posted to the main looper, so without idling the frame would not be
        // handled before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        // A frame with a broken checksum is dropped and not acknowledged.
        byte[] broken = frame(2, 0x01, 0x10, 0x01, 0x00, 0x09, 0x00, 0x04, 0xd2, 0x00, 0x16, 0x2e, 0x00, 0x01, 0x2c);
        // Index 19 is the checksum byte of this 20-byte frame, so flipping bits there makes the
        // sum check fail.
        broken[19] ^= 0x55;
        session.onCharacteristic(broken, channel, MAC);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, written.size());
        // The acknowledgement echoes sequence 1 with flag 0x20 and no payload: 0xff + 0x20 + 0x06
        // + 0x00 + 0x01 = 294 = 0x126, whose low byte 0x26 is the checksum.
        assertArrayEquals(new byte[]{(byte) 0xff, 0x20, 0x06, 0x00, 0x01, 0x26}, written.get(0));
        Object[] realtime = null;
        // Other events may be reported as well; the last one whose extra is an RtData is kept.
        for (Object[] e : events) if (e[2] instanceof DeviceState.RtData) realtime = e;
        DeviceState.RtData data = (DeviceState.RtData) realtime[2];
        assertEquals(1234, data.totalSteps);
        assertEquals(5678f, data.totalDistance, 0f);
        // The raw 300 is in tenths of a kcal, so it decodes to 30.
        assertEquals(30f, data.totalCalorie, 0f);
    }
}
