/*
 * Runs a Bluetooth body-composition scale measurement screen inside its hosting WeightActivity.
 * onStart either reuses the device already stored on the activity or starts a fresh path: it
 * checks location settings through a Google API client, turns on Bluetooth and scans. Each
 * discovered device is matched by MAC against the stored device list, and a match stops the scan
 * and connects, with Wi-Fi setup when the launching intent supplied a configuration. Live weight
 * and completed results flow from the scale SDK listeners into showMeasurement. That method fills
 * the list adapter alongside the newest saved record and prepares the SortableEntry that the
 * weight button saves. The activity's connectedDevice, measurement, displayItems and savedValues
 * are the state shared across these callbacks.
 */
package com.cymeno.fitway.customer.scale.connect;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.LocationPermissionHelper;
import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.bodycomposition.WeightAdapter;
import com.cymeno.fitway.customer.binding.AbstractWeightMeasurementBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.Measurement2;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.model.TextRecord;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.utils.ConnectionSettings;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import app.listener.ConnectionListener;
import app.protocol.ResultCode;
import app.scale.data.BleApi;
import app.scale.data.ScaleDevice;
import app.scale.data.MeasureResult;
import ble.util.BleLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeightScaleFragment extends Fragment
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<Result> {
    /**
     * Set in onAttach, which runs before onCreate, so every later lifecycle method may rely on it
     * being non-null.
     */
    private WeightActivity activity;
    private AbstractWeightMeasurementBinding binding;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    private BleApi deviceManager;
    /**
     * Guards checkScannedDevices so that one scan leads to at most one connection, even if the
     * device is reported repeatedly or matches several stored records; startScan resets it.
     */
    private boolean deviceMatched;
    /**
     * Holds only the non-zero readings of the latest result, in the scale's order; index 0 feeds
     * the big weight text.
     */
    private List<app.scale.data.DataItem> measurementItems = new ArrayList<>();

    private WeightAdapter adapter;

    /**
     * The record the weight button saves; it stays null until a result with at least three
     * readings arrives, and the button then shows a "not saved" toast instead.
     */
    private SortableEntry measurement;
    private ConnectionSettings scanSettings;
    private app.scale.data.WifiConfig wifiConfig;

    private UserProfile2 user;
    private String gender;

    /**
     * Starts with 27 placeholder rows valued "00.00" so the list has content before any result;
     * showMeasurement replaces the whole list.
     */
    private ArrayList<Measurement2> displayItems;

    /**
     * Every result received in this fragment's lifetime is appended here, both live and stored
     * ones.
     */
    private List<MeasureResult> measurements;

    /**
     * Maps reading name to value from the newest saved record so the adapter can show it next to
     * the new reading.
     */
    private HashMap<String, String> savedValues;

    public WeightScaleFragment() {
        displayItems = new ArrayList<>();
        displayItems.add(new Measurement2("WEIGHT", "00.00"));
        displayItems.add(new Measurement2("BMI", "00.00"));
        displayItems.add(new Measurement2("BODYFATRATE", "00.00"));
        displayItems.add(new Measurement2("SUBCUTANEOUSFAT", "00.00"));
        displayItems.add(new Measurement2("VISCERALFAT", "00.00"));
        displayItems.add(new Measurement2("BODYWATERRATE", "00.00"));
        displayItems.add(new Measurement2("MUSCLERATE", "00.00"));
        displayItems.add(new Measurement2("BONEMASS", "00.00"));
        displayItems.add(new Measurement2("BMR", "00.00"));
        displayItems.add(new Measurement2("BODYTYPE", "00.00"));
        displayItems.add(new Measurement2("PROTEIN", "00.00"));
        displayItems.add(new Measurement2("LEANBODYWEIGHT", "00.00"));
        displayItems.add(new Measurement2("MUSCLEMASS", "00.00"));
        displayItems.add(new Measurement2("METABOLICAGE", "00.00"));
        displayItems.add(new Measurement2("HEALTHSCORE", "00.00"));
        displayItems.add(new Measurement2("HEARTRATE", "00.00"));
        displayItems.add(new Measurement2("HEARTINDEX", "00.00"));
        displayItems.add(new Measurement2("FATMASS", "00.00"));
        displayItems.add(new Measurement2("OBESITYDEGREE", "00.00"));
        displayItems.add(new Measurement2("WATERCONTENT", "00.00"));
        displayItems.add(new Measurement2("PROTEINMASS", "00.00"));
        displayItems.add(new Measurement2("MINERALSALT", "00.00"));
        displayItems.add(new Measurement2("BESTVISUALWEIGHT", "00.00"));
        displayItems.add(new Measurement2("STANDWEIGHT", "00.00"));
        displayItems.add(new Measurement2("WEIGHTCONTROL", "00.00"));
        displayItems.add(new Measurement2("FATCONTROL", "00.00"));
        displayItems.add(new Measurement2("MUSCLECONTROL", "00.00"));
        measurements = new ArrayList<>();
        savedValues = new HashMap<>();
    }

    /**
     * Builds and connects a client for the location services API; onConnected later uses
     * locationRequest to check whether high-accuracy location is enabled. A new client is built on
     * each onStart without a connected device, and onStop disconnects it.
     */
    private void initGoogleApi() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient = builder.build();
        apiClient.connect();
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Turns one scale result into list rows, loads the newest saved record for comparison, shows
     * the save button and prepares the record it will store. It is called for live results and for
     * the first stored result alike.
     */
    private void showMeasurement(MeasureResult measureResult) {
        // Cleared first, so rows from an earlier result never mix with this one.
        measurementItems.clear();
        binding.weightText.setVisibility(View.VISIBLE);
        int extra = activity.getResources().getDimensionPixelSize(R.dimen.dp_64);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_xs);
        // The large bottom padding keeps the last row clear of the now-visible save button.
        binding.historyRecycler.setPadding(padding, padding, padding, extra);

        // Zero-valued readings are dropped, so a reading the scale did not measure gets no row.
        for (int i = 0; i < measureResult.getItems().size(); i++) {
            if (measureResult.getItems().get(i).getValue() != 0.0)
                measurementItems.add(measureResult.getItems().get(i));
        }
        displayItems = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("#.##");
        for (int i = 0; i < measurementItems.size(); i++) {
            // Names lose spaces and are upper-cased to match the placeholder keys, for example
            // "Body Fat Rate" becomes "BODYFATRATE"; "#.##" formats 72.456 as "72.46" and 70.0 as
            // "70".
            displayItems.add(new Measurement2(measurementItems.get(i).getName().trim().replaceAll(" ", "").toUpperCase(), "" + df.format(measurementItems.get(i).getValue())));
        }
        JSONArray comparison = new JSONArray();
        // Reset before loading, so if no record is saved yet the adapter gets an empty map.
        savedValues = new HashMap<>();
        for (int i = 0; i < displayItems.size(); i++) {
            try {
                JSONObject tmp = new JSONObject();
                tmp.put("name", displayItems.get(i).getName());
                tmp.put("value", displayItems.get(i).getValue());
                comparison.put(tmp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Saved payloads are arrays of name/value objects, the same shape as the array built below
        // for the new record.
        SortableEntry newestRecord = DatabaseManager.getInstance().settingsDao.getNewestRecord();
        if (newestRecord != null) {
            JSONArray data;
            try {
                data = newestRecord.getPayload();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jObj = data.getJSONObject(i);
                    // A later entry with a repeated name overwrites an earlier one; a malformed
                    // entry stops the loop and leaves the values read so far.
                    savedValues.put(jObj.getString("name"), jObj.getString("value"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The adapter gets the new list object, so the rows built above replace the placeholders.
        adapter.updateData(displayItems, savedValues, activity);
        adapter.notifyDataSetChanged();

        // This array becomes the new record's payload, and showMeasurement reads the same
        // name/value format back from saved records.
        JSONArray result = new JSONArray();
        for (int i = 0; i < displayItems.size(); i++) {
            try {
                JSONObject tmp = new JSONObject();
                tmp.put("name", displayItems.get(i).getName());
                tmp.put("value", displayItems.get(i).getValue());
                result.put(tmp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        DecimalFormat decim = new DecimalFormat("#.##");
        // Shows the first non-zero reading as the headline number.
        binding.dateText.setText("" + decim.format(measurementItems.get(0).getValue()));
        try {
            // Positions 0, 2 and 1 are taken from the scale's original order, so a dropped zero
            // reading does not shift which value lands in each slot. Fewer than three readings
            // throws here, the exception is logged, and measurement is cleared.
            measurement = new SortableEntry(0, 0, (float) measureResult.getItems().get(0).getValue(), (float) measureResult.getItems().get(2).getValue(), (float) measureResult.getItems().get(1).getValue(), result, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
            measurement = null;
        }
    }

    /**
     * Maps an SDK connection or measurement state code to the title text. Codes not listed, such
     * as 0 used by the disconnect listener, keep the default "disconnected" text and are logged.
     */
    private void updateStatus(int status) {
        String statusText = "The line is disconnected";
        switch (status) {
            case -1://Disconnect
                statusText = "The line is disconnected";
                break;
            case 3://Disconnecting
                statusText = "Disconnecting";
                break;
            case 2://connecting
                statusText = "connecting";
                break;
            case 1://connected
                statusText = "connected";
                break;
            case 9://Measurement completed, disconnect
                statusText = "DisconnectMeasurement completed";
                break;
            case 6://Measuring weight in real time
                statusText = "Measuring real-time weight";
                break;
            case 5://Measuring
                statusText = "Measuring";
                break;
            case 7://体脂是否测量中
                statusText = "Measuring impedance";
                break;
            case 8://心率是否测量中
                statusText = "Measuring heart rate";
                break;
            case 10:
                Log.d("ConnectActivity", "开始设置WiFi");
                statusText = "Start setting up WiFi";
                break;
            case 11:
                Log.d("ConnectActivity", "设置WiFi成功");
                statusText = "Set WiFi successfully";
                break;
            case 12:
                Log.d("ConnectActivity", "设置WiFi失败");
                statusText = "Setting WiFi failed";
                break;
            default:
                Log.d("ConnectActivity", "Button: " + "connection" + "\tIsConnected: " + false);
                break;
        }
        binding.titleText.setText(statusText);
    }

    private void startScan() {
        // Cleared before each scan so the first stored-device match of this scan may connect.
        deviceMatched = false;
        // Discovered devices arrive through the discovery listener registered in
        // onActivityCreated; this callback only reports whether the scan could start, and a
        // failure code is just logged.
        deviceManager.startBleDeviceDiscovery((code,msg)->{
            if (code != ResultCode.OK.getCode()) {
                Log.e("CODE", String.valueOf(code));
            }
        });
    }

    //stopScan device
    private void stopScan() {
        // Also called from onStop even when no scan is running; a non-OK code is only logged.
        deviceManager.stopBleDeviceDiscovery((code,msg)->{
            if (code != ResultCode.OK.getCode()) {
                Log.e("CODE", String.valueOf(code));
            }
        });
    }

    /**
     * Synchronized so that concurrent match callbacks store and connect one device at a time. The
     * device goes onto the activity first, because initMeasurement reads it back from there.
     */
    private synchronized void onDeviceConnected(ScaleDevice device) {
        Log.e("ddddd", "Connected");
        activity.connectedDevice = device;
        initMeasurement();
    }

    /**
     * Connects to the scale with the current user's profile. If the launching intent carried a
     * Wi-Fi configuration, it first registers the device for Wi-Fi and then connects while sending
     * that configuration; otherwise it uses a plain connection.
     */
    private void connectDevice(ScaleDevice device) {
        Log.e("ddddd", "connectQnDevice" + device);
        DatabaseManager.getInstance().deviceRepository.setDeviceState(device.getMac(), 2);
        // Reads the name from activity.connectedDevice, which onDeviceConnected or onStart has
        // already set, not from the parameter.
        binding.bmiText.setText(activity.connectedDevice.getName());
        if (wifiConfig != null) {
            deviceManager.registerWiFiBleDevice(device, (code, msg) -> {
                Log.e("dddd", "Registration result" + code + ",msg:" + msg);
                // The registration result may arrive off the main thread, so the toast is posted
                // through the activity's handler; code 0 counts as success.
                activity.uiHandler.post(()->{
                    if(code==0){
                        Toast.makeText(activity.getApplicationContext(),"Device registration is successful",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity.getApplicationContext(),"Device registration failed",Toast.LENGTH_SHORT).show();
                    }
                });
            });
            deviceManager.connectDeviceSetWiFi(device, buildUserInfo(), wifiConfig, (code, msg) -> {
                Log.e("dddd", "wifi Configuration code:" + code + ",msg:" + msg);
            });
        } else{
            deviceManager.connectDevice(device, buildUserInfo(),(code,msg)->{
                Log.e("dddd", msg);
            });
        }
    }

    //create user information
    private app.scale.data.UserProfile buildUserInfo() {

        // Builds the SDK user from the stored profile: the id as text, height, the gender string
        // set in readIntentExtras and date of birth. The scale uses it when computing
        // body-composition values.
        return deviceManager.buildUserSimple("" + user.getUserId(),
                user.getHeight(), gender, user.getDateOfBirthDate(), (code,msg )-> {
                    Log.d("ConnectActivity", "Create user information back:" + msg);


                });
    }

    private void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Turns the adapter on only when it is off; an adapter that is already on is left alone.
        if (!adapter.isEnabled()) adapter.enable();
    }

    // Register connection state listeners
    private void registerConnectionCallbacks() {
        // The status codes passed below go through updateStatus; 0 hits its default branch, so
        // disconnect and error both show the disconnected text.
        deviceManager.setBleConnectionChangeListener(new app.listener.DeviceListener() {
            // disconnecting
            @Override
            public void onCompleted(ScaleDevice device) {
                updateStatus(3);
            }

            // disconnected
            @Override
            public void onDisconnected(ScaleDevice device) {
                updateStatus(0);
            }

            @Override
            public void onWeightReady(ScaleDevice device) {

            }

            // connecting
            @Override
            public void onMeasuring(ScaleDevice device) {
                updateStatus(2);
            }

            // connected
            @Override
            public void onConnected(ScaleDevice device) {
                updateStatus(1);
            }

            // connection error
            @Override
            public void onErrorCode(ScaleDevice device, int code) {
                Log.d("ConnectActivity", "onConnectError:" + code);
                updateStatus(0);
            }
        });
    }

    /**
     * Needs user to be loaded first, because gender comes from the profile rather than the intent.
     * Profile gender 0 gives "female" and any other value gives "male". Without an intent, gender
     * and wifiConfig both stay null.
     */
    private void readIntentExtras() {
        Intent intent = activity.getIntent();
        if (intent != null) {
            if (user.getGender() == 0) {
                gender = "female";
            } else {
                gender = "male";
            }
            wifiConfig = intent.getParcelableExtra("WIFI_CONFIG");
        }
    }

    /**
     * Connects the device stored on the activity; with none stored it does nothing.
     */
    private void initMeasurement() {
        Log.e("ddddd", "initMeasurementData");
        ScaleDevice device = activity.connectedDevice;
        if (device != null) {
            connectDevice(device);
        }
    }

    // Applies the scan settings to the scale SDK configuration
    private void configureDevice() {
        // Only changes the SDK configuration while no device is connected. Each scanSettings value
        // is copied into a differently named config setter, for example getTimeout, set to 10000
        // in onCreate, into setTimestamp. The unused timeout of 6000 is not copied.
        if (activity.connectedDevice == null) {
            app.scale.data.ScaleStatus config = deviceManager.getCurrentSdkConfig();
            config.setLocked(scanSettings.isRunning());
            config.setResultCode(scanSettings.getMaxRetries());
            config.setTimestamp(scanSettings.getTimeout());
            config.setLevel(scanSettings.getInterval());
            config.setStable(scanSettings.isEnabled());
        }
    }

    private void registerMeasurementCallbacks() {
        // Registered once in onCreate; these callbacks update views through binding, so they
        // depend on the view created in onCreateView.
        deviceManager.setDataListener(new app.listener.DeviceDataListener(){

            // real-time weight
            @Override
            public void onWeightChanged(final ScaleDevice device, final double weight) {
                Log.d("ConnectActivity", "Weight is:" + weight);
                DecimalFormat df = new DecimalFormat("#.##");
                // Live weight shares dateText with the final headline value, so a completed result
                // replaces the running number.
                binding.dateText.setText("" + df.format(weight));
            }

            // measurement result
            @Override
            public void onStateChanged(final ScaleDevice device, final MeasureResult measureResult) {
                Log.d("ConnectActivity", "Received measurement data");

                // showMeasurement runs before the result is recorded, so the list and save button
                // reflect the result as soon as it arrives.
                showMeasurement(measureResult);
                app.scale.data.DataItem bfdataItem = measureResult.getItem(4);
                if (bfdataItem != null) {
                    String info = "" + bfdataItem.getValue();
                    Log.d("ConnectActivity", "收到皮下脂肪数据:" + info);
                }
                WeightScaleFragment.this.measurements.add(measureResult);
            }

            // connection state
            @Override
            public void onStateChanged(final ScaleDevice device, int state) {
                Log.d("ConnectActivity", "秤的连接状态是:" + state);
                updateStatus(state);
            }


            @Override
            public void onUnitChanged(ScaleDevice device, int event) {

            }

            @Override
            public void onHeartRateChanged(ScaleDevice device, int heartRate) {
            }

            @Override
            public void onResistanceChanged(ScaleDevice device, int resistance) {
            }

            // battery level
            @Override
            public void onBatteryLevel(final ScaleDevice device, final int battery) {
                String msg = "Received battery power percentage:" + battery;
                Log.d("ConnectActivity", msg);
                // -1 is treated as no reading, so it is logged but not shown.
                if (battery == -1) {
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            // stored data
            @Override
            public void onMetricsReady(ScaleDevice device, List<app.scale.data.ScaleDataBuilder> storedDataList) {
                Log.d("ConnectActivity", "收到存储数据");

                // Only the first stored record is turned into a result; any others in the list are
                // ignored.
                if (storedDataList != null && storedDataList.size() > 0) {
                    app.scale.data.ScaleDataBuilder builder = storedDataList.get(0);
                    Log.d("ConnectActivity", "收到存储数据:" + builder.getWeight());
                    //设置存储盒中的用户信息
                    builder.setUser(buildUserInfo());
                    //生成测量结果类
                    MeasureResult measureResult = builder.generateScaleData();
                    // The builder first gets the current user, so the generated values are
                    // computed for this profile before taking the same display path as a live
                    // result.
                    showMeasurement(measureResult);
                    measurements.add(measureResult);

                }

            }
        });
    }

    /**
     * Handles the location settings check started in onConnected. Only RESOLUTION_REQUIRED is
     * acted on: it opens the system dialog with request code 100, and onActivityResult checks for
     * that same code. Other status codes, including success, do nothing.
     */
    @Override
    public void onResult(Result locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    status.startResolutionForResult(activity, 100);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
        }
    }

    /**
     * Compares a discovered device with the stored device records by MAC, ignoring case. Every
     * match stops the scan, but the deviceMatched flag lets only the first match in a scan
     * connect. An empty list does nothing.
     */
    public void checkScannedDevices(List<TextRecord> scannedDevices, ScaleDevice device) {
        Log.e("ddddd", "onBluetoothScannedDevices");

        if (scannedDevices.size() > 0) {
            for (TextRecord record : scannedDevices) {
                if (record.getText().equalsIgnoreCase(device.getMac())) {
                    Log.e("ddddd", "scan device matched");
                    stopScan();
                    if (!deviceMatched) {
                        deviceMatched = true;
                        onDeviceConnected(device);
                    }
                }
            }
        }
    }

    /**
     * Sets up the toolbar, save button, list and scan listener once the host activity exists. It
     * relies on binding from onCreateView and on the listeners and settings prepared in onCreate.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        StatusBarUtils.setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity.getApplicationContext(), R.color.weight_dark));
        // Saving works only after a result has built measurement. The button is disabled before
        // the insert so a second tap cannot store the record twice, and the screen then closes.
        binding.weightText.setOnClickListener(view -> {
            if (measurement != null) {
                binding.weightText.setEnabled(false);
                DatabaseManager.getInstance().settingsDao.insertRecord(measurement);
                Toast.makeText(activity.getApplicationContext(), "Weight has been successfully added", Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
                return;
            }
            Toast.makeText(activity.getApplicationContext(), "Weight not saved", Toast.LENGTH_SHORT).show();

        });
        // The adapter starts with the 27 placeholder rows and an empty saved map; showMeasurement
        // later gives it real data.
        adapter = new WeightAdapter(displayItems, user, savedValues, item -> {
        }, activity);

        binding.historyRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Hidden, and measurement reset, so nothing can be saved until a new result arrives.
        binding.weightText.setVisibility(View.GONE);
        measurement = null;

        // Must run before scanning starts in onStart, which follows onActivityCreated.
        configureDevice();
        deviceManager.setBleDeviceDiscoveryListener(new ConnectionListener() {
            // scan started
            @Override
            public void onStart() {

            }

            // device discovered
            @Override
            public void onScaleUpdate(ScaleDevice device) {
                // The stored device list is read fresh for each discovery, so devices added while
                // scanning are still matched.
                checkScannedDevices(DatabaseManager.getInstance().deviceRepository.getDeviceItems(), device);
                Log.e("ddddd", "onDeviceDiscover measure" + device.getName());
            }

            @Override
            public void onBroadcastDevice(app.scale.data.BroadcastDevice scanStatus) {

            }

            @Override
            public void onInfo(app.scale.data.ScaleMeasurement scanError) {

            }

            // scan stopped
            @Override
            public void onStop() {
                BleLog.debug("ScanWeightScale", "onStopScan");
            }

            // scan failed
            @Override
            public void onStatus(int code) {
                // Any scan failure code gives the same toast; the scan is not retried.
                Toast.makeText(activity, "Scanning is abnormal, please restart your phone Bluetooth!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request code 100 is the one used by the location settings dialog in onResult. If the user
     * declines, the whole activity closes, because scanning needs location turned on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(activity, "GPS enabled", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, "GPS is not enabled", Toast.LENGTH_LONG).show();
                activity.finish();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a WeightActivity; any other host throws ClassCastException here.
        activity = (WeightActivity) context;
    }

    /**
     * Called once the Google API client connects. It asks whether the high-accuracy request built
     * in initGoogleApi is satisfiable, and the answer comes to onResult. setAlwaysShow makes the
     * dialog omit the option to never ask again.
     */
    @Override
    public void onConnected(Bundle bundle) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build()).setResultCallback(this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Order matters here: deviceManager and user must exist before readIntentExtras and the
     * listener registration use them, and all of it relies on activity having been set in
     * onAttach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        scanSettings = new ConnectionSettings();
        scanSettings.setInterval(0);
        scanSettings.setMaxRetries(0);
        // The unused timeout of 6000 is set here, but configureDevice does not pass it to the SDK.
        scanSettings.setUnusedTimeout(6000L);
        scanSettings.setTimeout(10000L);
        scanSettings.setRunning(false);

        deviceManager = BleApi.getInstance(activity.getApplicationContext());
        user = UserWeightDao.getInstance(activity.getApplicationContext()).getProfile();
        readIntentExtras();
        registerConnectionCallbacks();
        registerMeasurementCallbacks();
        // Only requests the permission; the code below does not wait for the answer before onStart
        // scans.
        LocationPermissionHelper.requestLocationPermission(activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        activity.getMenuInflater().inflate(R.menu.bluetooth_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AbstractWeightMeasurementBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Disconnects the scale and clears the activity's device, so the next fragment instance takes
     * the scan path in onStart instead of reconnecting. The result of the disconnect is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ScaleDevice device = activity.connectedDevice;
        if (device != null) {
            deviceManager.disconnectDevice(device, (code, msg) -> {
            });
        }
        activity.connectedDevice = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.bluetooth_device_list) {
            activity.showScaleScan();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * A device already stored on the activity, for example one chosen from the scan screen, is
     * connected directly. Otherwise the location check, Bluetooth enabling and scan run together.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (activity.connectedDevice != null) {
            initMeasurement();
        } else {
            initGoogleApi();
            enableBluetooth();
            startScan();
        }
    }

    /**
     * Stops scanning and disconnects the location client on every stop. The scale connection stays
     * open until onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopScan();
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }
}
