package fit.ble.band;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.device.model.RtHeartRate;
import app.util.ByteUtils;
import device.SessionFrames;
import device.callback.BleDeviceStateCallback;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.band.listener.DataListener;
import fit.ble.band.listener.HistoryListener;
import fit.ble.band.model.StepHistoryData;
import fit.ble.band.model.StepFrequency;
import fit.ble.sdk.AppContext;
import fitway.stub.GattPeripheral;

/**
 * Arm band through the band manager: connect, heart rate on 2A37, the session handshake on
 * FD19/FD1A (version, then the app asks for the band's features and last sync time).
 */
@RunWith(RobolectricTestRunner.class)
public class ArmBandTest {
    private static final String MAC = "AA:BB:CC:00:00:31";

    @Test
    public void heartRateAndSessionHandshake() throws InterruptedException {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        BandManager band = BandManager.getInstance();
        List<Integer> rates = new ArrayList<>();
        band.addDataListener(new DataListener() {
            @Override public void onStatus(int status) { }
            @Override public void onHeartRate(RtHeartRate heart) { rates.add(heart.getHeartRate()); }
            @Override public void onStepFrequency(StepFrequency f) { }
        });
        List<Boolean> syncNeeded = new ArrayList<>();
        band.registerDeviceStateCallback(new BleDeviceStateCallback() {
            @Override public void onStatusChanged(String address, int status) { }
            @Override public void onFlagChanged(String address, boolean flag) { syncNeeded.add(flag); }
        });
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.ArmBand);
        device.setAddress(MAC);
        assertTrue(band.connectDevice(device));
        GattPeripheral peripheral = GattPeripheral.at(MAC).offer("180d", "2a37").offer("fd00", "fd18", "fd19", "fd1a");
        peripheral.accept();
        assertTrue(peripheral.notifying("2a37"));
        assertTrue(peripheral.notifying("fd19"));
        assertEquals(5, band.getBleState());

        peripheral.send("2a37", (byte) 0x00, (byte) 72);
        assertEquals(List.of(72), rates);

        // The band reports its transport version: the app acknowledges the frame and asks, in one
        // frame on FD1A, for the band's features (group 3 command 1) and last sync time (command 2).
        peripheral.written.clear();
        peripheral.send("fd19", SessionFrames.of(1, 5, 1, (byte) 3)[0]);
        assertEquals("ff2006000126", ByteUtils.bytesToHex(peripheral.written.get(0)));
        assertEquals("ff000e0002031001020002020029", ByteUtils.bytesToHex(peripheral.written.get(1)));
        assertEquals(List.of("fd1a", "fd1a"), peripheral.writtenTo);

        // The band answers its last sync time: the app marks a sync as needed, but holds the
        // real-time switch and the clock back until the band has reported its features.
        peripheral.written.clear();
        peripheral.send("fd19", SessionFrames.of(2, 3, 2, (byte) 0x12, (byte) 0x34, (byte) 0x56, (byte) 0x78)[0]);
        assertEquals(1, peripheral.written.size());
        assertEquals("ff2006000227", ByteUtils.bytesToHex(peripheral.written.get(0)));
        assertTrue(syncNeeded.get(syncNeeded.size() - 1));

        // The band reports its features (heart-rate history kept) and then three stored heart
        // rates, 10 minutes apart, and the end of its history.
        List<String> history = new ArrayList<>();
        band.addHistoryListener(new HistoryListener() {
            @Override public void onStatus(int status) { history.add("status " + status); }
            @Override public void onHistory(StepHistoryData data) { history.add(data.toString().replace("\n", "")); }
        });
        peripheral.send("fd19", SessionFrames.of(3, 3, 1, (byte) 0, (byte) 0, (byte) 0x02)[0]);
        peripheral.send("fd19", SessionFrames.of(4, 4, 2, (byte) 3, (byte) 0x65, (byte) 0, (byte) 0, (byte) 0,
                (byte) 70, (byte) 72, (byte) 75)[0]);
        peripheral.send("fd19", SessionFrames.of(5, 4, 255)[0]);
        for (int i = 0; i < 100 && history.size() < 2; i++) {
            Thread.sleep(20);
            GattPeripheral.idle(10);
        }
        assertEquals("status 9", history.get(0));
        assertTrue(history.get(1), history.get(1).startsWith("NrtDataTypeModel pureStepHistoryDataList.size:0, listHeartRateData.size:3"));
        assertTrue(history.get(1), history.get(1).contains("heartRate=75"));
    }
}
