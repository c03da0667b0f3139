/*
 * Drives the treadmill flow end to end under Robolectric: made-up BLE scan results, a shadow GATT
 * link and scrambled status frames take the place of a real treadmill, and the app's services are
 * hosted so its binds resolve. connected() is the shared setup every test calls first; it fills
 * the gatt field that answer(), frame() and status() all write through, so those helpers only work
 * after it. The tests alternate app commands, released by answer(), with frames pushed back as
 * characteristic-changed notifications, idling the looper so the app can react. Assertions read
 * the last bytes written, views, the workout table and the server's stored records.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.SummaryActivity;
import com.cymeno.fitway.customer.binding.AbstractTreadmillWorkoutDetailBinding;
import com.cymeno.fitway.customer.exercise.fragments.ExerciseHistoryFragment;
import com.cymeno.fitway.customer.exercise.fragments2.TreadmillControlFragment;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import fit.ble.sdk.AppContext;
import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

/**
 * Treadmill workout as the exercise screen opens it with no saved treadmill: the scan lists an E54
 * treadmill advertised through the Bluetooth shadows, a tap connects it, the control screen starts
 * it, changes speed and incline, stops it, and the finished run opens the summary and is stored
 * once, with a paired band's heart rates, for the sync; a run left before it finishes is stored
 * when the screen closes. On a phone-size screen, with the screen's picture filled in, each control
 * tapped is on the screen with a word or an image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TreadmillWorkoutTest {
    /**
     * Address of the advertised treadmill; connected() fetches the same device from the adapter,
     * so its shadow holds the GATT the app opens.
     */
    static final String MAC = "00:11:22:33:44:57";
    /**
     * Shared tail of the four vendor UUIDs below, which differ only in their first eight hex
     * digits.
     */
    static final String BASE = "-371B-476C-99A3-74D267E3EDAE";
    static final UUID SERVICE = UUID.fromString("E54EAA50" + BASE);
    static final UUID CONTROL = UUID.fromString("E54EAA55" + BASE);
    static final UUID STATUS = UUID.fromString("E54EAA56" + BASE);
    static final UUID COMMAND = UUID.fromString("E54EAA57" + BASE);
    /**
     * Standard Device Information service; its Model Number characteristic below carries the text
     * the app reads back from the treadmill.
     */
    static final UUID INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID MODEL = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");

    static {
        AppHarness.startStandIns();
    }

    /**
     * Set by connected() from the device's first GATT connection; answer(), frame() and status()
     * dereference it, so calling them earlier fails with a null pointer.
     */
    BluetoothGatt gatt;

    /**
     * Builds and creates the service, then registers its binder with the shadow application so
     * that a bindService for this exact intent is answered with it. It must run before the
     * activity that binds is built.
     */
    static void host(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    /** A phone with BLE, whose band SDK is bound as the app's start would do (nothing in the tree binds it yet). */
    static void phoneWithBle() {
        // The app checks this feature before scanning, so without it no scan callback would be
        // registered and the assertion on one scan would fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores a signed-in member with user id 7 and a token; other test classes call it too, so its
     * fields are shared setup for them.
     */
    static void profile() {
        UserProfile2 profile = new UserProfile2();
        profile.setUserId(7L);
        profile.setExternalId(70);
        profile.setName("Asha");
        profile.setEmail("asha@example.org");
        profile.setAuthToken("tok-1");
        profile.setContactNumber("9000000007");
        profile.setDateOfBirth(new BirthDate(1990, 4, 12));
        DatabaseManager.getInstance().settingsDao.storeProfile(profile);
    }

    /**
     * Every characteristic made here can be read, written and notified, so the app can subscribe
     * to, write or read any of them whichever it picks.
     */
    static BluetoothGattCharacteristic chr(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** The advertisement: flags, the E54 service UUID (128 bit, little endian) and the name. */
    static ScanResult advertisement(BluetoothDevice device) {
        // Three AD structures, each a length byte that counts its type byte plus data: flags (2 +
        // 1 = 3 bytes), 128-bit UUIDs (17 + 1 = 18) and the name (10 + 1 = 11), 32 bytes in all.
        byte[] adv = new byte[3 + 18 + 11];
        adv[0] = 2; adv[1] = 1; adv[2] = 6;
        // Type 7 is the complete list of 128-bit service UUIDs; 17 is its type byte plus the 16
        // UUID bytes.
        adv[3] = 17; adv[4] = 7;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(16);
        b.putLong(SERVICE.getMostSignificantBits()).putLong(SERVICE.getLeastSignificantBits());
        // The buffer holds the UUID big endian, so reading it from index 15 down to 0 writes it
        // little endian as advertisements carry it.
        for (int i = 0; i < 16; i++) adv[5 + i] = b.array()[15 - i];
        // Type 9 is the complete local name; 10 counts the type byte plus the nine bytes of
        // "Treadmill".
        adv[21] = 10; adv[22] = 9;
        System.arraycopy("Treadmill".getBytes(), 0, adv, 23, 9);
        return new ScanResult(device, ScanRecord.parseFromBytes(adv), -50, 0L);
    }

    /** A status frame as the treadmill scrambles it: status, speed, time, distance, calories, hr, incline. */
    void status(int status, int speed, int seconds, int metres, int incline) {
        // Two-byte fields are split high byte first, and the field after distance is seconds / 10.
        // For example status(4, 100, 180, 400, 1) gives 4, 100, 0, 180, 1, 144, 0, 18, 0, 1, 0, 0
        // before scrambling.
        frame(new int[]{status, speed, seconds >> 8, seconds & 0xff, metres >> 8, metres & 0xff, 0, seconds / 10, 0, incline, 0, 0});
    }

    /** Answers the queued GATT steps as the link would. */
    void answer() {
        BluetoothGattCallback link = shadowOf(gatt).getGattCallback();
        // Eight write successes on COMMAND, enough to release each step the app has queued behind
        // a write; surplus calls report the same characteristic again.
        for (int i = 0; i < 8; i++) link.onCharacteristicWrite(gatt, gatt.getService(SERVICE).getCharacteristic(COMMAND), BluetoothGatt.GATT_SUCCESS);
    }

    /** The exercise screen's picture, once the app has loaded it. */
    static void pictureLoaded(android.app.Activity activity) throws InterruptedException {
        ImageView picture = activity.findViewById(R.id.img_exercise_screen_base);
        // Polls for up to 40 × 100 ms because the picture loads asynchronously;
        // PhoneSizeLists.shown then checks it against the phone-size layout.
        for (int i = 0; i < 40 && picture.getDrawable() == null; i++) AppHarness.idle(100);
        PhoneSizeLists.shown(picture);
    }

    /** The exercise screen opened for the treadmill, with the scanned treadmill connected and ready. */
    org.robolectric.android.controller.ActivityController<ExerciseActivity> connected() throws Exception {
        // Permissions, BLE, the profile and hosted services all come before the activity is built,
        // since it scans and binds during setup.
        AppHarness.grantPermissions();
        phoneWithBle();
        profile();
        host(DataSyncService.class);
        host(BaseRunnerService.class);
        host(MediaPlayerService.class);
        // Empties the stored workouts so lookups later in a test see only the run that test
        // records.
        DatabaseManager.getInstance().workoutDao.clearAll();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("fragment", "treadmill");
        org.robolectric.android.controller.ActivityController<ExerciseActivity> screen = Robolectric.buildActivity(ExerciseActivity.class, open).setup();
        ExerciseActivity activity = screen.get();
        // Gives the screen time to start its scan before the advertisement is delivered below.
        AppHarness.idle(1500);

        // The scan is running: the treadmill's advertisement reaches it and is listed.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        java.util.Set<ScanCallback> scans = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        // Exactly one registered scan is expected; a second would mean the screen started scanning
        // twice.
        assertEquals(1, scans.size());
        scans.iterator().next().onScanResult(ScanSettingsCallbackType(), advertisement(device));
        AppHarness.idle(500);
        RecyclerView list = activity.findViewById(R.id.bluetooth_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView only binds view holders after measure and layout, so without these two
        // calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHarness.idle(300);

        // The tap connects over GATT; the treadmill shows its services and wakes.
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService treadmill = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic status = chr(STATUS);
        // Standard Client Characteristic Configuration descriptor, which the app writes to turn on
        // STATUS notifications.
        status.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        treadmill.addCharacteristic(status);
        treadmill.addCharacteristic(chr(COMMAND));
        treadmill.addCharacteristic(chr(CONTROL));
        BluetoothGattService info = new BluetoothGattService(INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(chr(MODEL));
        info.getCharacteristic(MODEL).setValue("Treadmill".getBytes());
        shadowOf(gatt).addDiscoverableService(treadmill);
        shadowOf(gatt).addDiscoverableService(info);
        // Connection success triggers service discovery on the shadow, which returns the two
        // services added just above.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_CONNECTED);
        AppHarness.idle(500);
        answer();
        // Completes the app's model read with the "Treadmill" value set on the characteristic,
        // after which the control fragment is expected to be shown.
        shadowOf(gatt).getGattCallback().onCharacteristicRead(gatt, info.getCharacteristic(MODEL), BluetoothGatt.GATT_SUCCESS);
        answer();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("exercise_treadmill_control_fragment") instanceof TreadmillControlFragment);

        // The device information frame (type 8): speeds 1.0 to 12.0 km/h, incline 0 to 12; ready.
        frame(new int[]{0, 0, 0, 0, 0, 0, 10, 120, 0, 12, 0, 8});
        answer();
        return screen;
    }

    @Test
    public void scanConnectRunStopAndSummarySavesTheRun() throws Exception {
        // Band pairing and the picture check come after connecting so the treadmill flow is
        // untouched by them.
        ExerciseActivity activity = connected().get();
        BandHeartRateWorkoutTest.pairedBand();
        pictureLoaded(activity);
        ViewPager pages = activity.findViewById(R.id.exercise_control_view_pager);
        pages.setCurrentItem(2, false);   // the heart-rate card
        AppHarness.idle(300);
        PhoneSizeLists.shown(activity.findViewById(R.id.chart));
        pages.setCurrentItem(1, false);   // the treadmill controls
        AppHarness.idle(300);
        PhoneSizeLists.shown(activity.findViewById(R.id.quickSpeed1), activity.findViewById(R.id.quickSpeed2), activity.findViewById(R.id.quickSpeed3),
                activity.findViewById(R.id.quickSpeed4), activity.findViewById(R.id.quickIncline1), activity.findViewById(R.id.quickIncline2),
                activity.findViewById(R.id.quickIncline3), activity.findViewById(R.id.quickIncline4), activity.findViewById(R.id.quickIncline5),
                activity.findViewById(R.id.speedDown), activity.findViewById(R.id.inclineDown));
        // Start has no id in the layout; its generated binding tag "binding_23" is how it is
        // found.
        PhoneSizeLists.tap(activity.getWindow().getDecorView().findViewWithTag("binding_23"));   // Start
        answer();
        // Start writes a command whose first byte is 1.
        assertEquals(1, shadowOf(gatt).getLatestWrittenBytes()[0]);
        status(4, 10, 60, 100, 0);                                  // running at 1.0 km/h
        AppHarness.idle(300);
        // Speed 10 tenths is shown as "1.0".
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.speed)).getText().toString());
        BandHeartRateWorkoutTest.rates(96, 132);
        PhoneSizeLists.tap(activity.findViewById(R.id.speedUp));
        answer();
        // Speed up from 1.0 km/h sends command 3 with 11 tenths, one step of 0.1 km/h.
        assertArrayEquals(new byte[]{3, 11}, java.util.Arrays.copyOf(shadowOf(gatt).getLatestWrittenBytes(), 2));
        PhoneSizeLists.tap(activity.findViewById(R.id.quickSpeed5));       // preset 10 km/h
        answer();
        // The 10 km/h preset sends 100 tenths under the same command 3.
        assertArrayEquals(new byte[]{3, 100}, java.util.Arrays.copyOf(shadowOf(gatt).getLatestWrittenBytes(), 2));
        status(4, 100, 120, 250, 0);
        PhoneSizeLists.tap(activity.findViewById(R.id.inclineUp));
        answer();
        // Incline up from 0 sends command 4 with a zero byte then incline 1.
        assertArrayEquals(new byte[]{4, 0, 1}, java.util.Arrays.copyOf(shadowOf(gatt).getLatestWrittenBytes(), 3));
        status(4, 100, 180, 400, 1);
        AppHarness.idle(300);
        assertEquals("1", ((TextView) activity.findViewById(R.id.incline)).getText().toString());

        // Stop: the treadmill slows down, stops, and the finished run opens the summary.
        PhoneSizeLists.tap(activity.findViewById(R.id.stop));
        answer();
        // Status 6 while slowing, then 0 once stopped; only after the stopped frame is the summary
        // expected to open.
        status(6, 0, 190, 410, 0);
        status(0, 0, 190, 410, 0);
        AppHarness.idle(300);
        Intent summary = shadowOf(activity).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        String screen = AppHarness.describe(Robolectric.buildActivity(SummaryActivity.class, summary).setup().get());
        // 410 is the distance of the last frame and 3:10 the 190 seconds it reports.
        assertTrue(screen, screen.contains("410 mtr") && screen.contains("3:10 min"));
        // The run is stored, treadmill type, waiting for the sync.
        org.json.JSONObject run = DatabaseManager.getInstance().workoutDao.getWorkoutSummary(0L);
        assertEquals(7, run.getInt("workout_type"));
        // Stored time is in milliseconds: 190 s × 1000 = 190000.
        assertEquals(190000, run.getLong("time"));

        // Back on the history screen, a pull to refresh syncs it to the server.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.showExerciseHistoryFragment();
        AppHarness.idle(500);
        ((ExerciseHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("weight_history_fragment")).onRefresh();
        // The sync removes the stored run once the server accepts it, so waiting for null waits up
        // to 40 × 200 ms for the upload.
        for (int i = 0; i < 40 && DatabaseManager.getInstance().workoutDao.getWorkoutSummary(0L) != null; i++) AppHarness.idle(200);
        assertEquals(null, DatabaseManager.getInstance().workoutDao.getWorkoutSummary(0L));
        // The finished run reaches the server once, with the band's rates (96 until 132 came).
        org.json.JSONArray runs = ApiServer.stored("workout_summaries");
        int copies = 0;
        // Counting by the 190000 ms time rather than taking the first match catches a run uploaded
        // twice.
        for (int i = 0; i < runs.length(); i++) if (runs.getJSONObject(i).getLong("time") == 190000) copies++;
        assertEquals(runs.toString(), 1, copies);

        // Opened from the history, the synced run's detail charts the samples the phone sent for it
        // (speed 1, 10, 10, 0 km/h) and their averages over time from the server, 5.8 km/h and
        // incline 0.08, rounded, and the band's rates.
        RecyclerView history = WorkoutHistoryTest.laidOut(activity);
        // The list reloads after the sync, so it is laid out again each round until the seeded row
        // and this run are both there.
        for (int i = 0; i < 40 && history.getAdapter().getItemCount() < 2; i++) {
            AppHarness.idle(200);
            history = WorkoutHistoryTest.laidOut(activity);
        }
        View row = history.findViewHolderForAdapterPosition(0).itemView;
        // The row tagged 501 is the server's other workout, so this run is in the other position.
        if (Long.valueOf(501L).equals(row.findViewById(R.id.exercise_delete_view).getTag()))   // the seeded run
            row = history.findViewHolderForAdapterPosition(1).itemView;
        Object id = row.findViewById(R.id.exercise_delete_view).getTag();
        // The band sent 96 then 132, and the row's average shows 96.
        assertEquals("96", ((TextView) row.findViewById(R.id.average_heart_rate)).getText().toString());
        row.findViewById(R.id.draggable_exercise_card).performClick();
        AppHarness.idle(300);
        AbstractTreadmillWorkoutDetailBinding detail = DataBindingUtil.getBinding(activity.getSupportFragmentManager()
                .findFragmentByTag("exercise_treadmill_workout_detail_fragment").getView());
        for (int i = 0; i < 40 && (detail.cadenceChart.getData() == null || detail.speedText.length() == 0); i++) AppHarness.idle(100);
        StringBuilder sent = new StringBuilder(), shown = new StringBuilder();
        org.json.JSONArray samples = ApiServer.stored("treadmill_samples");
        for (int i = 0; i < samples.length(); i++)
            if (id.toString().equals(samples.getJSONObject(i).optString("summary_id"))) sent.append(Float.parseFloat(samples.getJSONObject(i).getString("s"))).append(' ');
        for (int i = 0; i < detail.cadenceChart.getData().getEntryCount(); i++) shown.append(detail.cadenceChart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY()).append(' ');
        // The charted speeds must equal, in order, the samples sent for this run, and begin with
        // 1, 10, 10, 0 km/h.
        assertTrue(shown.toString(), shown.toString().equals(sent.toString()) && shown.toString().startsWith("1.0 10.0 10.0 0.0"));
        assertEquals(detail.cadenceChart.getData().getEntryCount(), detail.elevationChart.getData().getEntryCount());
        assertEquals(detail.cadenceChart.getData().getEntryCount(), detail.heartRateChart.getData().getEntryCount());
        // The chart named speedChart is expected to hold the band's rates, its second entry being
        // the later rate 132.
        assertEquals(132f, detail.speedChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        // The server's averages of 5.8 km/h and 0.08 incline are expected rounded, giving "6" and
        // "0" in these two fields.
        assertEquals("6 0", detail.distanceText.getText() + " " + detail.speedText.getText());
    }

    @Test
    public void aRunLeftBeforeItFinishesIsSaved() throws Exception {
        org.robolectric.android.controller.ActivityController<ExerciseActivity> screen = connected();
        screen.get().getWindow().getDecorView().findViewWithTag("binding_23").performClick();   // Start
        answer();
        status(4, 10, 60, 100, 0);
        status(4, 20, 90, 150, 0);
        AppHarness.idle(300);
        // Tearing the activity down mid-run must store the run itself, timed from the last frame's
        // 90 seconds, 90000 ms.
        screen.pause().stop().destroy();   // the member leaves mid-run
        assertEquals(90000, DatabaseManager.getInstance().workoutDao.getWorkoutSummary(0L).getLong("time"));
    }

    @Test
    public void aPauseOnTheNextRunSendsNoStop() throws Exception {
        ExerciseActivity activity = connected().get();
        activity.getWindow().getDecorView().findViewWithTag("binding_23").performClick();   // Start
        answer();
        status(4, 10, 60, 100, 0);
        activity.findViewById(R.id.stop).performClick();   // Stop: the treadmill stops without pausing
        answer();
        // The stop frames end the first run; a pause from the panel is only checked against the
        // next run.
        status(6, 0, 70, 110, 0);
        status(0, 0, 70, 110, 0);
        AppHarness.idle(300);
        activity.getWindow().getDecorView().findViewWithTag("binding_23").performClick();   // the next run
        answer();
        status(4, 10, 10, 20, 0);
        AppHarness.idle(300);
        // Remembers the last command before the panel's status 65 frame so any write that frame
        // triggers would show up.
        byte[] sent = shadowOf(gatt).getLatestWrittenBytes();
        status(65, 0, 20, 30, 0);   // paused on the treadmill's own panel
        answer();
        AppHarness.idle(300);
        // Unchanged bytes mean the status 65 frame caused no new command to the treadmill.
        assertArrayEquals(sent, shadowOf(gatt).getLatestWrittenBytes());
    }

    void frame(int[] f) {
        byte[] out = new byte[12];
        // Each byte is scrambled in this order: add 38, keep the low 8 bits, XOR with 2, add 37,
        // then narrow to a byte. For example 0 becomes 38, then 36, then 73.
        for (int i = 0; i < 12; i++) out[i] = (byte) ((((f[i] + 38) & 0xff) ^ 2) + 37);
        BluetoothGattCharacteristic c = gatt.getService(SERVICE).getCharacteristic(STATUS);
        c.setValue(out);
        // Delivered as a notification on STATUS, the same path a treadmill's own frame would take.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
    }

    static int ScanSettingsCallbackType() {
        // Reported on each result, so the single advertisement counts as a match.
        return android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    }
}
