package device.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.hub.wifi.info.GetOrSetWifiStaInfo;
import app.hub.wifi.info.HubIpInfo;
import app.hub.wifi.info.LoginStatus;
import app.hub.wifi.info.ScannedWifiInfo;
import app.hub.wifi.info.WifiSocketInfo;
import app.hub.wifi.info.WifiStaInfo;
import app.hub.wifi.info.WifiStatus;
import app.hub.wifi.info.WifiWorkingMode;
import app.util.ByteUtils;
import device.SessionFrames;
import device.hub.listener.DeviceListener;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fitway.stub.GattPeripheral;

/**
 * Wi-Fi hub set-up through DeviceHub: the app asks the hub to scan, and the hub's answer, sent in
 * two packets, becomes one list of networks; entries that don't parse are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class HubWifiScanTest {
    private static final String MAC = "AA:BB:CC:00:00:41";

    private static void send(GattPeripheral hub, int seq, byte[] data) {
        for (byte[] f : SessionFrames.of(seq, 8, 9, data)) hub.send("fd19", f);
    }

    /** One packet of the scan answer: total packets - 1, this packet's index, module G2, text. */
    private static byte[] wifiPacket(int last, int index, String text) {
        byte[] t = text.getBytes();
        byte[] d = new byte[t.length + 3];
        d[0] = (byte) last;
        d[1] = (byte) index;
        System.arraycopy(t, 0, d, 3, t.length);
        return d;
    }

    @Test
    public void scansNetworksThroughTheHub() {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        DeviceHub hub = DeviceHub.getInstance();
        List<ScannedWifiInfo> networks = new ArrayList<>();
        hub.addListener(new DeviceListener() {
            @Override public void onStateChanged(boolean status, String mac) { }
            @Override public void onRecordReceived(LoginStatus record) { }
            @Override public void onStringReceived(String line) { }
            @Override public void onTextReceived(String line) { }
            @Override public void onInfoReceived(WifiStatus info) { }
            @Override public void onListReceived(List<ScannedWifiInfo> list) { networks.addAll(list); }
            @Override public void onIntReceived(int info) { }
            @Override public void onDeviceInfo(boolean iEnable, WifiSocketInfo info) { }
            @Override public void onSettingReceived(HubIpInfo info) { }
            @Override public void onBatchReceived(WifiStaInfo batch) { }
            @Override public void onPacketReceived(WifiWorkingMode packet) { }
            @Override public void onStatusText(String text) { }
        });
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.HubConfig);
        device.setAddress(MAC);
        assertTrue(hub.connectDevice(device));
        GattPeripheral peripheral = GattPeripheral.at(MAC).offer("fd00", "fd18", "fd19", "fd1a");
        SessionFrames.acknowledge(peripheral);
        peripheral.accept();
        assertTrue(hub.isHubChannelOpen());

        // Before the hub reports its transport version only Wi-Fi commands go out: the clock sync
        // is held back, the scan request is written.
        peripheral.written.clear();
        hub.syncTime();
        GattPeripheral.idle(100);
        assertEquals(0, peripheral.written.size());
        hub.sendMessage(7, 9, null);
        GattPeripheral.idle(100);
        // Group 7, command 9 (scan), on FD1A.
        assertEquals("ff000b000207100901002d", ByteUtils.bytesToHex(peripheral.written.get(0)));
        assertEquals("fd1a", peripheral.writtenTo.get(0));

        String head = "ch,ssid,bssid\nsec,rssi\n\n";
        send(peripheral, 1, wifiPacket(1, 0, head + "6,home,AA:BB:CC:DD:EE:01,WPA2PSK/AES,80\n"));
        send(peripheral, 2, wifiPacket(1, 1, "x,b,AA:BB:CC:DD:EE:02,WPA2PSK/AES,50\n"
                + "11,cafe,AA:BB:CC:DD:EE:03,WPAPSK/TKIP,45%\n"));
        // The entry whose channel is not a number is left out.
        assertEquals(2, networks.size());
        assertEquals("ScannedWifiInfo{signalChannel=6, SSID='home', BSSID='AA:BB:CC:DD:EE:01', authMode=AuthMode{val=4} WAP2PSK,"
                + " encryptionAlgorithm=EncryptionAlgorithm{val=5} AES, signalStrengthPercent=80}", networks.get(0).toString());
        assertTrue(networks.get(1).toString().contains("SSID='cafe'"));
        assertTrue(networks.get(1).toString().contains("TKIP, signalStrengthPercent=45"));

        // Once the hub has reported its transport version, the clock sync goes out (group 1, command 8).
        for (byte[] f : SessionFrames.of(3, 5, 1, (byte) 1)) peripheral.send("fd19", f);
        peripheral.written.clear();
        assertTrue(hub.syncTime());
        GattPeripheral.idle(100);
        assertEquals("011008", ByteUtils.bytesToHex(peripheral.written.get(0)).substring(10, 16));

        // Setting the hub's Wi-Fi station, in two frames on FD1A: group 7, command 4, set, 17 bytes,
        // direct; 4 bytes "home", WPA-PSK (3), AES (5); 8 bytes "password".
        peripheral.written.clear();
        hub.sendMessage(7, 4, new GetOrSetWifiStaInfo(GetOrSetWifiStaInfo.Operation.SetWifiStaInfoDirectly,
                new WifiStaInfo("home", "password", WifiStaInfo.AuthMode.WPAPSK, WifiStaInfo.EncryptionAlgorithm.AES)));
        GattPeripheral.idle(100);
        assertEquals("ff80140005" + "07100401110104686f6d65030508" + "83", ByteUtils.bytesToHex(peripheral.written.get(0)));
        assertEquals("ffc10c" + "70617373776f7264" + "3f", ByteUtils.bytesToHex(peripheral.written.get(1)));
    }
}
