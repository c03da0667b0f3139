package device.oldprotocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util.ByteUtils;
import app.wearable.sync.BraceletManager;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fitway.stub.GattPeripheral;
import health.callback.StatusListener;
import health.callback.SyncListener;
import health.model.DeviceInfo;
import health.model.HistoryData;
import health.model.RealtimeData;

/**
 * History sync with an old-protocol band (scan mode 2, FC00 service): the app answers the band's
 * user-info and clock requests on FC21, acknowledges the end packet and hands the steps it
 * buffered to the sync listener.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBandHistoryTest {
    private static final String MAC = "AA:BB:CC:00:00:61";

    private static byte[] withSum(int... b) {
        byte[] f = new byte[b.length + 1];
        int sum = 0;
        for (int i = 0; i < b.length; i++) {
            f[i] = (byte) b[i];
            sum += b[i] & 0xff;
        }
        f[b.length] = (byte) sum;
        return f;
    }

    @Test
    public void syncsStepHistoryFromOldBand() {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        BraceletManager band = BraceletManager.getInstance();
        band.setScanDuration(2);
        DeviceInfo user = new DeviceInfo();
        user.setWeight(70);
        user.setAge(30);
        user.setHeight(180);
        user.setGender(1);
        user.setStepGoal(8000);
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.Tracker);
        device.setAddress(MAC);
        assertTrue(band.sendCommand(device, user));
        GattPeripheral peripheral = GattPeripheral.at(MAC).offer("fc00", "fc20", "fc21", "fc22").offer("fd00", "fd18");
        peripheral.accept();
        assertTrue(peripheral.notifying("fc22"));

        List<Integer> states = new ArrayList<>();
        List<HistoryData> history = new ArrayList<>();
        assertEquals(8, band.startSync(new SyncListener() {
            @Override public void onStatus(int status) { states.add(status); }
            @Override public void onHistory(HistoryData data) { history.add(data); }
        }));
        // The history channel is opened for the sync.
        assertTrue(peripheral.notifying("fc20"));

        // The band asks for the user's data: weight 70, age 30, height 180, stride 25, male, goal 8000.
        peripheral.send("fc20", (byte) 0x01, (byte) 0x00);
        assertEquals("e1000046" + "1eb41901" + "001f40" + "72", ByteUtils.bytesToHex(peripheral.written.get(0)));
        assertEquals("fc21", peripheral.writtenTo.get(0));
        // The band asks for the clock: E2 01, four bytes of local seconds, sum.
        peripheral.send("fc20", (byte) 0x02, (byte) 0x00);
        byte[] clock = peripheral.written.get(1);
        assertEquals("e201", ByteUtils.bytesToHex(clock).substring(0, 4));
        int sum = 0;
        for (int i = 0; i < 6; i++) sum += clock[i] & 0xff;
        assertEquals((byte) sum, clock[6]);

        // Two minutes of steps (10 steps 2 kcal, then 20 steps 3 kcal) from 2024-01-02 08:00 local.
        Calendar at = Calendar.getInstance();
        at.clear();
        at.set(2024, Calendar.JANUARY, 2, 8, 0, 0);
        long local = at.getTimeInMillis() / 1000 + at.get(Calendar.ZONE_OFFSET) / 1000;
        peripheral.send("fc20", withSum(0x04, 0x01, (int) (local >> 24), (int) (local >> 16), (int) (local >> 8), (int) local,
                10, 2, 20, 3));
        // The end packet (index 3) is acknowledged and the buffered steps are parsed.
        peripheral.send("fc20", withSum(0x36, 0x00));
        assertEquals("e00300e3", ByteUtils.bytesToHex(peripheral.written.get(peripheral.written.size() - 1)));

        assertEquals(1, history.size());
        String steps = history.get(0).toString();
        assertTrue(steps, steps.contains("liststep.size:2"));
        assertTrue(steps, steps.contains("StepData{steptime='2024-01-02 08:01:00', stepdata=20, caloriedata=3, marktime='2024-01-02'"));
        assertEquals(9, (int) states.get(states.size() - 1));

        // A live total from the band: 1000 steps, 300 tenths of kcal; the distance comes from the
        // steps and the user's height (1000 x 180 cm x 0.414 = 0.75 km).
        List<RealtimeData> live = new ArrayList<>();
        band.addStatusListener(new StatusListener() {
            @Override public void onStepChanged(int step) { }
            @Override public void onRealTimeData(RealtimeData data) { live.add(data); }
        });
        peripheral.send("fc22", (byte) 0xd1, (byte) 0x0c, (byte) 0x00, (byte) 0x03, (byte) 0xe8, (byte) 0, (byte) 0, (byte) 0,
                (byte) 0x00, (byte) 0x01, (byte) 0x2c);
        assertEquals(1, live.size());
        assertEquals("RealTimeDataModle{step=1000, calorie=30.0, mileage=0.75}", live.get(0).toString());
        // A 0xd1 packet of another kind is not read as a live total.
        peripheral.send("fc22", (byte) 0xd1, (byte) 0x05, (byte) 0x00, (byte) 0x07, (byte) 0xd0, (byte) 0, (byte) 0, (byte) 0,
                (byte) 0x00, (byte) 0x02, (byte) 0x58);
        assertEquals(1, live.size());

        // An app message (the old band has no command for one, so nothing goes out), an incoming
        // call, and the call answered: the old band's fixed commands on FD18.
        peripheral.written.clear();
        peripheral.writtenTo.clear();
        band.sendNotification(System.currentTimeMillis(), "08:30:00", "Class at 9", 1, 1);
        band.sendCall("Ann", 1);
        band.sendCall("Ann", 0);
        assertEquals(List.of("fd18", "fd18"), peripheral.writtenTo);
        assertEquals("a3080202010000b0", ByteUtils.bytesToHex(peripheral.written.get(0)));
        assertEquals("a3080204040000b5", ByteUtils.bytesToHex(peripheral.written.get(1)));
    }
}
