/*
 * Feeds LegacyProtocol raw FC22 frames through a DeviceCallback and a BleTransport that record
 * every event and every byte written. It then checks the decoded weight, clock and reply-code
 * events, the acknowledgements and the outgoing clock sync. The second test sends the same weight
 * frame from a GattPeripheral at the scale's address through ScaleManager, and checks that the
 * DataSink receives the address and the weight.
 */
package app.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.device.callback.DataSink;
import app.device.protocol.LegacyProtocol;
import app.device.protocol.data.BodyRecord;
import app.device.protocol.data.HistoryRecord;
import app.scale.ScaleManager;
import app.protocol.callback.DeviceCallback;
import device.callback.BleTransport;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fitway.stub.GattPeripheral;

/**
 * An older scale's frames become weight, clock and reply-code events; each frame is answered; a
 * weight reaches the caller of ScaleManager.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScaleProtocolTest {

    @Test
    public void decodesScaleFramesAndAnswersThem() {
        List<Object[]> events = new ArrayList<>();
        List<byte[]> written = new ArrayList<>();
        LegacyProtocol scale = new LegacyProtocol(new DeviceCallback() {
            @Override public void onEvent(String mac, int code, int kind, Object extra) { events.add(new Object[]{code, kind, extra}); }
            @Override public void onFileBytes(byte[] b, UUID id, String mac) { }
        }, new BleTransport() {
            @Override public void onCharacteristic(byte[] data, UUID uuid, String value) { }
            @Override public boolean writeData(byte[] data, String key) { written.add(data); return true; }
        });
        scale.start();
        UUID fc = UUID.fromString("0000fc22-0000-1000-8000-00805f9b34fb");

        // Stable weight 70.0 kg (0x02BC tenths), then the same command one byte short: no weight.
        scale.onCharacteristic(new byte[]{(byte) 0xfd, 0x06, 0x02, 0x02, (byte) 0xbc, 0x00}, fc, "S1");
        // This frame is one byte short of the length 6 in byte 1; it still yields an event, but
        // with weight 0.
        scale.onCharacteristic(new byte[]{(byte) 0xfd, 0x06, 0x02, 0x02, (byte) 0xbc}, fc, "S1");
        // Device clock 86400 s, and a reply code 3.
        scale.onCharacteristic(new byte[]{(byte) 0xfd, 0x08, 0x06, 0x00, 0x01, 0x51, (byte) 0x80, 0x00}, fc, "S1");
        // Reply-code frames are reported with code 1003 and are not acknowledged.
        scale.onCharacteristic(new byte[]{(byte) 0xfd, 0x05, 0x64, 0x03, 0x00}, fc, "S1");

        // Four events: one for each frame, including the short weight frame.
        assertEquals(4, events.size());
        assertEquals(1002, events.get(0)[0]);
        // 0x02BC is 700 tenths of a kilogram, which is 70.0 kg.
        assertEquals(70.0f, (Float) events.get(0)[2], 0.001f);
        assertEquals(0f, (Float) events.get(1)[2], 0f);
        // 0x00015180 read high byte first is 86400.
        assertEquals(86400, events.get(2)[2]);
        assertEquals(1003, events.get(3)[0]);
        assertEquals(3, events.get(3)[2]);
        // Weight and clock frames are acknowledged with FE 05 64 <command> <checksum>.
        assertEquals(3, written.size());
        // Three acknowledgements: two weight frames and the clock frame. The checksum is the low
        // byte of the sum, FE+05+64+02 = 254+5+100+2 = 361 = 0x169, giving 0x69.
        assertArrayEquals(new byte[]{(byte) 0xfe, 0x05, 0x64, 0x02, 0x69}, written.get(0));

        // The app's clock sync goes out as FE 08 01 <seconds, high byte first> <checksum>.
        scale.dispatch(1001, 1, 86400L);
        // Checksum: 254+8+1+0+1+81+128 = 473 = 0x1D9, whose low byte is 0xD9.
        assertArrayEquals(new byte[]{(byte) 0xfe, 0x08, 0x01, 0x00, 0x01, 0x51, (byte) 0x80, (byte) 0xd9}, written.get(3));
    }

    @Test
    public void weightReachesTheCallerThroughScaleManager() {
        // Bluetooth is switched on and the application bound before ScaleManager.getInstance() is
        // first used.
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        ScaleManager manager = ScaleManager.getInstance();
        List<String> weights = new ArrayList<>();
        manager.setScaleDataCallback(new DataSink() {
            @Override public void putNumber(String address, double weight) { weights.add(address + " " + weight); }
            @Override public void putFatInfo(String address, BodyRecord fatInfo) { }
            @Override public void putHistory(String address, HistoryRecord historyDatas) { }
        });
        // An older scale on the FC00 service (scan mode 2).
        manager.setScanDuration(2);
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.Scale);
        device.setAddress("AA:BB:CC:00:00:71");
        assertTrue(manager.connectDevice(device));
        // The peripheral offers the FC00 service with fc20, fc21 and fc22, matching scan mode 2;
        // accept() completes the pending connection.
        GattPeripheral scale = GattPeripheral.at("AA:BB:CC:00:00:71").offer("fc00", "fc20", "fc21", "fc22");
        scale.accept();

        // Stable weight 70.0 kg.
        scale.send("fc22", new byte[]{(byte) 0xfd, 0x06, 0x02, 0x02, (byte) 0xbc, 0x00});
        // Exactly one entry means the weight reached the sink once, as "address weight".
        assertEquals(List.of("AA:BB:CC:00:00:71 70.0"), weights);
    }
}
