package device.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.ByteUtils;
import app.wearable.sync.BraceletManager;
import device.SessionFrames;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fitway.stub.GattPeripheral;

/**
 * A band on the newer session protocol (scan mode 1): after its version report the app asks for
 * its features; until they arrive only those requests go out, and afterwards each reminder is sent
 * only if the band supports it.
 */
@RunWith(RobolectricTestRunner.class)
public class ModernBandProtocolTest {
    private static final String MAC = "AA:BB:CC:00:00:71";

    /** Group and command of each record in the frames the app wrote, acknowledgements left out. */
    private static List<String> sent(GattPeripheral band) {
        List<String> out = new ArrayList<>();
        for (byte[] w : band.written) {
            if ((w[1] & 0x20) != 0) continue;
            for (int i = 7; i < w.length - 1; i += 3 + w[i + 2]) out.add(ByteUtils.bytesToHex(new byte[]{w[5], w[i]}));
        }
        band.written.clear();
        return out;
    }

    @Test
    public void sendsOnlyWhatTheBandSupports() {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        BraceletManager manager = BraceletManager.getInstance();
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.Tracker);
        device.setAddress(MAC);
        assertTrue(manager.connectDevice(device));
        GattPeripheral band = GattPeripheral.at(MAC).offer("fd00", "fd18", "fd19", "fd1a");
        SessionFrames.acknowledge(band);
        band.accept();
        assertTrue(band.notifying("fd19"));

        // Version 2: the app asks for the features (group 3 command 1) and the last sync time (2).
        band.send("fd19", SessionFrames.of(1, 5, 1, (byte) 2)[0]);
        GattPeripheral.idle(500);
        assertEquals(List.of("0301", "0302"), sent(band));
        // Features not known yet: the clock and a call reminder are held back.
        manager.syncTime();
        manager.sendCall("Ann", 1);
        GattPeripheral.idle(500);
        assertEquals(List.of(), sent(band));

        // The band supports the telephone reminder only (bit 0), no message display.
        band.send("fd19", SessionFrames.of(2, 3, 1, (byte) 0, (byte) 0x01, (byte) 0)[0]);
        manager.syncTime();
        manager.sendCall("Ann", 1);
        manager.sendNotification(System.currentTimeMillis(), "12:00:00", "hello", 1, 5);
        GattPeripheral.idle(1000);
        assertEquals(List.of("0108", "0201"), sent(band));
    }
}
