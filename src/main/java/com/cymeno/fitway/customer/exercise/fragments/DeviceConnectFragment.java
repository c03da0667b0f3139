/*
 * Lists scanned Bluetooth devices and connects the one the user taps, then hands over to the
 * treadmill control screen once the connection is confirmed. onActivityCreated sets up a
 * background handler, connects a Google API client for a location settings check, and starts
 * connectTreadmill. connectTreadmill waits for the activity's runner service, then either enables
 * Bluetooth or starts a scan. Device list updates, scan start/stop and connection values arrive as
 * EventBus events on background threads between onStart and onStop. UI work is posted to the
 * activity's uiHandler. onStop dismisses any dialog, unregisters from the bus and drops every task
 * still queued on bgHandler.
 */
package com.cymeno.fitway.customer.exercise.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.adapters.BluetoothDeviceAdapter;
import com.cymeno.fitway.customer.binding.DeviceScanFragmentBinding;
import com.cymeno.fitway.customer.callbacks.ValueCallback;
import com.cymeno.fitway.customer.event.NameHolder;
import com.cymeno.fitway.customer.event.ScanDevicesUpdatedEvent;
import com.cymeno.fitway.customer.event.ScanStartedEvent;
import com.cymeno.fitway.customer.event.ScanStoppedEvent;
import com.cymeno.fitway.customer.event.ValueEntry;
import com.cymeno.fitway.customer.model.BleDevice;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceConnectFragment extends Fragment implements ValueCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback {
    private ProgressDialog progressDialog;
    private DeviceScanFragmentBinding binding;
    private ExerciseActivity activity;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * Request code handed to the location resolution dialog and matched again in onActivityResult.
     */
    private int resultRequestCode = 100;
    /**
     * Address of the device the user last tapped; a ValueEntry only counts as a connection when
     * its label equals this value.
     */
    private String deviceId;
    /**
     * True between ScanStartedEvent and ScanStoppedEvent; while set, a TURNED_ON event does not
     * start another connection attempt.
     */
    private boolean deviceBusy;
    /**
     * Created in onActivityCreated; it runs the setup task, the one-second retries and the
     * six-second connection timer, all of which onStop cancels by clearing its queue.
     */
    private Handler bgHandler;

    /**
     * Latches to true on the first matching ValueEntry, so later values never reopen the control
     * screen a second time.
     */
    private Boolean deviceConnected = false;
    /**
     * The adapter receives this fragment as its ValueCallback, so a tapped row is delivered to
     * onResult(Object).
     */
    private BluetoothDeviceAdapter adapter = new BluetoothDeviceAdapter(this);

    /**
     * Reached from the setup task, the image tap and the TURNED_ON event, so it can run on the
     * background thread or the UI thread.
     */
    private void connectTreadmill() {
        if (this.activity.runnerService != null) {
            // Bluetooth must be on before the runner is moved to state 0, so only enable it here; the
            // state change happens on a later call or in onActivityResult once the user accepts.
            if (!this.activity.bluetoothController.isAdapterEnabled()) {
                this.activity.bluetoothController.enableAdapter();
            } else {
                this.activity.runnerService.getRunner().startScan(0);
            }
        } else {
            // Polls once a second until the service is bound; if it binds after 2.5 s, the attempt
            // at 3 s goes through. The loop also ends when onStop clears the handler.
            bgHandler.postDelayed(() -> connectTreadmill(), 1000);
        }
    }

    /**
     * Used here only to build the settings check in onConnected: a 10 s interval, a 5 s fastest
     * interval and high accuracy.
     */
    private void createLocationRequest() {
        this.locationRequest = LocationRequest.create();
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(5000L);
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void showConnectFailure() {
        if (progressDialog != null) {
            // The dismiss is posted because this method is called from the background timer.
            this.activity.uiHandler.post(() ->progressDialog.dismiss());
        }

        Toast.makeText(this.activity.getApplicationContext(), "Device is not connected due to some reason!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(Result locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        // The resolution dialog's answer returns through onActivityResult with resultRequestCode.
        // Other codes are ignored.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(this.activity, this.resultRequestCode);
                } catch (IntentSender.SendIntentException e) {
                }
                return;
        }
    }

    /**
     * The cast assumes the adapter only passes BleDevice items.
     */
    @Override
    public void onResult(Object o) {
        BleDevice item = (BleDevice) o;
        // The address is saved before connectDevice, so a ValueEntry that arrives quickly can
        // still be matched against it.
        deviceId = item.getAddress();
        activity.runnerService.getRunner().connectDevice(item.getAddress());

        // A new dialog is created on each tap, and the field then points to the latest one.
        progressDialog = ProgressDialog.show(getContext(), "TreadMill Connecting", "Please wait!!!");

        // Reports a failed connection after 6 seconds unless the fragment is stopped first
        this.bgHandler.postDelayed(() -> {
            // A matching ValueEntry may already have dismissed the dialog by the time this timer
            // fires, which is why isShowing is checked.
            if (progressDialog.isShowing()) {
                activity.uiHandler.post(() ->progressDialog.dismiss());
            }
            showConnectFailure();
        }, 6000);

        binding.getRoot().postDelayed(() -> {
        }, 6000L);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        int statusBarColor = ContextCompat.getColor(activity.getApplicationContext(), com.cymeno.fitway.mycfitness.R.color.dark_blue);
        StatusBarUtils.setStatusBarColor(activity.getWindow(), statusBarColor);

        // The spinner shows until ScanStoppedEvent swaps it for the image, which the user taps to
        // retry.
        binding.progress.setVisibility(View.VISIBLE);
        binding.image.setVisibility(View.GONE);

        binding.toolbar.setNavigationOnClickListener((view) -> {
            // The back press is posted to the toolbar's queue rather than run inside the click
            // callback.
            binding.toolbar.post(() -> activity.onBackPressed());
        });

        binding.recyclerView.setAdapter(adapter);

        binding.image.setOnClickListener((v) -> connectTreadmill());

        bgHandler = HandlerFactory.createBackgroundHandler("exercise_device_scan_fragment_bg_thread");

        // Client build, connect and the first treadmill attempt run off the UI thread;
        // createLocationRequest runs before connect so onConnected always has locationRequest.
        bgHandler.post(() -> {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity.getApplicationContext()).addApi(LocationServices.API);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            googleApiClient = builder.build();
            createLocationRequest();
            googleApiClient.connect();
            connectTreadmill();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // If the runner service is not bound yet, this result is dropped, and the scan then
        // depends on the retry loop or a TURNED_ON event.
        if (requestCode == this.resultRequestCode && resultCode == Activity.RESULT_OK && activity.runnerService != null) {
            activity.runnerService.getRunner().startScan(0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ExerciseActivity, or this cast throws.
        this.activity = (ExerciseActivity) context;
    }

    @Override
    public void onConnected(Bundle bundle) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(this.locationRequest);
        // setAlwaysShow asks the settings check to always show its dialog when a resolution is
        // needed.
        builder.setAlwaysShow(true);
        // The result is delivered to onResult(Result), because this fragment is its
        // ResultCallback.
        LocationServices.SettingsApi.checkLocationSettings(this.googleApiClient, builder.build()).setResultCallback(this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout has both a list and a RecyclerView; this screen shows only the RecyclerView,
        // which holds the adapter.
        binding = DeviceScanFragmentBinding.inflate(layoutInflater, container, false);
        binding.list.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.appBar.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), com.cymeno.fitway.mycfitness.R.color.dark_blue));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // googleApiClient is set asynchronously on bgHandler and can still be null here.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Background delivery, so the adapter update and notifyDataSetChanged are moved to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ScanDevicesUpdatedEvent event) {
        activity.uiHandler.post(() -> {
            // The full scanned list is read again from DatabaseManager, so each event replaces the
            // rows instead of adding only the new ones.
            adapter.setItems(DatabaseManager.getInstance().getScannedDevices());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are only received between onStart and onStop; a scan result outside that window
        // is picked up only at the next update.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        EventBus.getDefault().unregister(this);
        // Clearing with a null token drops every pending runnable, including the retry loop and
        // the failure timer.
        this.bgHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NameHolder event) {
        // Only the text TURNED_ON reacts, and only while no scan is running.
        if (event.text.equals("TURNED_ON")) {
            if (!deviceBusy) {
                connectTreadmill();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ValueEntry event) {
        if (deviceConnected == false) {
            // Only a value of 2 whose label equals the tapped address counts as a connection.
            if (event.getValue() == 2 && event.getLabel().equals(deviceId)) {
                deviceConnected = true;
                if (progressDialog != null) {
                    activity.uiHandler.post(() -> progressDialog.dismiss());
                }

                activity.showTreadmillControlFragment();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ScanStartedEvent event) {
        deviceBusy = true;
        activity.uiHandler.post(() -> {
            binding.image.setVisibility(View.GONE);
            binding.progress.setVisibility(View.VISIBLE);
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ScanStoppedEvent event) {
        deviceBusy = false;
        activity.uiHandler.post(() -> {
            binding.progress.setVisibility(View.GONE);
            binding.image.setVisibility(View.VISIBLE);
        });
    }
}
