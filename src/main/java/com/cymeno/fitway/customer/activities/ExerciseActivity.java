/*
 * Hosts the exercise screens in a single frame. The "fragment" intent extra picks the first
 * screen, the show methods swap fragments in and push back-stack entries, and onBackPressed
 * unwinds them, asking the treadmill control screen first. On creation it binds three services
 * from a background handler, keeping each service and a bound flag in public fields. It also
 * registers itself with the band client, so link and device-info events go to shared default
 * handlers and the band's sport, sleep and daily history is written into BandPreferences.
 * onDestroy unbinds the services and removes the listener, and onStop clears pending handler work.
 */
package com.cymeno.fitway.customer.activities;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.chileaf.bluetooth.connect.LinkCallbackDefaults;
import com.android.chileaf.fitness.DeviceInfoCallbackDefaults;
import com.cymeno.fitway.customer.F2FitnessBand.BandPreferences;
import com.cymeno.fitway.customer.binding.FrameBinding2;
import com.cymeno.fitway.customer.exercise.fragments.DeviceConnectFragment;
import com.cymeno.fitway.customer.exercise.fragments.ExerciseHistoryFragment;
import com.cymeno.fitway.customer.exercise.fragments.TreadmillDetailFragment;
import com.cymeno.fitway.customer.exercise.fragments2.ExerciseHeartRateFragment2;
import com.cymeno.fitway.customer.exercise.fragments2.OutdoorExerciseFragment;
import com.cymeno.fitway.customer.exercise.fragments2.TreadmillControlFragment;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.bluetooth.BluetoothController;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import h.a.a.b.BandClient;
import h.a.a.b.i.RssiCallbackDefault;
import h.a.a.b.i.BandClientCallbacks;

import java.util.List;

// An activity to control treadmill and track workouts
public class ExerciseActivity extends AppCompatActivity implements BandClientCallbacks {

    /**
     * Created in onCreate: workerHandler runs the service binding and uiHandler posts to the main
     * thread. onStop clears the queues of both.
     */
    public Handler workerHandler;
    public Handler uiHandler;
    /**
     * Each service field is set when its connection reports in and has a matching flag below;
     * binding is asynchronous, so a service is null until its flag first turns true.
     */
    public MediaPlayerService mediaPlayerService;
    public DataSyncService dataSyncService;
    public BaseRunnerService runnerService;
    /**
     * Built by runnerConnection when the runner service connects, and null before that.
     */
    public BluetoothController bluetoothController;
    /**
     * Both open private preference files whose names come from keys in NetworkUtils2.
     */
    public SharedPreferences userPrefs;
    public SharedPreferences sessionPrefs;
    /**
     * Taken from BandPreferences in onCreate; this activity adds itself as a listener there and
     * removes itself in onDestroy.
     */
    public BandClient fitnessBandClient;
    /**
     * Each flag is set true on connect and false on disconnect by its matching connection.
     */
    public Boolean mediaPlayerBound = false,
            dataSyncBound = false,
            runnerBound = false;
    private FrameBinding2 binding;
    private FragmentManager fragmentManager;
    /**
     * Volatile because the worker thread sets it after the three bindService calls and the main
     * thread reads it in onDestroy; unbinding happens only once the binds were requested.
     */
    private volatile boolean servicesBindRequested = false;
    /**
     * Each connection casts the binder to that service's LocalBinder, so the service must return
     * that type from its bind call.
     */
    private ServiceConnection dataSyncConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            DataSyncService.LocalBinder binder = (DataSyncService.LocalBinder) service;
            dataSyncService = binder.getService();
            dataSyncBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            dataSyncBound = false;
        }
    };
    private ServiceConnection mediaPlayerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            mediaPlayerService = binder.getService();
            mediaPlayerBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mediaPlayerBound = false;
        }
    };
    /**
     * Besides storing the service, this connection builds the Bluetooth controller and asks for
     * the adapter to be turned on if it is off, all before runnerBound becomes true.
     */
    private ServiceConnection runnerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            BaseRunnerService.LocalBinder binder = (BaseRunnerService.LocalBinder) service;
            bluetoothController = new BluetoothController(getApplicationContext());
            if (!bluetoothController.isAdapterEnabled()) bluetoothController.enableAdapter();
            runnerService = binder.getService();
            runnerBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            runnerBound = false;
        }
    };
    /**
     * These three fragments are created once per activity and reused by every show call, while the
     * heart-rate, outdoor and detail fragments are built fresh each time.
     */
    private ExerciseHistoryFragment exerciseHistoryFragment = new ExerciseHistoryFragment();
    private TreadmillControlFragment treadmillControlFragment = new TreadmillControlFragment();
    private DeviceConnectFragment deviceScanFragment = new DeviceConnectFragment();

    /**
     * Adds this activity as a band listener and sets three history callbacks; each logs the
     * received object and stores it in BandPreferences under its own key.
     */
    public void registerFitnessCallbacks() {
        fitnessBandClient.addListener(this);
        fitnessBandClient.setSportHistoryCallback((bleDevice, sportInfo) -> {
            timber.log.Timber.d("addSportCallback:%s", sportInfo);
            BandPreferences.getInstance().putObject("sport_history", sportInfo);
        });
        fitnessBandClient.setSleepHistoryCallback((bleDevice, sleepInfo) -> {
            timber.log.Timber.d("addSleepCallback:%s", sleepInfo);
            BandPreferences.getInstance().putObject("sleep_history", sleepInfo);
        });
        fitnessBandClient.setSportDayHistoryCallback((bleDevice, sportDayInfo) -> {
            timber.log.Timber.d("addSportDayCallback:%s", sportDayInfo);
            BandPreferences.getInstance().putObject("sport_day_history", sportDayInfo);
        });
    }

    //    methods to load fragments
    public void showDeviceScanFragment() {
        // Pattern shared by the show methods: slide in from the end, slide out toward the start,
        // put the fragment in the frame and push a back-stack entry so back returns to the
        // previous screen.
        Slide slideTransition = new Slide(Gravity.END);
        deviceScanFragment.setEnterTransition(slideTransition);
        Slide slideTransitionEnd = new Slide(Gravity.START);
        deviceScanFragment.setExitTransition(slideTransitionEnd);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // showTreadmillControlFragment looks up this tag to pop the scan screen.
        fragmentTransaction.replace(binding.frameLayout.getId(), deviceScanFragment, "weight_scale_Scan_fragment");
        fragmentTransaction.addToBackStack("exercise_device_scan_fragment");
        fragmentTransaction.commit();
    }

    public void showHeartRateFragment() {
        Fragment hrFragment = new ExerciseHeartRateFragment2();
        Slide slideTransition = new Slide(Gravity.END);
        hrFragment.setEnterTransition(slideTransition);
        Slide slideTransitionEnd = new Slide(Gravity.START);
        hrFragment.setExitTransition(slideTransitionEnd);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // This tag differs from the treadmill control tag, so onBackPressed does not ask this
        // screen to confirm leaving.
        fragmentTransaction.replace(binding.frameLayout.getId(), hrFragment, "exercise_control_fragment");
        fragmentTransaction.addToBackStack("exercise_heart_rate_fragment");
        fragmentTransaction.commit();
    }

    public void showExerciseHistoryFragment() {
        Slide slideTransition = new Slide(Gravity.END);
        exerciseHistoryFragment.setEnterTransition(slideTransition);
        Slide slideTransitionEnd = new Slide(Gravity.START);
        exerciseHistoryFragment.setExitTransition(slideTransitionEnd);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(binding.frameLayout.getId(), exerciseHistoryFragment, "weight_history_fragment");
        fragmentTransaction.addToBackStack("exercise_history_fragment");
        fragmentTransaction.commit();
    }

    public void showOutdoorControlFragment() {
        Fragment outdoorControlFragment = new OutdoorExerciseFragment();
        Slide slideTransition = new Slide(Gravity.END);
        outdoorControlFragment.setEnterTransition(slideTransition);
        Slide slideTransitionEnd = new Slide(Gravity.START);
        outdoorControlFragment.setExitTransition(slideTransitionEnd);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(binding.frameLayout.getId(), outdoorControlFragment, "exercise_outdoor_control_fragment");
        fragmentTransaction.addToBackStack("exercise_outdoor_control_fragment");
        fragmentTransaction.commit();
    }

    public void showTreadmillWorkoutDetail(Long workoutTableId) {
        TreadmillDetailFragment workoutFragment = new TreadmillDetailFragment();
        // The row id is handed over before the fragment is attached to the frame.
        workoutFragment.loadSummary(workoutTableId);
        Slide slideTransition = new Slide(Gravity.END);
        workoutFragment.setEnterTransition(slideTransition);
        Slide slideTransitionEnd = new Slide(Gravity.START);
        workoutFragment.setExitTransition(slideTransitionEnd);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Add instead of replace keeps the current fragment under the detail screen, so popping
        // the detail entry shows it again.
        fragmentTransaction.add(binding.frameLayout.getId(), workoutFragment, "exercise_treadmill_workout_detail_fragment");
        fragmentTransaction.addToBackStack("exercise_treadmill_workout_detail_fragment");
        fragmentTransaction.commit();
    }

    public void showTreadmillControlFragment() {
        // With more than one entry it only pops the top one and pushes nothing. With one entry
        // holding the scan fragment, e.g. when the activity opened on the scan screen, that entry
        // is popped first and the control fragment goes in as a new entry.
        if (fragmentManager.getBackStackEntryCount() > 1) fragmentManager.popBackStack();
        else {
            if (fragmentManager.findFragmentByTag("weight_scale_Scan_fragment") != null) {
                fragmentManager.popBackStack();
            }
            Slide slideTransition = new Slide(Gravity.END);
            treadmillControlFragment.setEnterTransition(slideTransition);
            Slide slideTransitionEnd = new Slide(Gravity.START);
            treadmillControlFragment.setExitTransition(slideTransitionEnd);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(binding.frameLayout.getId(), treadmillControlFragment, "exercise_treadmill_control_fragment");
            fragmentTransaction.addToBackStack("exercise_treadmill_control_fragment");
            fragmentTransaction.commit();
        }
    }

    //  Let the treadmill control fragment decide whether leaving is allowed
    @Override
    public void onBackPressed() {
        try {
            // The cast throws ClassCastException if another kind of fragment carries this tag; the
            // catch below falls back to plain back handling.
            TreadmillControlFragment f = (TreadmillControlFragment) getSupportFragmentManager()
                    .findFragmentByTag("exercise_treadmill_control_fragment");
            if (f != null) {
                // If confirmExitWorkout returns false, the press is ignored and nothing is popped.
                if (f.confirmExitWorkout()) {
                    // One entry or fewer means the first screen is showing, so the activity
                    // finishes instead of popping to an empty frame.
                    if (fragmentManager.getBackStackEntryCount() <= 1) finish();
                    else super.onBackPressed();
                }
            } else {
                if (fragmentManager.getBackStackEntryCount() <= 1) finish();
                else fragmentManager.popBackStack();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            if (fragmentManager.getBackStackEntryCount() <= 1) finish();
            else fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_exercise);
        fragmentManager = getSupportFragmentManager();
        // The status bar gets the transparent colour from resources so the layout shows behind it.
        StatusBarUtils.setStatusBarColor(getWindow(),
                ContextCompat.getColor(getApplicationContext(), R.color.transparentnew));
        userPrefs = getSharedPreferences(NetworkUtils2.bleDeviceKey, Context.MODE_PRIVATE);
        sessionPrefs = getSharedPreferences(NetworkUtils2.bleArmKey, Context.MODE_PRIVATE);
        fitnessBandClient = BandPreferences.getInstance().getBandManager();

        // On a fresh start this extra must be present, since equals is called on it; a value
        // matching none of the cases opens the treadmill control screen.
        String openCommand = getIntent().getStringExtra("fragment");
        if (savedInstanceState != null) {
            // The fragment manager restores the saved back stack itself.
        } else if (openCommand.equals("weight_history_fragment")) showExerciseHistoryFragment();
        else if (openCommand.equals("weight_scale_Scan_fragment")) showDeviceScanFragment();
        else if (openCommand.equals("treadmill")) {
            // The treadmill choice opens the scan screen first when no device has been saved yet.
            if (DatabaseManager
                    .getInstance()
                    .deviceRepository
                    .getSavedDevices()
                    .size() > 0) showTreadmillControlFragment();
            else showDeviceScanFragment();
        } else if (openCommand.equals("Hr")) showHeartRateFragment();
        else if (openCommand.equals("outdoor")) showOutdoorControlFragment();
        else showTreadmillControlFragment();

        workerHandler = HandlerFactory.createBackgroundHandler("activity_exercise_bg_handler");
        uiHandler = HandlerFactory.createMainHandler(this);

        // The binds are made from the worker thread, and servicesBindRequested is set only after
        // all three, so onDestroy unbinds only if this task actually ran.
        workerHandler.post(() -> {
            Intent serviceIntent = new Intent(getApplicationContext(), DataSyncService.class);
            bindService(serviceIntent, dataSyncConnection, BIND_AUTO_CREATE);

            serviceIntent = new Intent(getApplicationContext(), BaseRunnerService.class);
            bindService(serviceIntent, runnerConnection, BIND_AUTO_CREATE);

            serviceIntent = new Intent(this, MediaPlayerService.class);
            bindService(serviceIntent, mediaPlayerConnection, BIND_AUTO_CREATE);
            servicesBindRequested = true;
        });
        // Registered here and removed in onDestroy, so band events reach this activity for its
        // whole life, including while it is stopped.
        registerFitnessCallbacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when the binding task never ran, e.g. when onStop cleared it from the worker
        // queue first.
        if (servicesBindRequested) {
            unbindService(dataSyncConnection);
            unbindService(runnerConnection);
            unbindService(mediaPlayerConnection);
        }
        // Drops any worker task that is still queued.
        workerHandler.removeCallbacksAndMessages(null);
        fitnessBandClient.removeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A binding task that has not run by the time the activity stops is dropped here, so the
        // services are not bound for this instance.
        workerHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Readings are only logged; contact, energy and RR values are not used.
     */
    @Override
    public void onHeartRateMeasurementReceived(BluetoothDevice bluetoothDevice, int heartRate, Boolean contactDetected, Integer energyExpended, List<Integer> rrIntervals) {

        Log.i("heartRate = ", heartRate + "");
    }

    @Override
    public void onProductionReceived(BluetoothDevice bluetoothDevice, int production) {
        // Like most callbacks below, this forwards the event to a shared default handler with this
        // activity as context; the empty overrides ignore their events.
        DeviceInfoCallbackDefaults.onProductionReceived(this, bluetoothDevice, production);

    }

    @Override
    public void onNetworkSignalReceived(BluetoothDevice bluetoothDevice, int networkSignal) {
        DeviceInfoCallbackDefaults.onNetworkSignalReceived(this, bluetoothDevice, networkSignal);
    }

    @Override
    public void onRssiReceived(BluetoothDevice bluetoothDevice, int rssi) {
        RssiCallbackDefault.onRssiReceived(this, bluetoothDevice, rssi);

    }

    @Override
    @Deprecated
    public void onBatteryValueReceived(BluetoothDevice bluetoothDevice, int batteryLevel) {
        LinkCallbackDefaults.onBatteryValueReceived(this, bluetoothDevice, batteryLevel);

    }

    @Override
    public void onHardwareVersionReceived(BluetoothDevice bluetoothDevice, String hardwareVersion) {
        DeviceInfoCallbackDefaults.onHardwareVersionReceived(this, bluetoothDevice, hardwareVersion);
    }

    @Override
    public void onFirmwareVersionReceived(BluetoothDevice bluetoothDevice, String firmware) {
        DeviceInfoCallbackDefaults.onFirmwareVersionReceived(this, bluetoothDevice, firmware);

    }

    @Override
    public void onDeviceDataReceived(BluetoothDevice device, int steps, int calories, int distance) {
    }

    @Override
    public void onDeviceNameReceived(BluetoothDevice bluetoothDevice, String deviceName) {
        DeviceInfoCallbackDefaults.onDeviceNameReceived(this, bluetoothDevice, deviceName);

    }

    @Override
    public void onDeviceReady(BluetoothDevice bluetoothDevice) {
        LinkCallbackDefaults.onDeviceReady(this, bluetoothDevice);
    }

    @Override
    public void onModelReceived(BluetoothDevice bluetoothDevice, String model) {
        DeviceInfoCallbackDefaults.onModelReceived(this, bluetoothDevice, model);

    }

    @Override
    public void onDeviceStateReceived(BluetoothDevice bluetoothDevice, String deviceState) {
        DeviceInfoCallbackDefaults.onDeviceStateReceived(this, bluetoothDevice, deviceState);
    }

    @Override
    public void onManufacturerReceived(BluetoothDevice bluetoothDevice, String manufacturer) {
        DeviceInfoCallbackDefaults.onManufacturerReceived(this, bluetoothDevice, manufacturer);
    }

    @Override
    public void onSerialNumberReceived(BluetoothDevice bluetoothDevice, String serialNumber) {
        DeviceInfoCallbackDefaults.onSerialNumberReceived(this, bluetoothDevice, serialNumber);

    }

    @Override
    public void onDeviceNotification(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void onBondingRequired(BluetoothDevice bluetoothDevice) {
        LinkCallbackDefaults.onBondingRequired(this, bluetoothDevice);
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice bluetoothDevice, boolean optionalServicesFound) {
        LinkCallbackDefaults.onServicesDiscovered(this, bluetoothDevice, optionalServicesFound);
    }

    @Override
    @Deprecated
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice bluetoothDevice) {
        // The default helper decides whether battery-level notifications are turned on for the
        // device.
        return LinkCallbackDefaults.shouldEnableBatteryLevelNotifications(this, bluetoothDevice);
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {
        LinkCallbackDefaults.onLinkLossOccurred(this, bluetoothDevice);
    }

    @Override
    public void onBonded(BluetoothDevice bluetoothDevice) {
        LinkCallbackDefaults.onBonded(this, bluetoothDevice);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice bluetoothDevice) {
        LinkCallbackDefaults.onDeviceDisconnecting(this, bluetoothDevice);
    }

    @Override
    public void onError(BluetoothDevice bluetoothDevice, String message, int errorCode) {
        LinkCallbackDefaults.onError(this, bluetoothDevice, message, errorCode);
    }

    @Override
    public void onDeviceStatusChanged(BluetoothDevice device) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
        LinkCallbackDefaults.onDeviceConnected(this, bluetoothDevice);
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice bluetoothDevice) {
        LinkCallbackDefaults.onDeviceConnecting(this, bluetoothDevice);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
        LinkCallbackDefaults.onDeviceDisconnected(this, bluetoothDevice);
    }
}
