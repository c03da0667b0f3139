package app.cadence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.cadence.entity.CadenceRecord;
import app.cadence.parse.CadenceDataHandler;
import app.protocol.callback.DeviceCallback;

/** A cadence sensor's CSC values become wheel and crank revolutions per interval. */
@RunWith(RobolectricTestRunner.class)
public class CadenceDataHandlerTest {
    private static final UUID CSC_MEASUREMENT = UUID.fromString("00002a5b-0000-1000-8000-00805f9b34fb");

    @Test
    public void turnsCscValuesIntoSpeedAndCadence() {
        List<CadenceRecord> records = new ArrayList<>();
        CadenceDataHandler handler = new CadenceDataHandler();
        handler.setStateListener(new DeviceCallback() {
            @Override public void onEvent(String mac, int eventCode, int success, Object extra) {
                if (eventCode == 4002) records.add((CadenceRecord) extra);
            }
            @Override public void onFileBytes(byte[] fileNameBytes, UUID fileId, String deviceMac) { }
        });
        handler.start();
        // Wheel 100 revs at 1024 ticks, crank 10 revs at 65000 ticks (baseline only).
        handler.onCharacteristic(new byte[]{3, 100, 0, 0, 0, 0x00, 0x04, 10, 0, (byte) 0xe8, (byte) 0xfd}, CSC_MEASUREMENT, "C1");
        // Wheel 104 revs at 2048 ticks, crank 12 revs at 500 ticks: the crank time wrapped at 65536.
        handler.onCharacteristic(new byte[]{3, 104, 0, 0, 0, 0x00, 0x08, 12, 0, (byte) 0xf4, 0x01}, CSC_MEASUREMENT, "C1");
        // Crank-only frame whose count went backwards: zero revolutions, not negative.
        handler.onCharacteristic(new byte[]{2, 5, 0, 0x00, 0x08}, CSC_MEASUREMENT, "C1");
        // Too short for its layout: no delta, the baseline stays.
        handler.onCharacteristic(new byte[]{1, 1, 2}, CSC_MEASUREMENT, "C1");

        assertEquals(4, records.size());
        assertNull(records.get(0).sport);
        assertEquals("CadenceSportEntity{cadenceClyNumber=2, cadenceTime=1036, cadenceRate=1.0117188,"
                + " wheelClyNumber=4, wheelTime=1024, wheelRate=1.0}", records.get(1).sport.toString());
        assertEquals(0, records.get(2).sport.toString().indexOf("CadenceSportEntity{cadenceClyNumber=0,"));
        assertNull(records.get(3).sport);
        assertEquals(5, records.get(3).primitive.getTaNum());
    }
}
