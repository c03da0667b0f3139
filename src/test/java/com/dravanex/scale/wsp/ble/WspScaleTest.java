package com.dravanex.scale.wsp.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ble.data.user.UserEntry;
import app.scale.parcel.UserDefinedDeleteData;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WspWifiInfo;

import fitway.stub.WspScaleStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The WSP dual-mode scale over GATT: ScaleWspBleService's job has WspBleServiceManager connect; it
 * registers the member on the scale, writes the profile, and turns the scale's weight and
 * body-composition notifications into the measurement broadcasts; user deletion and the Wi-Fi
 * query go out as WspSendManager frames when the app sends its command broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class WspScaleTest {
    private static final String MAC = "C4:7F:51:00:00:01";
    private static final String P = "com.dravanex.scale.constant.";

    private Application app;
    private final List<Intent> received = new ArrayList<>();
    private WspScaleStandIn scale;
    private ScaleWspBleService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(ScaleWspBleService.class);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"BROADCAST_ON_SYNC_USER_INFO_COMPLETE", "BROADCAST_GET_REAL_TIME_WEIGHT",
                "BROADCAST_GET_REAL_TIME_DATA", "BROADCAST_GET_USER_REGISTER_DATA",
                "BROADCAST_GET_USER_DEFINED_DELETE_DATA", "WIFI_CONNECT_STATUS"}) {
            filter.addAction(P + action);
        }
        filter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        filter.addAction("com.dravanex.ble.BROADCAST_ERROR");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
    }

    @After
    public void tearDown() {
        service.handleWork(new Intent("ACTION_WSP_SCALE_BLE_DISCONNECT"));
    }

    private Intent last(String action) {
        Intent found = null;
        for (Intent i : received) if (i.getAction().endsWith("." + action)) found = i;
        return found;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The member (key 1234, not yet on the scale) starts connecting; returns the link the app opened. */
    private BluetoothGatt startConnect() {
        BleScale bleScale = new BleScale();
        bleScale.setMac(MAC);
        return startConnect(bleScale);
    }

    private BluetoothGatt startConnect(BleScale bleScale) {
        BleUser user = new BleUser();
        user.setUserId("member-1");
        user.setHeight(170);
        user.setGender(1);
        user.setBirthday(new Date(90, 0, 1));
        user.setUserKey(1234);
        // What ScaleWspBleService.startConnect queues; the job runs it through handleWork.
        Intent start = new Intent("ACTION_WSP_SCALE_BLE_START_CONNECT");
        start.putExtra(P + "EXTRA_SCALE", bleScale);
        start.putExtra(P + "EXTRA_USER", user);
        service.handleWork(start);
        List<BluetoothGatt> links = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts();
        return links.get(links.size() - 1);
    }

    /** The member connects to the scale stand-in, which already holds {@code others}. */
    private void connectMember(int... others) {
        scale = WspScaleStandIn.attach(startConnect());
        for (int slot : others) scale.users.put(slot, 100 + slot);
        scale.connect();
        idle();
    }

    @Test
    public void connectRegistersMemberAndMeasurementReachesTheApp() {
        connectMember(1);

        // Registered in the first free slot, profile written, and the app told which slot.
        assertEquals(Integer.valueOf(1234), scale.users.get(2));
        assertEquals(Integer.valueOf(170), scale.heights.get(2));
        Intent synced = last("BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
        assertEquals(2, synced.getIntExtra(P + "EXTRA_ON_SYNC_USER_INDEX", -1));
        assertEquals("member-1", synced.getStringExtra(P + "EXTRA_ON_SYNC_USER_ID"));

        scale.bone = 26;
        scale.measure(71.8, 500, 450, 27.5);
        idle();

        assertEquals(71.8, last("BROADCAST_GET_REAL_TIME_WEIGHT").getDoubleExtra(P + "EXTRA_WEIGHT", 0), 1e-9);
        ScaleMeasuredBean bean = last("BROADCAST_GET_REAL_TIME_DATA").getParcelableExtra(P + "EXTRA_MEASURED_DATA");
        assertEquals(71.8, bean.getData().getWeight(), 1e-9);
        assertEquals(500, bean.getData().getResistance50());
        assertEquals(450, bean.getData().getResistance500());
        // The body-composition frame's body-fat rate (27.5 %) and bone byte, no visceral fat.
        assertEquals(27.5, bean.getData().getBodyfat(), 1e-9);
        assertEquals(26, bean.getData().getBone(), 1e-9);
        assertEquals(0, bean.getData().getVisfat());
        assertEquals(2, bean.getUser().getUserIndex());
        assertEquals(MAC, bean.getData().getMac());
    }

    @Test
    public void deleteUsersAndWifiQueryGoOutAsScaleFrames() {
        connectMember(2, 3, 5);
        scale.wifiConnected = true;

        ArrayList<UserEntry> delete = new ArrayList<>();
        delete.add(new UserEntry(3, 103));
        delete.add(new UserEntry(5, 105));
        Intent command = new Intent("action_send_wsp_cmd");
        command.putExtra("extra_wsp_cmd_type", 816);
        command.putParcelableArrayListExtra("EXTRA_TYPE_USER_DEFINED_LIST_DELETE", delete);
        LocalBroadcastManager.getInstance(app).sendBroadcast(command);
        idle();

        // One mask frame (bits 2 and 4) removed exactly those two users; the connection then
        // registers the member again, which takes the first free slot.
        assertFalse(scale.users.containsValue(103));
        assertFalse(scale.users.containsValue(105));
        assertEquals(Integer.valueOf(102), scale.users.get(2));
        assertEquals(Integer.valueOf(1234), scale.users.get(3));
        UserDefinedDeleteData result = last("BROADCAST_GET_USER_DEFINED_DELETE_DATA").getParcelableExtra(P + "EXTRA_USER_DEFINED_DELETE_DATA");
        assertTrue(result.isResult());

        command = new Intent("action_send_wsp_cmd");
        command.putExtra("extra_wsp_cmd_type", 815);
        LocalBroadcastManager.getInstance(app).sendBroadcast(command);
        idle();
        assertTrue(last("WIFI_CONNECT_STATUS").getBooleanExtra(P + "EXTRA_WIFI_CONNECT_STATUS", false));
    }

    @Test
    public void silentOrForeignDeviceIsDropped() {
        // No answer within the connect timeout: connect failure, link closed.
        BluetoothGatt gatt = startConnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(-1, last("BROADCAST_CONNECTION_STATE").getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0));
        assertTrue(shadowOf(gatt).isClosed());

        // A device without the scale's services: not supported, link dropped.
        gatt = startConnect();
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(
                UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY));
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        assertEquals(4, last("BROADCAST_ERROR").getIntExtra("com.dravanex.ble.EXTRA_ERROR_CODE", 0));
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void wifiSetUpRunsBeforeTheMemberIsRegistered() {
        // A scale record that carries Wi-Fi settings.
        WspWifiInfo wifi = new WspWifiInfo();
        wifi.setWifiName("ClubWiFi");
        wifi.setWifiPassword("s3cret-pass");
        wifi.setServerUrl("http://localhost:8089/scale");
        wifi.setFotaUrl("http://localhost:8089/ota");
        wifi.setEncryptionKey("k1");
        BleScale bleScale = new BleScale();
        bleScale.setMac(MAC);
        bleScale.setWspWifiInfo(wifi);
        scale = WspScaleStandIn.attach(startConnect(bleScale));
        scale.connect();
        idle();
        // The user step waits for the Wi-Fi set-up, which starts two seconds after the link is ready.
        assertTrue(scale.users.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("ClubWiFi", scale.wifiName);
        assertEquals("s3cret-pass", scale.wifiPassword);
        assertEquals("http://localhost:8089/scale", scale.serverUrl);
        assertTrue(last("WIFI_CONNECT_STATUS").getBooleanExtra(P + "EXTRA_WIFI_CONNECT_STATUS", false));
        assertEquals(Integer.valueOf(1234), scale.users.get(1));
    }
}
