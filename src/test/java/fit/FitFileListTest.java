package fit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.selrirel.fit.info.FileInfo;
import device.SessionFrames;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fit.listener.FitFileListener;
import fitway.stub.GattPeripheral;

/**
 * FIT files on a bike computer: the list the computer sends (group 7) reaches FitFileSync's listener,
 * and a file the app asks for is saved where it said.
 */
@RunWith(RobolectricTestRunner.class)
public class FitFileListTest {
    private static final String MAC = "AA:BB:CC:00:00:52";

    /**
     * The bike computer connects to FitFileSync, which tells {@code listener}. FitFileSync is a
     * singleton that outlives each test and its link keeps the first address it heard, so both
     * tests use the same address and their own frame numbers.
     */
    private static GattPeripheral connect(FitFileListener listener) {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        FitFileSync sync = FitFileSync.getInstance();
        sync.addListener(listener);
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.SelriRel);
        device.setAddress(MAC);
        assertTrue(sync.connectDevice(device));
        GattPeripheral bike = GattPeripheral.at(MAC).offer("fd00", "fd18", "fd19", "fd1a");
        SessionFrames.acknowledge(bike);
        bike.accept();
        return bike;
    }

    /** Lets the main looper and the parser thread run until {@code done} holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            GattPeripheral.idle(10);
        }
    }

    @Test
    public void receivesTheFileList() throws InterruptedException {
        List<String> files = new ArrayList<>();
        GattPeripheral bike = connect(new FitFileListener() {
            @Override public void onFileSaved(String name, String path) { }
            @Override public void onFileListReceived(List<FileInfo> list) {
                for (FileInfo f : list) files.add(f.toString());
            }
        });

        // Two files: name length, size in KB (4 bytes, high first), name; then the end record (255).
        byte[] list = {5, 0, 0, 0, 12, 'A', '.', 'F', 'I', 'T', 5, 0, 0, 1, 0, 'B', '.', 'F', 'I', 'T'};
        for (byte[] f : SessionFrames.of(1, 7, 1, list)) bike.send("fd19", f);
        bike.send("fd19", SessionFrames.of(2, 7, 255)[0]);
        // The joined list is parsed off the main thread.
        await(() -> !files.isEmpty());
        assertEquals(List.of("FileInfo{fileSizeInKBytes=12, fileName='A.FIT'}", "FileInfo{fileSizeInKBytes=256, fileName='B.FIT'}"), files);
    }

    @Test
    public void downloadsAFileToTheGivenPath() throws Exception {
        List<String> saved = new ArrayList<>();
        GattPeripheral bike = connect(new FitFileListener() {
            @Override public void onFileSaved(String name, String path) { saved.add(name + " " + path); }
            @Override public void onFileListReceived(List<FileInfo> list) { }
        });
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File file = new File(dir, "A.FIT");

        FitFileSync.getInstance().getFile(dir.getPath(), "A.FIT");
        GattPeripheral.idle(100);
        // The request (group 6, command 2) names the file.
        assertTrue(new String(bike.written.get(bike.written.size() - 1)).contains("A.FIT"));

        // The file in two records (length, bytes), each appended as it is parsed; then the end record.
        bike.send("fd19", SessionFrames.of(3, 7, 2, new byte[]{3, '.', 'F', 'I'})[0]);
        await(() -> file.length() == 3);
        bike.send("fd19", SessionFrames.of(4, 7, 2, new byte[]{2, 'T', 0})[0]);
        await(() -> file.length() == 5);
        bike.send("fd19", SessionFrames.of(5, 7, 255)[0]);
        await(() -> !saved.isEmpty());
        assertArrayEquals(new byte[]{'.', 'F', 'I', 'T', 0}, Files.readAllBytes(file.toPath()));
        assertEquals(List.of("A.FIT " + file.getAbsolutePath()), saved);
    }
}
