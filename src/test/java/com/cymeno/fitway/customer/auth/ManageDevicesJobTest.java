/*
 * Robolectric tests of the saved-devices screen that settings opens, each starting from a fresh
 * install with a member signed in. manageDevices registers a bound BaseRunnerService, taps the
 * settings entry and builds ManageDevicesActivity from the intent it sends; started pops and
 * checks the next intent a screen sent. Tests seed a band in SharedPreferences or a treadmill in
 * the d_scan_devices and d_saved_devices tables before the screen opens. They then drive taps,
 * dialogs and menus and check what was stored or shown. The pairing test walks the whole route
 * from the dashboard and feeds the scanner a fake Bluetooth LE result.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.F2FitnessBand.MessageRemindActivity;
import com.cymeno.fitway.customer.activities.AddNewDeviceActivity;
import com.cymeno.fitway.customer.activities.FitnessbandScanActivity_F2;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.ManageDevicesActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.storage.FitRunnerDatabaseHelper;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import fitway.stub.AppHarness;

/** Settings' "Manage devices": the saved devices are listed, renamed and removed; with none, adding one opens pairing, which ends on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ManageDevicesJobTest {

    /**
     * Runs before every test, so each one starts from AuthScreens.freshInstall with sign-in having
     * returned a non-null result.
     */
    @Before
    public void signIn() throws Exception {
        AuthScreens.freshInstall();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
    }

    /** Opens Manage devices from SettingActivity (started by the intent HomeFragment's toolbar sends). */
    private static Activity manageDevices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android hands the screen the running BaseRunnerService when it binds, as on a device.
        android.app.Service runner = Robolectric.setupService(BaseRunnerService.class);
        // Registered before SettingActivity is built, so any bind made while setup runs its
        // lifecycle already finds the runner's binder.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BaseRunnerService.class), runner.onBind(new Intent()));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        AuthScreens.click(settings, R.id.manage_device_option);
        // getNextStartedActivity removes the intent from the queue, and the intent is reused as is
        // to build the next screen, so the screen gets any extras settings put on it.
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(ManageDevicesActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(ManageDevicesActivity.class, next).setup().get();
        // Lets work the screen posted during setup run before a test reads its views.
        AppHarness.idle(800);
        return screen;
    }

    /**
     * Pops the next intent `from` started and fails if there is none or it targets another class.
     * Each call consumes one intent, so calls must follow the order in which the screen started
     * them.
     */
    private static Intent started(Activity from, String screen) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen, next.getComponent().getClassName());
        return next;
    }

    @Test
    public void withNoDeviceAddingOneOpensBandAndScalePairing() throws Exception {
        Activity manage = manageDevices();
        // Nothing is saved in this test, so the manage screen is expected to finish itself at
        // once, having already queued AddNewDeviceActivity.
        assertTrue(manage.isFinishing());
        Intent add = started(manage, AddNewDeviceActivity.class.getName());
        Activity screen = Robolectric.buildActivity(AddNewDeviceActivity.class, add).setup().get();

        AuthScreens.click(screen, R.id.add_weight_scale);
        // The scale entry must open WeightActivity with the "fragment" extra naming the scan
        // fragment.
        assertEquals("weight_scale_Scan_fragment", started(screen, WeightActivity.class.getName()).getStringExtra("fragment"));

        AuthScreens.click(screen, R.id.add_fitness_band);
        // The band entry shows a chooser dialog; its f2band view is clicked to pick that model.
        ShadowDialog.getLatestDialog().findViewById(R.id.f2band).performClick();
        started(screen, FitnessbandScanActivity_F2.class.getName());
    }

    @Test
    public void pairingABandFromTheDashboardReturnsToIt() throws Exception {
        // Bound services are hosted before launch, so the dashboard can bind as it starts.
        AppHarness.hostBoundServices();
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(2000);
        main.findViewById(R.id.toolbar).performClick();
        Activity settings = AppHarness.follow(main, 3);
        AuthScreens.click(settings, R.id.manage_device_option);
        Activity add = AppHarness.follow(settings, 3);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is switched on before the band is picked, so the scan screen runs as it
        // would with Bluetooth enabled.
        Shadows.shadowOf(adapter).setEnabled(true);
        AuthScreens.click(add, R.id.add_fitness_band);
        ShadowDialog.getLatestDialog().findViewById(R.id.f2band).performClick();
        Activity scan = AppHarness.follow(add, 3);
        assertTrue(AppHarness.describe(scan), scan instanceof FitnessbandScanActivity_F2);

        // The band advertises itself and the member picks it in the scan dialog.
        byte[] advert = {8, 0x09, 'F', '2', '-', '0', '0', '0', '7'};
        // parseFromBytes is a hidden static method, so it is reached through ReflectionHelpers.
        // The advert is one field whose leading 8 counts its type byte plus the seven characters
        // of the name.
        android.bluetooth.le.ScanRecord record = org.robolectric.util.ReflectionHelpers.callStaticMethod(android.bluetooth.le.ScanRecord.class,
                "parseFromBytes", org.robolectric.util.ReflectionHelpers.ClassParameter.from(byte[].class, advert));
        BluetoothDevice band = adapter.getRemoteDevice("C0:11:22:33:44:66");
        // Every callback registered with the LE scanner gets the same result, reporting the band
        // at RSSI -55.
        for (ScanCallback callback : Shadows.shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(band, record, -55, 1L));
        }
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // The dialog is never laid out under Robolectric, so the list is measured 1080 wide and at
        // most 1920 tall, then laid out to create row views. The last row, at position getCount()
        // - 1, is then clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.performItemClick(list.getChildAt(list.getCount() - 1), list.getCount() - 1, 0);

        Activity shown = AppHarness.follow(scan, 3);
        AppHarness.idle(1500);
        // Completing the pairing must bring back the very MainActivity instance launched at the
        // start, not a new one.
        assertEquals("the main screen of the start comes back", main, shown);
        TextView balance = shown.findViewById(R.id.balance);
        assertTrue("the dashboard shows: " + AppHarness.describe(shown), balance.isShown());
        assertEquals("1,500", balance.getText().toString());
    }

    @Test
    public void savedBandIsListedOpensItsRemindersAndDisconnectRemovesIt() throws Exception {
        SharedPreferences band = RuntimeEnvironment.getApplication().getSharedPreferences(NetworkUtils2.bleDeviceKey, Context.MODE_PRIVATE);
        // commit writes synchronously, so both keys are stored before the screen reads them.
        band.edit().putString("deviceType", "F2 band").putString("deviceName", "F2-0007").commit();
        Activity screen = manageDevices();
        TextView name = screen.findViewById(R.id.arm_device_name);
        assertEquals("F2-0007", name.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.arm_band).getVisibility());
        // Tapping the band's name opens its reminders screen.
        AuthScreens.click(screen, R.id.arm_device_name);
        started(screen, MessageRemindActivity.class.getName());

        AuthScreens.click(screen, R.id.arm_device_icon);
        // The icon opens an AlertDialog list. Its first row's view is built straight from the
        // adapter, because the dialog's list has no laid-out children to click.
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        AppHarness.idle(300);
        // Disconnecting clears the stored name and hides the band's section.
        assertEquals("", band.getString("deviceName", ""));
        assertEquals(View.GONE, screen.findViewById(R.id.arm_band).getVisibility());
    }

    @Test
    public void savedTreadmillIsRenamed() throws Exception {
        // A treadmill paired earlier: its scan row and the member's saved row, read back at start.
        Application app = RuntimeEnvironment.getApplication();
        // Rows are written straight into the app's database. insert returns the new scan row's id,
        // which becomes the saved row's device_id, linking the two for user 7.
        SQLiteDatabase db = new FitRunnerDatabaseHelper(app).getWritableDatabase();
        ContentValues scan = new ContentValues();
        scan.put("name", "Treadmill-E54");
        scan.put("mac_address", "C0:11:22:33:44:77");
        scan.put("major_type", 0);
        scan.put("minor_type", 0);
        scan.put("brand_type", 0);
        scan.put("created_at", System.currentTimeMillis());
        long deviceId = db.insert("d_scan_devices", null, scan);
        ContentValues saved = new ContentValues();
        saved.put("user_id", 7);
        saved.put("device_id", deviceId);
        saved.put("created_at", "2026-12-18");
        db.insert("d_saved_devices", null, saved);
        // Points DatabaseManager at this same connection, so the screen reads the rows just
        // inserted.
        DatabaseManager.getInstance().initialize(app, db);

        Activity screen = manageDevices();
        RecyclerView list = screen.findViewById(R.id.weight_scale_devices);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The RecyclerView is measured and laid out so its adapter binds a row that getChildAt(0)
        // can return.
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Treadmill-E54", ((TextView) row.findViewById(R.id.device_name)).getText().toString());

        row.findViewById(R.id.moreOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric does not display the popup, so its click listener is called directly with
        // the rename item.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.newName)).setText("Home treadmill");
        // The new name is typed into the rename dialog and confirmed with its next button.
        rename.findViewById(R.id.next_button).performClick();
        AppHarness.idle(500);

        Cursor cursor = db.rawQuery("SELECT name FROM d_scan_devices WHERE mac_address=?", new String[]{"C0:11:22:33:44:77"});
        assertTrue(cursor.moveToFirst());
        // The rename must reach the scan row itself, found here by its MAC address.
        assertEquals("Home treadmill", cursor.getString(0));
        cursor.close();
        // The repository's list of saved devices must also return the new name.
        assertEquals("Home treadmill", DatabaseManager.getInstance().deviceRepository.getSavedDevices().get(0).getName());
    }

    @Test
    public void leftScreenShowsNoConnectTimeout() throws Exception {
        SharedPreferences band = RuntimeEnvironment.getApplication().getSharedPreferences(NetworkUtils2.bleDeviceKey, Context.MODE_PRIVATE);
        band.edit().putString("deviceType", "F2 band").putString("deviceName", "F2-0007").commit();
        AppHarness.hostBoundServices();
        // Built with no intent extras and with a band saved, so the screen opens on a saved
        // device.
        org.robolectric.android.controller.ActivityController<ManageDevicesActivity> screen = Robolectric.buildActivity(ManageDevicesActivity.class).setup();
        // Hands the screen a treadmill result directly, as if a scan had found one.
        screen.get().onResult(new com.cymeno.fitway.customer.ble.device.treadmill.TreadmillDevice("Treadmill-E54", "C0:11:22:33:44:77"));
        AppHarness.idle(300);
        screen.pause().stop().destroy();
        // After the screen is destroyed, the main looper is run 61 seconds ahead, so tasks delayed
        // up to that span get to run. The test then checks that none of them showed the
        // not-connected toast.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        AppHarness.idle(300);
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("Device is not connected due to some reason!"));
    }
}
