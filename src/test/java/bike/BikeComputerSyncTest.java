package bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;
import device.SessionFrames;
import device.callback.BleDeviceStateCallback;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.FitFileSync;
import fit.ble.sdk.AppContext;
import fitway.stub.GattPeripheral;

/**
 * Bike computer through FitFileSync: on the device's last sync time the app switches uploading on
 * and pushes its clock; until the device has reported its transport version only the clock goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class BikeComputerSyncTest {
    private static final String MAC = "AA:BB:CC:00:00:51";

    /** Group and command of each record in the frames the app wrote, acknowledgements left out. */
    private static List<String> sent(GattPeripheral bike) {
        List<String> out = new ArrayList<>();
        for (byte[] w : bike.written) {
            if ((w[1] & 0x20) != 0) continue;
            for (int i = 7; i < w.length - 1; i += 3 + w[i + 2]) out.add(ByteUtils.bytesToHex(new byte[]{w[5], w[i]}));
        }
        bike.written.clear();
        return out;
    }

    @Test
    public void syncsClockWithTheBikeComputer() {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        FitFileSync sync = FitFileSync.getInstance();
        List<Boolean> flags = new ArrayList<>();
        sync.registerDeviceStateCallback(new BleDeviceStateCallback() {
            @Override public void onStatusChanged(String address, int status) { }
            @Override public void onFlagChanged(String address, boolean flag) { flags.add(flag); }
        });
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.SelriRel);
        device.setAddress(MAC);
        assertTrue(sync.connectDevice(device));
        GattPeripheral bike = GattPeripheral.at(MAC).offer("fd00", "fd18", "fd19", "fd1a");
        SessionFrames.acknowledge(bike);
        bike.accept();
        assertTrue(bike.notifying("fd19"));

        bike.written.clear();
        byte[] lastSync = {0x12, 0x34, 0x56, 0x78};
        bike.send("fd19", SessionFrames.of(1, 3, 2, lastSync)[0]);
        GattPeripheral.idle(500);
        // Group 1 command 8 (clock); the upload switch (command 4) waits for the version.
        assertEquals(List.of("0108"), sent(bike));
        assertTrue(flags.get(flags.size() - 1));

        // The version report makes the app push its clock again; after it, both go out in one frame.
        bike.send("fd19", SessionFrames.of(2, 5, 1, (byte) 2)[0]);
        GattPeripheral.idle(500);
        assertEquals(List.of("0108"), sent(bike));
        bike.send("fd19", SessionFrames.of(3, 3, 2, lastSync)[0]);
        GattPeripheral.idle(500);
        assertEquals(List.of("0104", "0108"), sent(bike));
    }
}
