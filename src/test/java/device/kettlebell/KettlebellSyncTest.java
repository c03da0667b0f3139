package device.kettlebell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.history.callback.HistoryListener;
import app.history.model.HistoryEntity;
import app.util.ByteUtils;
import device.SessionFrames;
import device.callback.BleDeviceStateCallback;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fitway.stub.GattPeripheral;

/**
 * Kettlebell through KettlebellHandler: once the bell has reported its version and features, its
 * last sync time makes the app switch real-time upload on and push its clock.
 */
@RunWith(RobolectricTestRunner.class)
public class KettlebellSyncTest {
    private static final String MAC = "AA:BB:CC:00:00:81";

    private static List<String> sent(GattPeripheral bell) {
        List<String> out = new ArrayList<>();
        for (byte[] w : bell.written) {
            if ((w[1] & 0x20) != 0) continue;
            for (int i = 7; i < w.length - 1; i += 3 + w[i + 2]) out.add(ByteUtils.bytesToHex(new byte[]{w[5], w[i]}));
        }
        bell.written.clear();
        return out;
    }

    @Test
    public void syncsClockWithTheKettlebell() throws InterruptedException {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        KettlebellHandler bell = KettlebellHandler.create();
        List<Boolean> flags = new ArrayList<>();
        bell.registerDeviceStateCallback(new BleDeviceStateCallback() {
            @Override public void onStatusChanged(String address, int status) { }
            @Override public void onFlagChanged(String address, boolean flag) { flags.add(flag); }
        });
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.KettleBell);
        device.setAddress(MAC);
        assertTrue(bell.connectDevice(device));
        GattPeripheral peripheral = GattPeripheral.at(MAC).offer("180d", "2a37").offer("fd00", "fd18", "fd19", "fd1a");
        SessionFrames.acknowledge(peripheral);
        peripheral.accept();
        assertTrue(peripheral.notifying("2a37"));
        assertTrue(peripheral.notifying("fd19"));

        byte[] lastSync = {0x12, 0x34, 0x56, 0x78};
        // Before the features are known the answer to the last sync time is held back.
        peripheral.send("fd19", SessionFrames.of(1, 3, 2, lastSync)[0]);
        GattPeripheral.idle(500);
        assertEquals(List.of(), sent(peripheral));

        peripheral.send("fd19", SessionFrames.of(2, 5, 1, (byte) 2)[0]);
        GattPeripheral.idle(500);
        assertEquals(List.of("0301", "0302"), sent(peripheral));
        peripheral.send("fd19", SessionFrames.of(3, 3, 1, (byte) 0, (byte) 0xff, (byte) 0x3f)[0]);
        peripheral.send("fd19", SessionFrames.of(4, 3, 2, lastSync)[0]);
        GattPeripheral.idle(500);
        assertEquals(List.of("0104", "0108"), sent(peripheral));
        assertTrue(flags.get(flags.size() - 1));

        // The bell's workout history (group 4, command 10): 16 kg, user 1, 20 swings, start and end
        // (local seconds), then one exercise type with its duration (900 s); then the end record.
        List<String> history = new ArrayList<>();
        bell.addHistoryListener(new HistoryListener() {
            @Override public void onDeviceValue(String mac, int value) { history.add("status " + value); }
            @Override public void onHistory(String mac, HistoryEntity entity) { history.add(entity.toString()); }
        });
        for (byte[] f : SessionFrames.of(5, 4, 10, (byte) 16, (byte) 1, (byte) 20, (byte) 0x65, (byte) 0, (byte) 0, (byte) 0,
                (byte) 0x65, (byte) 0, (byte) 0x07, (byte) 0x08, (byte) 1, (byte) 0x03, (byte) 0x84)) {
            peripheral.send("fd19", f);
        }
        peripheral.send("fd19", SessionFrames.of(6, 4, 255)[0]);
        for (int i = 0; i < 100 && history.size() < 2; i++) {
            Thread.sleep(20);
            GattPeripheral.idle(10);
        }
        assertEquals(2, history.size());
        assertEquals("status 9", history.get(0));
        String workout = history.get(1).replace("\n", " ");
        assertTrue(workout, workout.contains("weight=16 userNumber=1 sportCnt=20"));
        assertTrue(workout, workout.contains("sportType=AtlasSwing, sportDuration=900"));
    }
}
