/*
 * Drives the app's own screens from login through Settings to the heart-rate zone screen, saves a
 * maximum of 200, then checks both the stub server's stored row for user 7 and the phone's local
 * sync flag. It then logs out through the confirmation dialog and logs in again, and expects
 * HeartRateZoneManager to report the same values. Waits are polled or idled rather than awaited,
 * because the upload and the login read run in the background. The serverZones helper is the
 * single lookup shared by the polling loop and the assertions.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.activities.HeartRateZoneActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.storage.AppPreferences;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/**
 * Heart-rate zones from Settings: saved zones go to the server (HeartRateZoneManager uploads after
 * the network check, which pings the API host with /system/bin/ping), and after a logout the next
 * login reads them back from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateZoneSyncTest {

    /**
     * Scans the stub server's "heart_zones" array in order and returns the first row whose user_id
     * equals userId, or null when none matches; optLong yields 0 for a row without user_id, so
     * such a row can only match an id of 0.
     */
    private static JSONObject serverZones(long userId) throws Exception {
        JSONArray zones = ApiServer.stored("heart_zones");
        for (int i = 0; i < zones.length(); i++) {
            if (zones.getJSONObject(i).optLong("user_id") == userId) return zones.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void savedZonesReachTheServerAndComeBackAfterTheNextLogin() throws Exception {
        AuthScreens.freshInstall();
        AuthScreens.hostSyncService();
        Activity auth = AppHarness.launch();
        assertTrue(AppHarness.describe(auth), auth instanceof AuthActivity);
        // logIn returns the activity that opens after a successful login, which the toolbar click
        // below expects to be MainActivity.
        Activity main = AuthScreens.logIn(auth);

        ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView().findViewById(R.id.toolbar).performClick();
        Activity settings = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(settings), settings instanceof SettingActivity);
        AuthScreens.click(settings, R.id.hr_zone_option);
        Activity zones = AppHarness.follow(settings, 3);
        assertTrue(AppHarness.describe(zones), zones instanceof HeartRateZoneActivity);
        AuthScreens.click(zones, R.id.max_heart_rate_switch);
        AuthScreens.type(zones, R.id.max_heart_rate, "200");
        AuthScreens.click(zones, R.id.save_zone);
        // Polls up to 40 times with 100 ms of idling each, about 4 s in all, until user 7's row
        // exists and holds a maximum of 200; on timeout the loop just ends and the assertions
        // below report the stored row.
        for (int i = 0; i < 40 && (serverZones(7) == null || serverZones(7).optInt("maximum") != 200); i++) AppHarness.idle(100);

        JSONObject saved = serverZones(7);
        assertNotNull(saved);
        assertEquals(saved.toString(), 200, saved.getInt("maximum"));
        // The expected hard and flag values are fixed for a saved maximum of 200, and each message
        // prints the whole row so a mismatch shows every field.
        assertEquals(saved.toString(), 170, saved.getInt("hard"));
        assertEquals(saved.toString(), 2, saved.getInt("flag"));
        // The row can reach the server before the app has handled the server's reply, so this
        // extra idle gives the reply time to clear the local is_sync_required flag.
        AppHarness.idle(500);
        assertEquals("the server's answer marks the zones synced", false,
                AppPreferences.getHeartRateZoneData(zones).getBoolean("is_sync_required"));

        // Logout forgets the zones on the phone; the next login reads them back from the server.
        AuthScreens.click(settings, R.id.logout_option);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After logout the Settings activity starts the login screen, and the next login runs on
        // that screen.
        Activity again = AppHarness.follow(settings, 6);
        assertTrue(AppHarness.describe(again), again instanceof AuthActivity);
        AuthScreens.logIn(again);
        // These values must come from the server, since logging out cleared the phone's copy.
        assertEquals(200, HeartRateZoneManager.getInstance().loadZones().getMaxHeartRate());
        assertEquals(170, HeartRateZoneManager.getInstance().loadZones().getThresholdZone());
        // The login only reads the zones, so the server row still holds the maximum that was saved
        // earlier.
        assertEquals(200, serverZones(7).getInt("maximum"));
    }
}
