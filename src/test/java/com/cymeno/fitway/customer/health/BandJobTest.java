/*
 * Covers fitness band setup using Robolectric's Bluetooth shadows and the band's stored
 * preferences. The two scan tests hand a made-up scan result to every scan callback the screen
 * registered, then tap the list row and read what was saved in SharedPreferences. The teardown
 * test reads the band manager's callback set after the scan screen is destroyed. The last two
 * tests check that the message-reminder screen and the switches screen both read and write the
 * same "message_config" object in BandPreferences.
 */
package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;
import android.preference.CheckBoxPreference;
import android.preference.Preference;


import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.F2FitnessBand.BandPreferences;
import com.cymeno.fitway.customer.Fblekit.FitnessbandSwitchesActivity;
import com.cymeno.fitway.customer.F2FitnessBand.MessageRemindActivity;
import com.cymeno.fitway.customer.activities.FitnessbandScanActivity_F2;
import com.cymeno.fitway.customer.activities.TrackerScanActivity;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.wear.sdk.ble.config.MessageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/** Fitness band: a tracker found by the scan is saved; the band's message switches are kept. */
@RunWith(RobolectricTestRunner.class)
public class BandJobTest {

    @Test
    public void trackerFoundByScanIsSavedAsArmBand() throws Exception {
        HealthSession.signIn();
        // What "Add arm band" on AddNewDeviceActivity starts.
        Intent scan = new Intent(ApplicationProvider.getApplicationContext(), TrackerScanActivity.class)
                .putExtra("deviceType", "ArmBand");

        TrackerScanActivity screen = Robolectric.buildActivity(TrackerScanActivity.class, scan).setup().get();
        // getDefaultAdapter returns Robolectric's shadowed adapter, whose LE scanner records the
        // callbacks the screen started scanning with.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothLeScanner scanner = Shadows.shadowOf(adapter.getBluetoothLeScanner());
        BluetoothDevice band = adapter.getRemoteDevice("C0:11:22:33:44:55");
        Shadows.shadowOf(band).setName("ArmBand-42");
        // Every registered callback gets the result, so the test does not depend on how many scans
        // the screen started. The result has no scan record, so the name shown comes from the
        // shadowed device.
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(band, null, -60, 1L));
        }
        ListView list = screen.findViewById(R.id.tracker_list);
        // Laying out the ListView creates its child views, which performItemClick needs because it
        // takes getChildAt(0).
        HealthSession.layout(list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);

        Context context = ApplicationProvider.getApplicationContext();
        // An arm band is saved in the NetworkUtils2.bleArmKey preferences file, and the screen
        // finishes once the pick is saved.
        assertEquals("ArmBand-42", context.getSharedPreferences(NetworkUtils2.bleArmKey, 0).getString("deviceName", ""));
        assertTrue(screen.isFinishing());

    }

    @Test
    public void f2BandIsPairedFromTheScanDialog() throws Exception {
        HealthSession.signIn();
        // Permissions and an enabled adapter are set up before the screen is built, since building
        // it opens the scan dialog and starts the scan.
        fitway.stub.AppHarness.grantPermissions();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        // What the F2 band choice on AddNewDeviceActivity starts; the scan dialog opens with it.
        FitnessbandScanActivity_F2 screen = Robolectric.buildActivity(FitnessbandScanActivity_F2.class).setup().get();
        fitway.stub.AppHarness.idle(300);
        byte[] advert = {8, 0x09, 'F', '2', '-', '0', '0', '0', '7'};
        // ScanRecord.parseFromBytes is a hidden platform method, so it is called through
        // ReflectionHelpers to build the record the scan result carries. The device itself has no
        // name set in this test.
        android.bluetooth.le.ScanRecord record = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                android.bluetooth.le.ScanRecord.class, "parseFromBytes",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(byte[].class, advert));
        BluetoothDevice band = adapter.getRemoteDevice("C0:11:22:33:44:66");
        for (ScanCallback callback : Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(band, record, -55, 1L));
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(android.R.id.list);
        HealthSession.layout(list);
        // The band is taken as the last item in the dialog's list and clicked at that position.
        list.performItemClick(list.getChildAt(list.getCount() - 1), list.getCount() - 1, 0);

        android.content.SharedPreferences saved = ApplicationProvider.getApplicationContext()
                .getSharedPreferences(NetworkUtils2.bleDeviceKey, 0);
        // A paired F2 band is saved in the NetworkUtils2.bleDeviceKey preferences with its type,
        // its advertised name and the id that follows "F2-".
        assertEquals("F2 band", saved.getString("deviceType", ""));
        assertEquals("F2-0007", saved.getString("deviceName", ""));
        assertEquals("0007", saved.getString("deviceId", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closedF2ScanScreenLeavesTheBandManager() throws Exception {
        HealthSession.signIn();
        // The screen runs through its whole lifecycle before the check, so destroying it must take
        // it out of the band manager's listeners.
        FitnessbandScanActivity_F2 screen = Robolectric.buildActivity(FitnessbandScanActivity_F2.class).setup().pause().stop().destroy().get();
        // The band manager's callbacks set is private, so it is read through reflection.
        java.util.Set<?> listeners = org.robolectric.util.ReflectionHelpers.getField(BandPreferences.getInstance().getBandManager(), "callbacks");
        assertFalse(listeners.contains(screen));
    }

    @Test
    public void f2BandMessageRemindersAreSwitched() throws Exception {
        // ManageDevicesActivity opens this screen for a saved "F2 band"; its toggles show the
        // band's stored config.
        MessageConfig config = new MessageConfig();
        config.email = true;
        // The config is stored before the screen is built, so the email checkbox must come up
        // checked from it.
        BandPreferences.getInstance().putObject("message_config", config);
        MessageRemindActivity remind = Robolectric.buildActivity(MessageRemindActivity.class).setup().get();
        assertTrue(((CheckBoxPreference) remind.findPreference("msg_remind_email")).isChecked());
        Preference whatsApp = remind.findPreference("msg_remind_whatsApp");
        // The WhatsApp preference is changed by calling its listener directly with true. The
        // listener must accept the change and write whatsApp into the stored config.
        assertTrue(whatsApp.getOnPreferenceChangeListener().onPreferenceChange(whatsApp, true));
        assertTrue(BandPreferences.getInstance().getObject("message_config", MessageConfig.class).whatsApp);
    }

    @Test
    public void bandMessageSwitchesAreStored() throws Exception {
        FitnessbandSwitchesActivity screen = Robolectric.buildActivity(FitnessbandSwitchesActivity.class).setup().get();
        ((Switch) screen.findViewById(R.id.whatsapp)).setChecked(true);
        ((Switch) screen.findViewById(R.id.short_msg)).setChecked(true);
        // Checking a switch writes the config at once, with no save step. Facebook was never
        // switched on and must stay off.
        MessageConfig stored = BandPreferences.getInstance().getObject("message_config", MessageConfig.class);
        assertTrue(stored.whatsApp && stored.sms);
        assertTrue(!stored.facebook);
    }
}
