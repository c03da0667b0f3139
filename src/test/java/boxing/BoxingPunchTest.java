/*
 * Tests PunchDataParser's punch path without a Bluetooth stack. The parser is wired to a callback
 * that keeps only RealTimeFistInfo events, a transport that accepts every write, and a connection
 * that reports a fixed address. It is then started and handed two raw frames on the fd1a channel.
 * It must join them into one record and scale its values. A second test checks the big-endian join
 * in ByteUtils.
 */
package boxing;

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
import app.boxing.fist.RealTimeFistInfo;
import app.protocol.callback.DeviceCallback;
import app.util.ByteUtils;
import device.callback.BleTransport;
import device.callback.ConnectionInfo;
import device.punch.PunchDataParser;

/** A boxing sensor's real-time punch, sent in two transport frames, becomes one punch record. */
@RunWith(RobolectricTestRunner.class)
public class BoxingPunchTest {
    private static final String MAC = "AA:BB:CC:00:00:05";

    /**
     * Stores the low eight bits of the sum of every earlier byte in the last byte; for example, a
     * sum of 0x1a3 stores 0xa3. It must run only after all other bytes are in place.
     */
    private static byte[] withChecksum(byte[] f) {
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i] & 0xff;
        f[f.length - 1] = (byte) sum;
        return f;
    }

    @Test
    public void decodesRealtimePunch() {
        List<Object> punches = new ArrayList<>();
        PunchDataParser sensor = new PunchDataParser();
        sensor.setStateListener(new DeviceCallback() {
            // Other event payloads are dropped, so the size check below counts punches only.
            @Override public void onEvent(String mac, int type, int cmd, Object extra) { if (extra instanceof RealTimeFistInfo) punches.add(extra); }
            @Override public void onFileBytes(byte[] b, UUID id, String mac) { }
        });
        sensor.setDataCallback(new BleTransport() {
            @Override public void onCharacteristic(byte[] data, UUID uuid, String value) { }
            @Override public boolean writeData(byte[] data, String key) { return true; }
        });
        sensor.setConnection(new ConnectionInfo() {
            @Override public int openChannel(DeviceUuid uuid, boolean flag) { return 0; }
            @Override public boolean disconnect(boolean reconnect) { return true; }
            @Override public String getMacAddress() { return MAC; }
        });
        sensor.start();
        UUID channel = UUID.fromString("0000fd1a-0000-1000-8000-00805f9b34fb");

        // Group 1, command 3, 15 values: punch number 5, type 1 (punch), out 100 ms, in 120 ms,
        // speed 1104 (11.04), distance 872 (0.872), power 1000 (1.0).
        byte[] first = withChecksum(new byte[]{(byte) 0xff, (byte) 0x80, 20, 0x00, 0x07,
                0x01, 0x10, 0x03, 0x00, 0x0f, 0x00, 0x05, 0x01, 0x00, 0x64, 0x00, 0x78, 0x04, 0x50, 0});
        // This frame carries the rest of the 15 values. Its third byte, like the first frame's,
        // equals the frame's full length: 10 here, 20 there.
        byte[] last = withChecksum(new byte[]{(byte) 0xff, (byte) 0xc1, 10, 0x00, 0x03, 0x68, 0x00, 0x03, (byte) 0xe8, 0});
        sensor.onCharacteristic(first, channel, MAC);
        sensor.onCharacteristic(last, channel, MAC);
        // Idling lets any event the parser posted to the main looper reach the callback before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();

        // One record rather than two shows that the parser held the first frame's partial values
        // until the second frame completed them.
        assertEquals(1, punches.size());
        assertEquals("RealTimeFistInfo{fistNum=5} FistInfoBase{fistType=Punch, fistOutTime=100, fistInTime=120,"
                + " fistPower=1.0, fistSpeed=11.04, fistDistance=0.872, utc=null}", punches.get(0).toString());
    }

    /** The punch's clock is read through ByteUtils, which joins up to eight values, high byte first. */
    @Test
    public void joinsEightValuesIntoOneLong() {
        // The first argument lands in the highest byte, so 1 through 8 give 0x0102030405060708.
        assertEquals(0x0102030405060708L, ByteUtils.intsToLongBigEndian(1, 2, 3, 4, 5, 6, 7, 8));
    }
}
