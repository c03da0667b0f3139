package fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.selrirel.fit.info.FileInfo;
import device.SessionFrames;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fit.listener.FitFileListener;
import fitway.stub.GattPeripheral;

/** FIT files on a bike computer: the list the computer sends (group 7) reaches FitFileSync's listener. */
@RunWith(RobolectricTestRunner.class)
public class FitFileListTest {
    private static final String MAC = "AA:BB:CC:00:00:52";

    @Test
    public void receivesTheFileList() throws InterruptedException {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        FitFileSync sync = FitFileSync.getInstance();
        List<String> files = new ArrayList<>();
        sync.addListener(new FitFileListener() {
            @Override public void onFileSaved(String name, String path) { }
            @Override public void onFileListReceived(List<FileInfo> list) {
                for (FileInfo f : list) files.add(f.toString());
            }
        });
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.SelriRel);
        device.setAddress(MAC);
        assertTrue(sync.connectDevice(device));
        GattPeripheral bike = GattPeripheral.at(MAC).offer("fd00", "fd18", "fd19", "fd1a");
        SessionFrames.acknowledge(bike);
        bike.accept();

        // Two files: name length, size in KB (4 bytes, high first), name; then the end record (255).
        byte[] list = {5, 0, 0, 0, 12, 'A', '.', 'F', 'I', 'T', 5, 0, 0, 1, 0, 'B', '.', 'F', 'I', 'T'};
        for (byte[] f : SessionFrames.of(1, 7, 1, list)) bike.send("fd19", f);
        bike.send("fd19", SessionFrames.of(2, 7, 255)[0]);
        // The joined list is parsed off the main thread.
        for (int i = 0; i < 100 && files.isEmpty(); i++) {
            Thread.sleep(20);
            GattPeripheral.idle(10);
        }
        assertEquals(List.of("FileInfo{fileSizeInKBytes=12, fileName='A.FIT'}", "FileInfo{fileSizeInKBytes=256, fileName='B.FIT'}"), files);
    }
}
