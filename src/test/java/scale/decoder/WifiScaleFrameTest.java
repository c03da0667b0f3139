/*
 * Drives the dual-mode scale decoder with hand-built frames and checks its callbacks and the
 * commands it writes back. A proxy records every WeightCallback call in the calls list, and
 * lastWrite reads the byte array of the most recent writeCommand. The first test covers a weigh-in
 * from the model frame to one completed measurement. The second follows the Wi-Fi set-up, where
 * each acknowledgement from the scale releases the next command. The third checks that a name or
 * key out of range is refused and that nothing is then written.
 */
package scale.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import app.ble.protocol.CommandBuilder;
import app.ble.util.ByteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/** The dual-mode scale's frame decoder: weight frames, and the Wi-Fi set-up it sends in chunks. */
@RunWith(RobolectricTestRunner.class)
public class WifiScaleFrameTest {
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

    private final List<Object[]> calls = new ArrayList<>();

    /**
     * The proxy logs one row per call, holding the method name and then the arguments; boolean
     * methods answer false and the rest null, so the callback itself has no effect.
     */
    private WeightCallback recorder() {
        return (WeightCallback) Proxy.newProxyInstance(WeightCallback.class.getClassLoader(),
                new Class<?>[]{WeightCallback.class}, (p, m, args) -> {
                    Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                    call[0] = m.getName();
                    if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    return m.getReturnType() == boolean.class ? false : null;
                });
    }

    private List<Object[]> callsOf(String name) {
        List<Object[]> out = new ArrayList<>();
        for (Object[] c : calls) if (c[0].equals(name)) out.add(c);
        return out;
    }

    /**
     * The byte array is writeCommand's second argument, hence index 2; if nothing has been written
     * yet, get(-1) throws IndexOutOfBoundsException and the test fails.
     */
    private byte[] lastWrite() {
        List<Object[]> writes = callsOf("writeCommand");
        return (byte[]) writes.get(writes.size() - 1)[2];
    }

    /**
     * Keeps each int's low 8 bits, so values such as 0xEA or 0xF4 can be given unsigned.
     */
    private static byte[] frame(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    /**
     * Each test builds its own decoder with the same MAC and user, so no decoder state carries
     * over between tests.
     */
    private DoubleWifiDecoder decoder() {
        BleScale scale = new BleScale();
        scale.setMac("AA:BB:CC:DD:EE:FF");
        BleUser user = new BleUser();
        user.setHeight(170);
        user.setBirthday(new Date(90, 0, 1));
        return new DoubleWifiDecoder(scale, user, recorder());
    }

    @Test
    public void notificationsGiveLiveWeightThenOneMeasurement() {
        DoubleWifiDecoder decoder = decoder();
        // 0x12: model 0xFF, weights in hundredths (bit 0 of byte 10); the decoder answers 0x13.
        decoder.receiveData(SERVICE, frame(0x12, 15, 0xFF, 0, 0, 0, 0, 0, 0, 30, 0x81, 24, 0, 0, 0));
        assertEquals(0x13, lastWrite()[0]);

        // Live 6543 -> 65.43 kg; no stored records on this model.
        decoder.receiveData(SERVICE, frame(0x10, 10, 0xFF, 0x19, 0x8F, 0, 0, 0, 0, 0));
        assertEquals(65.43, (double) callsOf("onWeightChanged").get(0)[1], 1e-9);
        assertEquals(-1, callsOf("onRecordCount").get(0)[1]);

        // Result with impedances 500 and 60000 (no reading -> 0), sent twice by the scale.
        byte[] result = frame(0x10, 10, 0xFF, 0x19, 0x8F, 1, 0x01, 0xF4, 0xEA, 0x60);
        decoder.receiveData(SERVICE, result);
        // The identical frame is fed twice to check that the second copy is ignored.
        decoder.receiveData(SERVICE, result);
        List<Object[]> done = callsOf("onMeasureCompleted");
        assertEquals(1, done.size());
        ScaleMeasuredBean bean = (ScaleMeasuredBean) done.get(0)[1];
        assertEquals(65.43, bean.getData().getWeight(), 1e-9);
        assertEquals(500, bean.getData().getResistance50());
        assertEquals(0, bean.getData().getResistance500());
    }

    @Test
    public void wifiNameAndKeyGoOutInChunksOnePerAck() {
        DoubleWifiDecoder decoder = decoder();
        // 20-byte key: two chunks of 16 and 4.
        assertEquals(true, decoder.configureWifi("HomeNet", "0123456789abcdefWXYZ", 3, 0));
        // Draining the main looper runs any work that configureWifi posted there before the first
        // command is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(CommandBuilder.buildFrame(0x60, 1), lastWrite());

        // Each acknowledgement opcode is one above the command it answers, and the decoder replies
        // with the next opcode: 0x61 -> 0x62, 0x63 -> 0x64, 0x65 -> 0x66.
        decoder.receiveData(SERVICE, frame(0x61, 4, 1, 0));
        assertArrayEquals(frame(0x62, 1, "HomeNet".getBytes()), lastWrite());
        decoder.receiveData(SERVICE, frame(0x63, 4, 1, 0));
        assertArrayEquals(CommandBuilder.buildFrame(0x64, 2, 3, 0), lastWrite());
        decoder.receiveData(SERVICE, frame(0x65, 4, 1, 0));
        // First key chunk: index 1, the first 16 bytes.
        assertArrayEquals(frame(0x66, 1, "0123456789abcdef".getBytes()), lastWrite());
        decoder.receiveData(SERVICE, frame(0x67, 4, 1, 0));
        // Second chunk: index 2, the 20 - 16 = 4 remaining bytes, sent again under opcode 0x66 in
        // answer to 0x67.
        assertArrayEquals(frame(0x66, 2, "WXYZ".getBytes()), lastWrite());
        int sent = callsOf("writeCommand").size();
        // An acknowledgement after the last chunk must send nothing more, so the write count stays
        // the same.
        decoder.receiveData(SERVICE, frame(0x67, 4, 1, 0));
        assertEquals(sent, callsOf("writeCommand").size());

        // The scale joined the network: state 22, and the result is echoed with 0x69.
        decoder.receiveData(SERVICE, frame(0x68, 4, 1, 0));
        assertEquals(22, callsOf("onStateChanged").get(callsOf("onStateChanged").size() - 1)[1]);
        assertArrayEquals(CommandBuilder.buildFrame(0x69, 1), lastWrite());
    }

    @Test
    public void wifiKeyOutsideEightToSixtyFourBytesIsRefused() {
        DoubleWifiDecoder decoder = decoder();
        // "short" is 5 bytes, below the 8-byte minimum, and gives state 202.
        assertFalse(decoder.configureWifi("HomeNet", "short", 3, 0));
        assertEquals(202, callsOf("onStateChanged").get(0)[1]);
        // This name is 35 bytes, over 32, and gives state 201; the key "password" is exactly 8
        // bytes, so the name is the only value out of range.
        assertFalse(decoder.configureWifi("a-network-name-longer-than-32-bytes", "password", 3, 0));
        assertEquals(201, callsOf("onStateChanged").get(1)[1]);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Even after queued main-thread work has run, the refused calls leave no write behind.
        assertEquals(0, callsOf("writeCommand").size());
    }

    /**
     * Expected chunk frames are built with CommandBuilder from the opcode, the chunk index and the
     * bytes widened to ints.
     */
    private static byte[] frame(int op, int first, byte[] chunk) {
        return CommandBuilder.buildFrame(op, first, ByteUtils.toIntArray(chunk));
    }
}
