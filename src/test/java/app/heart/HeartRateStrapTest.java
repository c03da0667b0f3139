/*
 * Feeds HeartRateDataHandler a live measurement on 2A37 and a history download on FA20. Its
 * callbacks record the events, the bytes written and each channel open or close request. The
 * default time zone is UTC during each test and restored afterwards, so decoded history times
 * compare to fixed numbers.
 */
package app.heart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import app.ble.gatt.DeviceUuid;
import app.device.model.RtHeartRate;
import app.heart.parse.HeartRateDataHandler;
import app.protocol.callback.DeviceCallback;
import device.callback.BleTransport;
import device.callback.ConnectionInfo;

/** A heart-rate strap's live values and its stored history, as the strap sends them. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateStrapTest {
    private static final UUID LIVE = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID HISTORY = UUID.fromString("0000fa20-0000-1000-8000-00805f9b34fb");
    private TimeZone zone;

    @Before
    public void utc() {
        // The previous zone is saved here so restore() can put it back.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        // Restoring the zone keeps later tests in the same JVM from running under UTC.
        TimeZone.setDefault(zone);
    }

    @Test
    public void liveValuesAndHistoryDownload() {
        List<Object[]> events = new ArrayList<>();
        List<byte[]> written = new ArrayList<>();
        List<Boolean> channel = new ArrayList<>();
        HeartRateDataHandler strap = new HeartRateDataHandler();
        strap.setStateListener(new DeviceCallback() {
            @Override public void onEvent(String mac, int code, int kind, Object extra) { events.add(new Object[]{code, kind, extra}); }
            @Override public void onFileBytes(byte[] b, UUID id, String mac) { }
        });
        strap.setDataCallback(new BleTransport() {
            @Override public void onCharacteristic(byte[] data, UUID uuid, String value) { }
            @Override public boolean writeData(byte[] data, String key) { written.add(data); return true; }
        });
        strap.setConnection(new ConnectionInfo() {
            @Override public int openChannel(DeviceUuid uuid, boolean flag) { channel.add(flag); return 0; }
            @Override public boolean disconnect(boolean reconnect) { return true; }
            @Override public String getMacAddress() { return "H1"; }
        });

        // In the Heart Rate Measurement format, flags 0x00 mean an 8-bit value, so the second
        // byte, 72, is the rate.
        strap.onCharacteristic(new byte[]{0x00, 72}, LIVE, "H1");

        // History: a line starting at device time 86400 with two values, closed, then the end frame.
        strap.onCharacteristic(new byte[]{0x18, 0x01, 0x00, 0x01, 0x51, (byte) 0x80, 0x48, 0x4a, 0x00}, HISTORY, "H1");
        strap.onCharacteristic(new byte[]{0x28, 0x05, 0x00}, HISTORY, "H1");
        strap.onCharacteristic(new byte[]{0x36, 0x00, 0x00}, HISTORY, "H1");

        // Only two events: the live value, and the history delivered once as a whole list after
        // the end frame.
        assertEquals(2, events.size());
        assertEquals(2002, events.get(0)[0]);
        assertEquals(1, events.get(0)[1]);
        // The live value comes as code 2002, kind 1.
        assertEquals(72, ((RtHeartRate) events.get(0)[2]).getHeartRate());

        assertEquals(2, events.get(1)[1]);
        @SuppressWarnings("unchecked") List<RtHeartRate> history = (List<RtHeartRate>) events.get(1)[2];
        assertEquals(2, history.size());
        assertEquals(72, history.get(0).getHeartRate());
        assertEquals(74, history.get(1).getHeartRate());
        // 00 01 51 80 in the first frame is 86400, and under UTC the second value carries that
        // same start time.
        assertEquals(86400L, history.get(1).getUtc());
        // Each closed line and the end are acknowledged, then the history channel is closed.
        assertEquals(2, written.size());
        // The acknowledgement's last byte is the sum of the others: E0+02+00 = E2.
        assertArrayEquals(new byte[]{(byte) 0xe0, 0x02, 0x00, (byte) 0xe2}, written.get(0));
        assertEquals(1, channel.size());
        // One channel request, with flag false, closes the history channel after the download.
        assertFalse(channel.get(0));
    }
}
