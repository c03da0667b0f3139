package app.hub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.model.EncodeDataType;
import app.device.transfer.ContainerManager;
import app.hub.decode.DataEncoder;
import app.hub.decode.HubPacketDecoder;
import app.hub.wifi.info.WifiStaInfo;

/** Hub Wi-Fi setup: the login request the app writes, and the station settings the hub reports. */
@RunWith(RobolectricTestRunner.class)
public class HubWifiSetupTest {

    @Test
    public void writesLoginAndReadsStationInfo() {
        DataEncoder encoder = new DataEncoder();
        List<EncodeDataType> login = encoder.encodeRequest(1, "hub-pass1");
        byte[] frame = login.get(0).getBytes();
        // Group 7, flag 0x10, command 1, set, payload length 9, then the password.
        assertArrayEquals(new byte[]{7, 16, 1, 1, 9}, Arrays.copyOf(frame, 5));
        assertEquals("hub-pass1", new String(frame, 5, 9));
        // A password outside 6..20 bytes is not sent at all.
        assertTrue(encoder.encodeRequest(1, "short").isEmpty());

        List<Object> reported = new ArrayList<>();
        HubPacketDecoder decoder = new HubPacketDecoder();
        decoder.setCallback(new ContainerManager.ContainerListener() {
            @Override public void onDataComplete(String mac) { }
            @Override public void onSuccess(String mac, int type, int cmd, Object value) { reported.add(value); }
            @Override public void onFailure(String mac, int type, int cmd, Object value) { }
        });
        // Command 4: SSID "home", WPA-PSK, AES, password "password".
        int[] data = {4, 0, 0, 4, 'h', 'o', 'm', 'e', 3, 5, 8, 'p', 'a', 's', 's', 'w', 'o', 'r', 'd'};
        decoder.decodePublicHubData("H1", 8, data, 0, 16);
        // An SSID longer than 32 bytes is dropped.
        int[] bad = data.clone();
        bad[3] = 40;
        decoder.decodePublicHubData("H1", 8, bad, 0, 16);
        // A login-status reply with no payload, ending right after its header: nothing reported.
        decoder.decodePublicHubData("H1", 8, new int[]{1, 0, 0}, 0, 0);

        assertEquals(1, reported.size());
        WifiStaInfo station = (WifiStaInfo) reported.get(0);
        assertEquals("home", station.getSsid());
        assertEquals("password", station.getPwd());
        assertEquals(WifiStaInfo.AuthMode.WPAPSK, station.getAuthMode());
        assertEquals(WifiStaInfo.EncryptionAlgorithm.AES, station.getEncryptionAlgorithm());
    }
}
