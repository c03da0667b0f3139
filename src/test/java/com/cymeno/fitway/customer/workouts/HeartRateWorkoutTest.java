/*
 * Drives heart-rate workouts on the exercise screen through Robolectric, with a simulated strap, a
 * socket.io listener acting as the trainer, and an ApiServer that stores what the app uploads. The
 * main test walks from Start through sensor selection, scanning, connecting, three notifications,
 * disconnect, Stop and save, then checks the stored samples, the history row and the details chart
 * and zone times. The other tests call ExerciseHeartRateFragment2 directly to check live-class
 * messages after a lifecycle round trip, the band manager's callbacks set after destroy, and the
 * calorie text. The last test checks that the sensor screen leaves no bound service connection.
 * liveClass is an instance field, so each test starts with an empty list.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.WorkoutDetailsActivity;
import com.cymeno.fitway.customer.ble_hr.SensorSelection.SensorSelectionActivity;
import com.cymeno.fitway.customer.ble_hr.service.BluetoothService;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.exercise.fragments.ExerciseHistoryFragment;
import com.cymeno.fitway.customer.exercise.fragments2.ExerciseHeartRateFragment2;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.LineChart;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;
import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Heart-rate workout as the exercise screen opens it: Start with no saved band opens the sensor
 * selection, which scans for and connects a heart-rate strap (played through the Bluetooth
 * shadows); the strap's readings show as rate, calories and zone times on the workout screen and
 * reach the trainer's live class over socket.io; the sensor screen's disconnect drops the strap. The screen is
 * phone size, its picture filled in. Stop and Yes save the workout with its samples; the history lists it and
 * its row opens its heart rates and its time in each of the member's zones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HeartRateWorkoutTest {
    /**
     * Address of the simulated strap. The scan result, the GATT lookup and the direct measurement
     * calls all use it.
     */
    static final String MAC = "00:11:22:33:44:70";
    /**
     * The standard Bluetooth heart-rate service and measurement characteristic UUIDs. The app
     * looks for these on the strap.
     */
    static final UUID HR_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    static final UUID HR_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    static {
        // Runs once when the class loads, before any test.
        AppHarness.startStandIns();
    }

    /**
     * socket.io delivers events off the test thread, so the list is synchronized. The tests poll
     * its size from the main thread.
     */
    final List<String> liveClass = Collections.synchronizedList(new ArrayList<>());

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void strapReadingsShowAndReachTheLiveClass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHarness.grantPermissions();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        TreadmillWorkoutTest.profile();
        // Gym id 12 is what makes the "gymId_12" text appear in the live-class message checked
        // further down.
        PrefsHelper.saveGymData(app, new JSONObject().put("gymId", 12));
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.DataSyncService.class);
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.BaseRunnerService.class);
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.MediaPlayerService.class);
        // The strap service, running as the screens start it, bound by both.
        BluetoothService strapService = Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1).get();
        Intent bind = new Intent(app, BluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, BluetoothService.class), strapService.onBind(bind));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, BluetoothService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        // The trainer's live-class screen listens on the socket.io server.
        Socket trainer = IO.socket(System.getProperty("FITWAY_SOCKET_URL"));
        // Records each event's first argument as text. The assertions below search this text for
        // keys and values.
        trainer.on("setHeartRateData", args -> liveClass.add(String.valueOf(args[0])));
        trainer.connect();

        Intent open = new Intent(app, ExerciseActivity.class).putExtra("fragment", "Hr");
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, open).setup().get();
        AppHarness.idle(1000);
        TreadmillWorkoutTest.pictureLoaded(activity);
        // The member picks the workout's type in the list the screen opens with.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.workoutList);
        // The dialog's list is measured and laid out by hand so its view holders exist. Without
        // this, findViewHolderForAdapterPosition returns null.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Start is found by its tag as it stands. With no saved band, the next started activity
        // must be the sensor screen.
        PhoneSizeLists.tap(activity.getWindow().getDecorView().findViewWithTag("binding_28"));   // Start
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensorSelectionActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so any extras the workout screen set reach the sensor
        // screen.
        SensorSelectionActivity sensors = Robolectric.buildActivity(SensorSelectionActivity.class, next).setup().get();
        AppHarness.idle(300);

        // The strap advertises; the list shows it and a tap connects it.
        BluetoothDevice strap = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        byte[] adv = {2, 1, 6, 3, 3, 0x0d, 0x18, 9, 9, 'H', 'R', ' ', 'S', 't', 'r', 'a', 'p'};
        // RSSI -40 and timestamp 0. The record is parsed by ScanRecord.parseFromBytes from the
        // bytes above.
        ScanResult result = new ScanResult(strap, ScanRecord.parseFromBytes(adv), -40, 0L);
        for (ScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            // Callback type 1 is CALLBACK_TYPE_ALL_MATCHES. The result goes to every scan callback
            // registered with the scanner shadow.
            scan.onScanResult(1, result);
        }
        AppHarness.idle(300);
        RecyclerView list = sensors.findViewById(R.id.bluetoothDeviceListView);
        // Exactly one listed device, so repeated callbacks for the same strap are not listed
        // twice.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deviceCardView).performClick();
        // Tapping the card opened a GATT for the strap, and the simulated service is attached to
        // that first GATT.
        BluetoothGatt gatt = shadowOf(strap).getBluetoothGatts().get(0);
        BluetoothGattService hr = new BluetoothGattService(HR_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(HR_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // 0x2902 is the standard client configuration descriptor. The app writes it to turn
        // notifications on, which needs write permission.
        measurement.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        hr.addCharacteristic(measurement);
        // Added as discoverable before the connect below, so service discovery after the link
        // finds the heart-rate service.
        shadowOf(gatt).addDiscoverableService(hr);
        shadowOf(strap).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_CONNECTED);
        AppHarness.idle(300);
        assertTrue(AppHarness.describe(sensors).contains("Connected"));

        // The strap notifies 100, 150 and 175 bpm, a second apart.
        measurement.setValue(new byte[]{0, 100});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement);
        AppHarness.idle(300);
        for (int bpm : new int[]{150, 175}) {
            Thread.sleep(1100);   // the screen times readings by the wall clock
            // 175 is stored as the Java byte -81 and is read back unsigned as 175.
            measurement.setValue(new byte[]{0, (byte) bpm});
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement);
            AppHarness.idle(100);   // the screen takes each reading before the next
        }
        AppHarness.idle(300);
        String screen = AppHarness.describe(activity);
        assertEquals("175", text(activity, R.id.heart_rate));
        PhoneSizeLists.shown(activity.findViewById(R.id.heart_rate), activity.findViewById(R.id.firtImg));   // the warm-up bar
        // The readings so far are timed and put into the warm-up zone; calories are shown.
        assertTrue(screen, screen.matches("(?s).*175\\n.*\\n  -?\\d+\\n.*0:[1-3] min\\n.*"));
        // Waits at most 2 s for two live-class messages before the socket closes.
        for (int i = 0; i < 20 && liveClass.size() < 2; i++) AppHarness.idle(100);
        trainer.disconnect();
        // The first message carries the first reading, 100, quoted as text, along with the gym id
        // saved earlier.
        assertTrue(liveClass.toString(), liveClass.get(0).contains("\"hr\":\"100\"") && liveClass.get(0).contains("gymId_12"));

        // The strap's disconnect, shown with its word once linked, drops the link.
        TextView disconnect = sensors.findViewById(R.id.disconnectSelected);
        // The button must be visible, laid out with a non-zero width, and labelled. The message
        // shows its text and width if not.
        assertTrue(disconnect.getText() + " " + disconnect.getWidth(), disconnect.isShown() && disconnect.getWidth() > 0 && disconnect.getText().length() > 0);
        disconnect.performClick();
        // The service's field already reads disconnected right after the tap, before the Bluetooth
        // stack reports anything.
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, strapService.connectionState);
        // The phone's Bluetooth stack then reports the link down.
        shadowOf(strap).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_DISCONNECTED);
        AppHarness.idle(300);
        // Only after the stack's disconnect callback does the screen show "Disconnected" and hide
        // the button.
        assertTrue(AppHarness.describe(sensors), AppHarness.describe(sensors).contains("Disconnected") && !disconnect.isShown());
        sensors.findViewById(R.id.close).performClick();

        // Stop, and Yes to saving: the workout is created and its samples are kept as its details.
        PhoneSizeLists.tap(activity.findViewById(R.id.stop));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls at most 5 s until at least two detail entries are stored. The entry at index 1 is
        // the one checked.
        JSONArray details = ApiServer.stored("workout_details");
        for (int i = 0; i < 50 && details.length() < 2; i++, details = ApiServer.stored("workout_details")) AppHarness.idle(100);
        // The samples are stored as a JSON string in "data" and parsed again here. There are
        // three, one per reading, and the last has hr 175.
        JSONArray samples = new JSONArray(details.getJSONObject(1).getString("data"));
        assertTrue(samples.toString(), samples.length() == 3 && samples.getJSONObject(2).getInt("hr") == 175);
        JSONObject saved = ApiServer.stored("workout_summaries").getJSONObject(1);
        // The summary's workout_id must equal the detail's gym_workout_id, which ties the two
        // records together.
        assertEquals(details.getJSONObject(1).get("gym_workout_id").toString(), saved.get("workout_id").toString());
        double mean = saved.getDouble("avg_heart_rate");
        // The mean lies strictly between the lowest and highest readings. The summary calories
        // equal the last sample's cl, so cl is a running total.
        assertTrue(saved + " " + samples, mean > 100 && mean < 175 && saved.getInt("calories") == samples.getJSONObject(2).getInt("cl"));

        // The history lists it as today's club workout of its type and length; its row opens its heart rates.
        Intent opened = new Intent(app, ExerciseActivity.class).putExtra("fragment", "weight_history_fragment");
        ExerciseActivity history = Robolectric.buildActivity(ExerciseActivity.class, opened).setup().get();
        AppHarness.idle(1000);
        ((ExerciseHistoryFragment) history.getSupportFragmentManager().findFragmentByTag("weight_history_fragment")).onRefresh();
        // Waits at most 8 s for at least two rows after the refresh.
        for (int i = 0; i < 40 && WorkoutHistoryTest.laidOut(history).getAdapter().getItemCount() < 2; i++) AppHarness.idle(200);
        RecyclerView rows = WorkoutHistoryTest.laidOut(history);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The workout is expected in one of the first two rows. Row 1 is used whenever row 0 lacks
        // "Spinning".
        if (!ClubsSession.texts(row).contains("Spinning")) row = rows.findViewHolderForAdapterPosition(1).itemView;
        String shown = ClubsSession.texts(row);
        // The rounded mean must stand on a line of its own, so it cannot match as part of a longer
        // number.
        assertTrue(shown, shown.contains("Spinning") && shown.contains("Today at") && shown.contains("30:00") && shown.contains("\n" + Math.round(mean) + "\n"));
        row.findViewById(R.id.draggable_exercise_card).performClick();
        // The row click started the details intent, and the details activity is built from that
        // intent.
        WorkoutDetailsActivity drawn = Robolectric.buildActivity(WorkoutDetailsActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        LineChart chart = drawn.findViewById(R.id.chart);
        for (int i = 0; i < 50 && chart.getData() == null; i++) AppHarness.idle(100);
        // The third point of the first data set is the 175 reading, compared with zero tolerance.
        assertEquals(175f, chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
        // The member's zones, the phone's own synced to the server (50, 60, 75, 85% of 220 minus her age): 100 bpm, in the
        // first zone, held until the second sample and 150, in the third, until the last (the samples' seconds, 0, 1, 2 as a
        // rule, come from the wall clock): their shares of the 30 minutes, 15:00 each.
        long first = 1800 * samples.getJSONObject(1).getLong("tm") / samples.getJSONObject(2).getLong("tm");
        // Each share is formatted as minutes and seconds via /60 and %60. The four texts are
        // joined with "|" so one comparison checks them all.
        assertEquals(String.format("%02d:%02d min|00:00 min|%02d:%02d min|00:00 min", first / 60, first % 60, (1800 - first) / 60, (1800 - first) % 60),
                text(drawn, R.id.chart_note) + "|" + text(drawn, R.id.title_text) + "|" + text(drawn, R.id.subtitle_text) + "|" + text(drawn, R.id.value_text));
    }

    @Test
    public void readingsReachTheLiveClassAfterTheMemberComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHarness.grantPermissions();
        TreadmillWorkoutTest.profile();
        PrefsHelper.saveGymData(app, new JSONObject().put("gymId", 12));
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.DataSyncService.class);
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.BaseRunnerService.class);
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.MediaPlayerService.class);
        Socket trainer = IO.socket(System.getProperty("FITWAY_SOCKET_URL"));
        trainer.on("setHeartRateData", args -> liveClass.add(String.valueOf(args[0])));
        trainer.connect();
        ActivityController<ExerciseActivity> screen = Robolectric.buildActivity(ExerciseActivity.class,
                new Intent(app, ExerciseActivity.class).putExtra("fragment", "Hr")).setup();
        AppHarness.idle(1000);
        // The screen is taken from resumed through stopped and back to resumed.
        screen.pause().stop().restart().start().resume();   // the member leaves the screen and comes back
        AppHarness.idle(1000);
        ExerciseHeartRateFragment2 workout = (ExerciseHeartRateFragment2) screen.get().getSupportFragmentManager().findFragmentByTag("exercise_control_fragment");
        // Called directly on the fragment found by its tag, as the strap's callback would be, with
        // 120 bpm.
        workout.onHeartRateMeasurementReceived(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC), 120, true, 0, new ArrayList<>());   // the strap's reading
        // Waits at most 3 s for a message, then closes the socket.
        for (int i = 0; i < 30 && liveClass.isEmpty(); i++) AppHarness.idle(100);
        trainer.disconnect();
        // The value here is matched unquoted, unlike the "100" text in the first test.
        assertTrue(liveClass.toString(), liveClass.toString().contains("\"hr\":120"));
    }

    @Test
    public void closedWorkoutScreenLeavesTheBandManager() throws Exception {
        TreadmillWorkoutTest.profile();
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.DataSyncService.class);
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.BaseRunnerService.class);
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.MediaPlayerService.class);
        ActivityController<ExerciseActivity> screen = Robolectric.buildActivity(ExerciseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("fragment", "Hr")).setup();
        AppHarness.idle(1000);
        // The fragment is taken before destroy, so the same object can be looked for in the set
        // afterwards.
        ExerciseHeartRateFragment2 workout = (ExerciseHeartRateFragment2) screen.get().getSupportFragmentManager().findFragmentByTag("exercise_control_fragment");
        workout.bindSensorCallbacks();   // what Start does with a linked F2 band
        screen.pause().stop().destroy();
        java.util.Set<?> listeners = org.robolectric.util.ReflectionHelpers.getField(com.cymeno.fitway.customer.F2FitnessBand.BandPreferences.getInstance().getBandManager(), "callbacks");
        // Only this fragment's absence is checked, not the set's size.
        assertFalse(listeners.contains(workout));
    }

    @Test
    public void caloriesCountTheMembersAge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHarness.grantPermissions();
        TreadmillWorkoutTest.profile();
        UserProfile2 man = UserWeightDao.getInstance(app).getProfile();
        man.setGender(1);
        man.setWeight(80);
        // Birth year is the current year minus 70, so the age used is about 70 whatever the day of
        // the run.
        man.setDateOfBirth(new BirthDate(java.time.Year.now().getValue() - 70, 0, 1));
        UserWeightDao.getInstance(app).storeProfile(man);
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.DataSyncService.class);
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.BaseRunnerService.class);
        TreadmillWorkoutTest.host(com.cymeno.fitway.customer.services.MediaPlayerService.class);
        ExerciseActivity screen = Robolectric.buildActivity(ExerciseActivity.class, new Intent(app, ExerciseActivity.class).putExtra("fragment", "Hr")).setup().get();
        AppHarness.idle(1000);
        ExerciseHeartRateFragment2 workout = (ExerciseHeartRateFragment2) screen.getSupportFragmentManager().findFragmentByTag("exercise_control_fragment");
        // Readings are sent after sleeps of 0, 1.1 and 9.5 real seconds, about 10.6 s in all,
        // because the fragment times them by the wall clock.
        for (long wait : new long[]{0, 1100, 9500}) {
            Thread.sleep(wait);
            // Every reading is 110 bpm, so only the elapsed time and the member's age, weight and
            // gender change the calories.
            workout.onHeartRateMeasurementReceived(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC), 110, true, 0, new ArrayList<>());
        }
        // About 10 s at 110 bpm for a man of 70 and 80 kg: 1.8 kcal by the project's formula
        // (1.2 with his age counted as 0).
        assertEquals("2", text(screen, R.id.calories));
    }

    @Test
    public void closedSensorScreenUnbindsTheStrapService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, BluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, BluetoothService.class),
                Robolectric.buildService(BluetoothService.class).create().startCommand(0, 1).get().onBind(bind));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, BluetoothService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Built without an intent, then left with the back button before the rest of the lifecycle
        // runs.
        ActivityController<SensorSelectionActivity> sensors = Robolectric.buildActivity(SensorSelectionActivity.class).setup();
        AppHarness.idle(300);
        sensors.get().onBackPressed();
        sensors.pause().stop().destroy();
        // Empty means every connection the sensor screen bound was unbound by destroy.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
