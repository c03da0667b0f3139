package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.device.protocol.LegacyProtocol;
import app.device.protocol.data.MeasureEntry;
import app.protocol.callback.DeviceCallback;
import device.callback.BleTransport;

/**
 * An older scale's multi-part records: a stored measurement sent in two parts is joined before it
 * is decoded (a too-short one is dropped without spoiling the next), the user table is read whole,
 * and the app's user table goes out three users to a packet.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScaleRecordsTest {
    private static final UUID FC22 = UUID.fromString("0000fc22-0000-1000-8000-00805f9b34fb");
    /** Athlete 30 y, 175 cm, user 2: 70.0 kg, water 55, fat 20.5, bmi 22.9, bone 3.1, muscle 52.0, bmr 1650. */
    private static final int[] BODY = {1, 30, 175, 2, 0x02, 0xbc, 55, 0x00, 0xcd, 0x00, 0xe5, 0x00, 0x1f,
            0x02, 0x08, 0x06, 0x72, 0x00, 0x64, 0x00, 0x55};

    /** FD, length, command, part (high nibble: part number, low: parts in all), data, checksum. */
    private static byte[] frame(int command, int part, int... data) {
        byte[] f = new byte[data.length + 5];
        f[0] = (byte) 0xfd;
        f[1] = (byte) f.length;
        f[2] = (byte) command;
        f[3] = (byte) part;
        for (int i = 0; i < data.length; i++) f[4 + i] = (byte) data[i];
        return f;
    }

    @Test
    public void joinsRecordPartsAndReadsTheUserTable() {
        List<Object[]> events = new ArrayList<>();
        List<byte[]> written = new ArrayList<>();
        LegacyProtocol scale = new LegacyProtocol(new DeviceCallback() {
            @Override public void onEvent(String mac, int code, int kind, Object extra) { events.add(new Object[]{code, kind, extra}); }
            @Override public void onFileBytes(byte[] b, UUID id, String mac) { }
        }, new BleTransport() {
            @Override public void onCharacteristic(byte[] data, UUID uuid, String value) { }
            @Override public boolean writeData(byte[] data, String key) { written.add(data); return true; }
        });
        scale.start();

        // A one-part history record too short to hold a measurement: nothing is reported.
        scale.onCharacteristic(frame(7, 0x11, 0x65, 0x53, 0xf1, 0x00, 1, 2, 3), FC22, "S1");
        assertTrue(events.isEmpty());
        // Timestamp and measurement in two parts; only the last part is answered.
        int[] record = new int[25];
        record[0] = 0x65;
        record[1] = 0x53;
        record[2] = 0xf1;
        System.arraycopy(BODY, 0, record, 4, BODY.length);
        written.clear();
        scale.onCharacteristic(frame(7, 0x12, Arrays.copyOfRange(record, 0, 14)), FC22, "S1");
        scale.onCharacteristic(frame(7, 0x22, Arrays.copyOfRange(record, 14, 25)), FC22, "S1");
        assertEquals(1, written.size());
        assertEquals(1, events.size());
        assertEquals(7, events.get(0)[1]);
        String history = events.get(0)[2].toString();
        assertTrue(history, history.contains("id=2, height=175, age=30") && history.contains("weight=70.0"));
        assertTrue(history, history.contains("fat=20.5, water=55.0, bone=3.1, muscle=52.0, bmr=1650.0, bmi=22.9"));

        // An empty user table reports nothing and leaves nothing behind.
        scale.onCharacteristic(frame(5, 0x11, 0, 0, 0, 0), FC22, "S1");
        // The scale's table of three users fills its frame exactly; all three are read.
        scale.onCharacteristic(frame(5, 0x11, 1, 30, 175, 2, 2, 41, 160, 3, 1, 12, 150, 4), FC22, "S1");
        List<?> users = (List<?>) events.get(1)[2];
        assertEquals(3, users.size());
        assertEquals(4, ((MeasureEntry) users.get(2)).getId());

        // The app's users go out as FE 11 02 11, four bytes each (flag, age, height, id), zero-padded.
        MeasureEntry first = new MeasureEntry(175, 30, 1);
        first.setSportFlag(1);
        first.setId(2);
        MeasureEntry second = new MeasureEntry(160, 41, 0);
        second.setSportFlag(2);
        second.setId(3);
        written.clear();
        scale.dispatch(1001, 2, Arrays.asList(first, second));
        byte[] expected = {(byte) 0xfe, 17, 2, 17, 1, 30, (byte) 175, 2, 2, 41, (byte) 160, 3, 0, 0, 0, 0, 0};
        int sum = 0;
        for (int i = 0; i < 16; i++) sum += expected[i] & 0xff;
        expected[16] = (byte) sum;
        assertArrayEquals(expected, written.get(0));

        // A fat reply too short to decode is dropped without spoiling the next one.
        scale.onCharacteristic(frame(3, 0x11, 1, 2, 3), FC22, "S1");
        scale.onCharacteristic(frame(3, 0x11, BODY), FC22, "S1");
        String fat = events.get(events.size() - 1)[2].toString();
        assertTrue(fat, fat.contains("id=2, height=175, age=30") && fat.contains("fat=20.5"));
    }
}
