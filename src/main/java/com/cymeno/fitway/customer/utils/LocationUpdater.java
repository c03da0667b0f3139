/*
 * Asks the user to turn on location settings good enough for high-accuracy location. The
 * constructor builds and starts connecting a Google API client. Once connected, onConnected asks
 * the settings API whether a high-accuracy request can be met. onResult then shows the system
 * resolution dialog when the user can fix the settings, and disconnects. The client is connected
 * only in the constructor.
 */
package com.cymeno.fitway.customer.utils;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationUpdater implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback {
    Activity activity;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;

    public LocationUpdater(Activity  activity) {
        this.activity = activity;
        GoogleApiClient.Builder googleBuilder = new GoogleApiClient.Builder(this.activity);
        googleBuilder.addApi(LocationServices.API);
        googleBuilder.addConnectionCallbacks(this);
        googleBuilder.addOnConnectionFailedListener(this);
        this.apiClient = googleBuilder.build();
        this.apiClient.connect();

        locationRequest = LocationRequest.create();
        // This priority is what onConnected later checks the device settings against.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onResult(Result result) {
        Status status = result.getStatus();
        if(status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                // The result of the dialog comes back to the activity's onActivityResult with
                // request code 101.
                status.startResolutionForResult(activity, 101);
            } catch (IntentSender.SendIntentException ex) {
                // Ignore the error
            }
        }
        // Disconnects for every status, whether settings were already fine, resolvable or not.
        apiClient.disconnect();
    }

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
}
