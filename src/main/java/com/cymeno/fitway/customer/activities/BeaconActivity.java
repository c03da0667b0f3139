/*
 * Lets a gym member check in or out by broadcasting over Bluetooth LE. On creation it turns
 * Bluetooth on and binds the AltBeacon manager. On a background handler it reads the stored gym id
 * and asks the server whether the member has access: a missing gym id closes the screen through a
 * dialog, and a refusal sets accessDenied, which blocks both broadcast paths. An in/out press
 * drives two broadcasts: the adapter is renamed and advertised with a 16-bit service UUID built
 * from the gym id, and an AltBeacon is transmitted carrying an MD5-derived UUID, the user id and
 * an in/out status code. When that code ends in 0 (offline), a tick is shown, the beacon stops
 * after three seconds and the main screen opens. Location settings and updates follow Play
 * services callbacks: onConnected checks settings, onResult resolves or fetches, and
 * onActivityResult reacts to the user's answer.
 */
package com.cymeno.fitway.customer.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cdflynn.android.library.checkview.CheckView;

import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.customer.utils.bluetooth.BluetoothController;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import com.android.volley.toolbox.JsonObjectRequest;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;
import org.json.JSONException;
import org.json.JSONObject;

public class BeaconActivity extends AppCompatActivity implements BeaconConsumer,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback,
        LocationListener {
    Beacon beacon;
    BeaconParser beaconParser;
    BeaconTransmitter beaconTransmitter;
    String userId;
    String uuid;
    TextView inButton, outButton;
    private BeaconManager beaconManager;
    AlertDialog.Builder dBuilder;
    ProgressDialog progressDialog;
    Location lastLocation;
    private LocationRequest locationRequest;

    LinearLayout tickLayout, mainLayout;
    CheckView checkView;
    ImageView backImage, qrCodeImage;
    private Handler mainHandler;

    /**
     * Index into beaconLayouts that picks the parser layout for the transmitted beacon; it stays 0
     * here, so the first layout is always used.
     */
    int layoutIndex = 0;
    String[] beaconLayouts = new String[]{
            "m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25",
            "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"
    };
    Handler backgroundHandler = HandlerFactory.createBackgroundHandler("beacon_Activity_bg_handler");

    /**
     * Two-character in/out code sent as the beacon's third id: 11 or 21 for in or out when online,
     * 10 or 20 when offline, and "0" before any press or after access is refused.
     */
    String inOutStatus = "0";

    /**
     * Read from stored gym data on the background handler; 0 means no gym id was found and leads
     * to the not-member dialog.
     */
    long gymId = 0L;

    /**
     * Set only by a failed access check; once true, configureBeaconName returns at once and
     * handleCheckInOut only shows a toast.
     */
    boolean accessDenied = false;

    private GoogleApiClient googleApiClient;
    private String logTag = "BEACON_ACTIVITY";
    /**
     * Location update interval and the fastest accepted interval, in milliseconds, used by
     * startLocationUpdates.
     */
    private long locationIntervalMs = 15000;
    private long fastestLocationIntervalMs = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beacon);

        inButton = findViewById(R.id.in_btn);
        outButton = findViewById(R.id.out_btn);

        mainHandler = HandlerFactory.createMainHandler(this);

        backImage = findViewById(R.id.back);
        qrCodeImage = findViewById(R.id.qr_code);

        tickLayout = findViewById(R.id.tick);
        mainLayout = findViewById(R.id.main_layout);
        checkView = findViewById(R.id.check);

        Handler handler = new Handler();

        beaconManager = BeaconManager.getInstanceForApplication(this);
        dBuilder = new AlertDialog.Builder(this);
        progressDialog = new ProgressDialog(this);

        org.altbeacon.beacon.powersave.BackgroundPowerSaver check = new org.altbeacon.beacon.powersave.BackgroundPowerSaver(this);

        // While in the foreground, AltBeacon scans for 5 s and then pauses for 5 s.
        beaconManager.setForegroundScanPeriod(5000L);
        beaconManager.setForegroundBetweenScanPeriod(5000L);

        // A bind failure is swallowed, so the screen still opens without the beacon service.
        try {
            beaconManager.bind(this);
        } catch (Exception e) {

        }

        enableBluetooth();

        // Prefs reading and the access request run off the main thread; fetchGymId posts its
        // dialog back through mainHandler.
        backgroundHandler.post(BeaconActivity.this::fetchGymId);

        // Both buttons first try the renamed-adapter advertisement and then toggle the AltBeacon
        // transmitter for the same direction.
        inButton.setOnClickListener(v -> {
            configureBeaconName("in");
            BeaconActivity.this.handleCheckInOut("in");
        });

        outButton.setOnClickListener(v -> {
            configureBeaconName("out");
            BeaconActivity.this.handleCheckInOut("out");
        });

        // Identical start, center and end colors give a solid oval with a 1 px black outline.
        GradientButtonDrawable gradientDrawableCheckIn = new GradientButtonDrawable(
                Color.parseColor("#FF36AD58"),
                Color.parseColor("#FF36AD58"),
                Color.parseColor("#FF36AD58"), 1,
                Color.BLACK, 0);
        inButton.setBackgroundDrawable(gradientDrawableCheckIn);

        GradientButtonDrawable gradientDrawableCheckOut = new GradientButtonDrawable(
                Color.parseColor("#FFFD4142"),
                Color.parseColor("#FFFD4142"),
                Color.parseColor("#FFFD4142"), 1,
                Color.BLACK, 0);
        outButton.setBackgroundDrawable(gradientDrawableCheckOut);

        backImage.setOnClickListener(v -> {
            BeaconActivity.this.onBackPressed();
        });

        // Opens the barcode scanner as another way in, tagging the launch with the "from" extra.
        qrCodeImage.setOnClickListener(v -> {
            startActivity(new Intent(this, ScannedBarcodeActivity.class).putExtra("from", "becon"));
        });
    }

    /**
     * Removes this activity as a location listener before disconnecting; does nothing if the
     * client is null or not connected.
     */
    private void disconnectGoogleClient() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    /**
     * Hex MD5 of the string's bytes in the platform default charset. Each digest byte is masked to
     * 0–255 and padded to two lowercase hex digits, so byte 0x0A becomes "0a" and the 16-byte
     * digest gives 32 characters. If MD5 is unavailable, the stack trace is printed and an empty
     * string is returned.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Renames the adapter, for example to "FWA_<profile id>_11_cus" for in and "..._21_cus" for
     * out, and then advertises. Nothing happens when offline or when the access check refused.
     */
    private void configureBeaconName(String status) {
        if (accessDenied) return;
        BluetoothController controller = new BluetoothController(getApplicationContext());
        BluetoothAdapter bluetoothAdapter = controller.getAdapter2();
        if (bluetoothAdapter == null) {
            Toast.makeText(getApplicationContext(), R.string.unable_to_obtain_a_bl, Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetworkUtils2.isOnline(this)) {
            String inOutValue = status.equals("in") ? "11" : "21";
            String restUuid = "FWA_" + DatabaseManager.getInstance().settingsDao.getProfile().getUserId();
            String completeupuniqueId = restUuid + "_" + inOutValue + "_cus";
            applyBluetoothName(bluetoothAdapter, completeupuniqueId);
        }
    }

    /**
     * Runs on backgroundHandler. If the gymId key is absent or unreadable, gymId stays 0 and the
     * not-member dialog is posted to the main thread. Otherwise it POSTs the user id and gym id to
     * the access-check URL (method 1 is Volley's POST).
     */
    private void fetchGymId() {
        JSONObject userJSONO = PrefsHelper.loadGymData(this);
        JSONObject inOutReq = new JSONObject();
        try {
            if (userJSONO.has("gymId")) {
                inOutReq.put("gymId", userJSONO.getLong("gymId"));
                gymId = userJSONO.getLong("gymId");
                Log.i("gymId", "" + gymId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (gymId == 0L) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNotMemberDialog();
                }
            });
            return;
        }

        JSONObject accessReqO = new JSONObject();
        try {
            accessReqO.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            accessReqO.put("gymId", gymId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Access is denied only by an explicit false under the success key; a true value, a
        // missing key or a network error all leave accessDenied false.
        JsonObjectRequest accessReq = new JsonObjectRequest(1, NetworkUtils2.accessCheckUrl, accessReqO,
                response -> {
                    try {
                        Log.d("GymId", response.toString());
                        if (response.has(NetworkUtils2.successStatus) && !response.getBoolean(NetworkUtils2.successStatus)) {
                            Toast.makeText(getApplicationContext(), R.string.access_denied_please_check, Toast.LENGTH_SHORT).show();
                            inOutStatus = "0";
                            accessDenied = true;
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                });
        RequestQueueManager.getInstance(this).addToRequestQueue(accessReq);

    }

    /**
     * Not cancelable, so the only way out is OK, which cancels the dialog and leaves the screen.
     */
    private void showNotMemberDialog() {

        dBuilder.setTitle(getString(R.string.access_denied) + "!!!");
        dBuilder.setMessage(getString(R.string.not_member_of_gym));

        dBuilder.setCancelable(false);
        dBuilder.setPositiveButton(getString(R.string.ok_text), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                onBackPressed();
            }
        });
        dBuilder.create().show();
    }

    /**
     * Receives the location-settings check started in onConnected. If the user can fix the
     * settings, the system dialog opens with request code 101, which is answered in
     * onActivityResult; if the settings already satisfy the request, location is fetched. Other
     * status codes are ignored.
     */
    @Override
    public void onResult(@NonNull Result locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    status.startResolutionForResult(this, 101);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            case LocationSettingsStatusCodes.SUCCESS:
                fetchLastLocation();
                break;
        }
    }

    /**
     * Expands a 2-, 4- or 16-byte little-endian Bluetooth UUID to a full 128-bit UUID; null or any
     * other length throws IllegalArgumentException.
     */
    private static ParcelUuid uuidFromBytes(byte[] bytes) {
        ParcelUuid bluetoothBaseUUID = ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");
        if (bytes == null) {
            throw new IllegalArgumentException("uuidBytes cannot be null");
        }

        int length = bytes.length;
        if (length != 2 && length != 4 && length != 16) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }

        // Construct a 128 bit UUID.
        if (length == 16) {
            // Little-endian order means bytes 8–15 form the high half and bytes 0–7 the low half.
            ByteBuffer buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            long msb = buf.getLong(8);
            long lsb = buf.getLong(0);
            return new ParcelUuid(new UUID(msb, lsb));
        }

        // For 16 bit and 32 bit UUID we need to convert them to 128 bit value.
        // 128_bit_value = uuid * 2^96 + BASE_UUID
        long shortUuid;
        // Short values are built least significant byte first, so bytes {0x07, 0xA0} give 0xA007.
        if (length == 2) {
            shortUuid = bytes[0] & 0xFF;
            shortUuid += (bytes[1] & 0xFF) << 8;
        } else {
            shortUuid = bytes[0] & 0xFF;
            shortUuid += (bytes[1] & 0xFF) << 8;
            shortUuid += (bytes[2] & 0xFF) << 16;
            shortUuid += (bytes[3] & 0xFF) << 24;
        }
        // Shifting left by 32 places the short value in bits 32–63 of the base UUID's high half,
        // so 0xA007 yields 0000a007-0000-1000-8000-00805f9b34fb.
        long msb = bluetoothBaseUUID.getUuid().getMostSignificantBits()
                + (shortUuid << 32);
        long lsb = bluetoothBaseUUID.getUuid().getLeastSignificantBits();
        return new ParcelUuid(new UUID(msb, lsb));
    }

    /**
     * Advertises once the adapter reports the wanted name, compared ignoring case. When setName
     * accepts the request, the name is checked again every 200 ms on backgroundHandler until it
     * matches; if setName is refused, a toast is shown and the method stops.
     */
    private void applyBluetoothName(BluetoothAdapter adapter, String deviceName) {
        if (adapter.getName().equalsIgnoreCase(deviceName)) {
            startAdvertising(adapter);
            return;
        } else {
            if (adapter.setName(deviceName)) {
                backgroundHandler.postDelayed(() -> applyBluetoothName(adapter, deviceName), 200);
            } else {
                Toast.makeText(getApplicationContext(), R.string.ble_unlock_not_working, Toast.LENGTH_SHORT).show();
                Log.e(logTag, "name not set");
                return;
            }
        }
    }

    /**
     * Builds the 16-bit service UUID from the stored gym id. Ids of one to three digits are padded
     * to four characters behind a leading "a" (7 becomes "a007", 42 becomes "a042"); four-digit
     * ids are kept as they are; any other length, including an id that could not be read, shows a
     * toast and returns.
     */
    private void startAdvertising(final BluetoothAdapter adapter) {
        //UUID formation from gymid
        String strGymId = "";
        try {
            strGymId = String.valueOf(PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (strGymId.length() == 1)
            strGymId = "a00" + strGymId;
        else if (strGymId.length() == 2)
            strGymId = "a0" + strGymId;
        else if (strGymId.length() == 3)
            strGymId = "a" + strGymId;
        else if (strGymId.length() != 4) {
            Toast.makeText(getApplicationContext(), R.string.ble_unlock_not_working, Toast.LENGTH_SHORT).show();
            return;
        }

        BluetoothLeAdvertiser bluetoothLeAdvertiser = adapter.getBluetoothLeAdvertiser();
        if (bluetoothLeAdvertiser == null) {
            Toast.makeText(getApplicationContext(), R.string.ble_unlock_not_working, Toast.LENGTH_SHORT).show();
            return;
        }
        // Non-connectable, low-latency, high-power advertising that the system stops after 3000
        // ms.
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setTimeout(3000)
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .build();

        // The four characters are read as hex, so "a007" gives 0xA007 (40967) and "1234" gives
        // 0x1234; the value always fits the two bytes passed below, low byte first.
        int ouuid = Integer.parseInt(strGymId, 16);
        // 16-bit service UUID built from the hex gym id
        ParcelUuid uuid = uuidFromBytes(new byte[]{(byte) (ouuid & 0xFF), (byte) ((ouuid >> 8) & 0xFF)});
        Log.e(logTag, "UUID: " + uuid.toString());
        // The advertisement carries the device name set by applyBluetoothName together with the
        // service UUID.
        AdvertiseData data = new AdvertiseData.Builder()
                .setIncludeDeviceName(true)
                .addServiceUuid(uuid)
                .build();

        // Both callbacks only log; failure codes are mapped to their AdvertiseCallback constant
        // names.
        AdvertiseCallback advertisingCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                Log.e(logTag, "SUCCESS ADVERTISED: " + settingsInEffect.toString());
            }

            @Override
            public void onStartFailure(int errorCode) {
                String mess = "unknown";
                if (errorCode == ADVERTISE_FAILED_FEATURE_UNSUPPORTED)
                    mess = "ADVERTISE_FAILED_FEATURE_UNSUPPORTED";
                if (errorCode == ADVERTISE_FAILED_TOO_MANY_ADVERTISERS)
                    mess = "ADVERTISE_FAILED_TOO_MANY_ADVERTISERS";
                if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED)
                    mess = "ADVERTISE_FAILED_ALREADY_STARTED";
                if (errorCode == ADVERTISE_FAILED_DATA_TOO_LARGE)
                    mess = "ADVERTISE_FAILED_DATA_TOO_LARGE";
                if (errorCode == ADVERTISE_FAILED_INTERNAL_ERROR)
                    mess = "ADVERTISE_FAILED_INTERNAL_ERROR";

                Log.e(logTag, "Advertising onStartFailure: " + mess);
                super.onStartFailure(errorCode);
            }
        };

        bluetoothLeAdvertiser.startAdvertising(settings, data, advertisingCallback);


    }

    /**
     * Turns the default adapter on without prompting the user when it is off.
     */
    public void enableBluetooth() {
        BluetoothAdapter mBluetoothAdapter;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Turns Bluetooth on if it is off.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
    }

    /**
     * Returns without doing anything when neither fine nor coarse location is granted; otherwise
     * it stores the last known fix and starts periodic updates.
     */
    public void fetchLastLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

        startLocationUpdates();
    }

    /**
     * High-accuracy updates every 15 s, accepted as often as every 5 s. When reached from
     * fetchLastLocation, at least coarse permission is already held; fine permission is requested
     * with code 111 if missing, and updates are requested in the same call.
     */
    protected void startLocationUpdates() {

        // Create the location request to start receiving updates
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(locationIntervalMs);
        locationRequest.setFastestInterval(fastestLocationIntervalMs);

        // Request location updates

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 111);
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    /**
     * Each fix is logged and the progress dialog is dismissed; the coordinates are not kept.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        if (location != null) {
            Log.i("LocationY", "Latitude : " + location.getLatitude() + " , Longitude : "
                    + location.getLongitude());
            double uauHLatD = location.getLatitude();
            double uauHLogD = location.getLongitude();

            progressDialog.dismiss();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Submits a settings check for locationRequest with setAlwaysShow(true), so a missing setting
     * surfaces as a dialog; the result arrives in onResult because this activity is the callback.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult>
                result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                builder.build());

        result.setResultCallback(this);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /******
     * Beacon advertising business
     **********/
    public void handleCheckInOut(String s) {
        // Works as a toggle: with no transmitter it builds and starts one, otherwise it stops and
        // clears the current one.
        if (beaconTransmitter == null) {
            if (accessDenied) {
                Toast.makeText(getApplicationContext(), R.string.access_denied_please_check, Toast.LENGTH_SHORT).show();
                return;
            }
            // Online presses send 11 or 21 and offline presses send 10 or 20; the trailing 0 later
            // selects the tick-and-leave flow.
            if (NetworkUtils2.isOnline(this)) {
                if (s.equals("in"))
                    inOutStatus = "11";
                else
                    inOutStatus = "21";
            } else {
                if (s.equals("in"))
                    inOutStatus = "10";
                else if (s.equals("out"))
                    inOutStatus = "20";
            }
            Log.i("md5", md5("" + gymId));
            String temp = md5("" + gymId);
            // Splits the 32-character MD5 hex of the gym id into 8-4-4-4-12 groups to form the
            // beacon's UUID id.
            uuid = temp.substring(0, 8) + "-" + temp.substring(8, 12) + "-" + temp.substring(12, 16) + "-" + temp.substring(16, 20) + "-" + temp.substring(20, 32);
            userId = "" + UserWeightDao.getInstance(this).getProfile().getUserId();
            Beacon.Builder builder = new Beacon.Builder();
            builder.setId1(uuid);
            builder.setId2(userId);
            builder.setId3(inOutStatus);
            builder.setManufacturer(280);
            builder.setTxPower(-59);
            builder.setDataFields(Arrays.asList(6l, 7l));
            beacon = builder.build();

            beaconParser = new BeaconParser();
            // The layout chosen by layoutIndex decides how the transmitter encodes the ids and
            // data fields set above.
            beaconParser.setBeaconLayout(beaconLayouts[layoutIndex]);
            beaconTransmitter = new BeaconTransmitter(getApplicationContext(), beaconParser);

            beaconTransmitter.startAdvertising(beacon, new AdvertiseCallback() {
                @Override
                public void onStartFailure(int errorCode) {
                    super.onStartFailure(errorCode);
                }

                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    super.onStartSuccess(settingsInEffect);
                    // Only offline codes end in 0. In that case the form is swapped for the
                    // animated tick, and after 3000 ms the transmitter is stopped and the main
                    // screen is opened on the UI thread. Online advertising keeps running until
                    // the next press or onDestroy.
                    if (inOutStatus.substring(inOutStatus.length() - 1).equals("0")) {
                        mainLayout.setVisibility(View.GONE);
                        tickLayout.setVisibility(View.VISIBLE);
                        checkView.check();
                        backgroundHandler.postDelayed(() -> {
                            if (beaconTransmitter != null) {
                                beaconTransmitter.stopAdvertising();
                                beaconTransmitter = null;
                            }
                            Log.i("Beacon", "called");
                            mainHandler.post(() ->
                                    startActivity(new Intent(BeaconActivity.this, MainActivity.class)));
                        }, 3000);
                    }
                }
            });
        } else {
            beaconTransmitter.stopAdvertising();
            beaconTransmitter = null;
        }
    }

    @Override
    public void onBeaconServiceConnect() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases location updates, the beacon service binding and any running transmitter.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        disconnectGoogleClient();
        beaconManager.unbind(this);
        if (beaconTransmitter != null) {
            beaconTransmitter.stopAdvertising();
            beaconTransmitter = null;
        }
    }

    /**
     * Code 101 is the location-settings resolution started in onResult: acceptance fetches
     * location, and refusal leaves the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                fetchLastLocation();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Oval drawable with a three-stop bottom-to-top gradient and an outline of the given width and
     * color.
     */
    public class GradientButtonDrawable extends GradientDrawable {
        GradientButtonDrawable(int fillColorStart, int fillColorCenter, int fillColorEnd, int strokeWidth, int strokeColor, float cornerRadius) {
            super(Orientation.BOTTOM_TOP, new int[]{fillColorStart, fillColorCenter, fillColorEnd});
            setStroke(strokeWidth, strokeColor);
            setShape(OVAL);
            setCornerRadius(cornerRadius);
        }
    }
}
