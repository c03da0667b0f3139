/*
 * Runs a boxing sensor through BoxingDataManager over a simulated GATT peripheral. The test
 * connects, lets the peripheral offer its services, answers the session setup and accepts the
 * link, then pushes frames on fd19. A real-time punch must reach the data listener right after it
 * is sent. Stored punches must reach the history listener only after the end record, preceded by a
 * status report.
 */
package boxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.boxing.fist.RealTimeFistInfo;
import app.boxing.fist.FistInfoBase;
import boxing.listener.DataListener;
import boxing.listener.HistoryListener;
import device.SessionFrames;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fitway.stub.GattPeripheral;

/** Boxing sensor through BoxingDataManager: connect, and a punch the sensor notifies reaches the listener. */
@RunWith(RobolectricTestRunner.class)
public class BoxingSensorTest {
    private static final String MAC = "AA:BB:CC:00:00:91";

    @Test
    public void punchReachesTheListener() throws InterruptedException {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        BoxingDataManager boxing = BoxingDataManager.getInstance();
        List<RealTimeFistInfo> punches = new ArrayList<>();
        boxing.addDataListener(new DataListener() {
            @Override public void onStatus(String mac, int status) { }
            @Override public void onRealTimeInfo(String mac, RealTimeFistInfo info) { punches.add(info); }
        });
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.Boxing);
        device.setAddress(MAC);
        assertTrue(boxing.connectDevice(device));
        // The peripheral offers fd00 and fd18 to fd1a. SessionFrames answers the app's session
        // setup before the link is accepted, after which fd19 must be notifying.
        GattPeripheral sensor = GattPeripheral.at(MAC).offer("fd00", "fd18", "fd19", "fd1a");
        SessionFrames.acknowledge(sensor);
        sensor.accept();
        assertTrue(sensor.notifying("fd19"));

        // Group 1, command 3: punch 5, a straight punch, out 100 ms, in 120 ms, speed 11.04,
        // distance 0.872, power 1.0.
        for (byte[] f : SessionFrames.of(7, 1, 3, (byte) 0x00, (byte) 0x05, (byte) 0x01, (byte) 0x00, (byte) 0x64,
                (byte) 0x00, (byte) 0x78, (byte) 0x04, (byte) 0x50, (byte) 0x00, (byte) 0x03, (byte) 0x68, (byte) 0x00, (byte) 0x03,
                (byte) 0xe8)) {
            // SessionFrames.of may split one record over several frames, so all of them are sent
            // in order.
            sensor.send("fd19", f);
        }
        // This is checked with no idling or waiting: the real-time punch is delivered during send.
        assertEquals(1, punches.size());
        assertEquals("RealTimeFistInfo{fistNum=5} FistInfoBase{fistType=Punch, fistOutTime=100, fistInTime=120,"
                + " fistPower=1.0, fistSpeed=11.04, fistDistance=0.872, utc=null}", punches.get(0).toString());

        // Stored punches (group 4, command 11): one record of 19 values, the punch then its time
        // (seconds, milliseconds); the end record (255) hands the whole list on.
        List<String> history = new ArrayList<>();
        boxing.addHistoryListener(new HistoryListener() {
            @Override public void onStatus(String mac, int status) { history.add("status " + status); }
            @Override public void onHistory(String mac, List<FistInfoBase> list) { history.add(list.toString()); }
        });
        // After the record count: type 2, out 0x0050 = 80, in 0x0060 = 96, speed 0x03e8 = 1000
        // (10.0), distance 0x0001f4 = 500 (0.5), power 0x0007d0 = 2000 (2.0), then six time bytes.
        for (byte[] f : SessionFrames.of(8, 4, 11, (byte) 1, (byte) 0x02, (byte) 0x00, (byte) 0x50, (byte) 0x00, (byte) 0x60,
                (byte) 0x03, (byte) 0xe8, (byte) 0x00, (byte) 0x01, (byte) 0xf4, (byte) 0x00, (byte) 0x07, (byte) 0xd0,
                (byte) 0x65, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00)) {
            sensor.send("fd19", f);
        }
        // The end record has command 255 and no values; the collected list is handed on only after
        // it.
        sensor.send("fd19", SessionFrames.of(9, 4, 255)[0]);
        // History may be delivered later than the send, so the loop alternates sleeping and idling
        // for up to about three seconds, until both the status and the list are in.
        for (int i = 0; i < 100 && history.size() < 2; i++) {
            Thread.sleep(20);
            GattPeripheral.idle(10);
        }
        // Status 9 must come before the list. The utc value is not matched, only its label.
        assertEquals("status 9", history.get(0));
        assertTrue(history.get(1), history.get(1).contains(
                "fistType=Hook, fistOutTime=80, fistInTime=96, fistPower=2.0, fistSpeed=10.0, fistDistance=0.5, utc="));
    }
}
