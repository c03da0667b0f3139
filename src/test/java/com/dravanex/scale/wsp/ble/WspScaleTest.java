package com.dravanex.scale.wsp.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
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

import fitway.stub.WspScaleStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The WSP dual-mode scale over GATT: WspBleServiceManager connects (as ScaleWspBleService asks it
 * to), registers the member on the scale, writes the profile, and turns the scale's weight and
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

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"BROADCAST_ON_SYNC_USER_INFO_COMPLETE", "BROADCAST_GET_REAL_TIME_WEIGHT",
                "BROADCAST_GET_REAL_TIME_DATA", "BROADCAST_GET_USER_REGISTER_DATA",
                "BROADCAST_GET_USER_DEFINED_DELETE_DATA", "WIFI_CONNECT_STATUS"}) {
            filter.addAction(P + action);
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
    }

    @After
    public void tearDown() {
        WspBleServiceManager.getInstance(app).release2();
    }

    private Intent last(String action) {
        Intent found = null;
        for (Intent i : received) if (i.getAction().equals(P + action)) found = i;
        return found;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The member (key 1234, not yet on the scale) connects; the scale already holds {@code others}. */
    private void connectMember(int... others) {
        BleScale bleScale = new BleScale();
        bleScale.setMac(MAC);
        BleUser user = new BleUser();
        user.setUserId("member-1");
        user.setHeight(170);
        user.setGender(1);
        user.setBirthday(new Date(90, 0, 1));
        user.setUserKey(1234);
        WspBleServiceManager.getInstance(app).connectScale(app, bleScale, user);
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        scale = WspScaleStandIn.attach(gatt);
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

        scale.measure(65.5, 500, 450, 20);
        idle();

        assertEquals(65.5, last("BROADCAST_GET_REAL_TIME_WEIGHT").getDoubleExtra(P + "EXTRA_WEIGHT", 0), 1e-9);
        ScaleMeasuredBean bean = last("BROADCAST_GET_REAL_TIME_DATA").getParcelableExtra(P + "EXTRA_MEASURED_DATA");
        assertEquals(65.5, bean.getData().getWeight(), 1e-9);
        assertEquals(500, bean.getData().getResistance50());
        assertEquals(450, bean.getData().getResistance500());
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

        // One mask frame (bits 2 and 4) removed exactly those two slots.
        assertFalse(scale.users.containsKey(3));
        assertFalse(scale.users.containsKey(5));
        assertTrue(scale.users.containsKey(2));
        UserDefinedDeleteData result = last("BROADCAST_GET_USER_DEFINED_DELETE_DATA").getParcelableExtra(P + "EXTRA_USER_DEFINED_DELETE_DATA");
        assertTrue(result.isResult());

        command = new Intent("action_send_wsp_cmd");
        command.putExtra("extra_wsp_cmd_type", 815);
        LocalBroadcastManager.getInstance(app).sendBroadcast(command);
        idle();
        assertTrue(last("WIFI_CONNECT_STATUS").getBooleanExtra(P + "EXTRA_WIFI_CONNECT_STATUS", false));
    }
}
