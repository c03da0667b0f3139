/*
 * Requests coarse and fine location together, but only when neither is granted. If either one is
 * already granted, nothing is requested. Results arrive in the activity's
 * onRequestPermissionsResult under locationRequestCode.
 */
package com.cymeno.fitway.customer;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class LocationPermissionHelper {

    /**
     * The field is public and not final, so changing it changes the code for later requests, and
     * the activity's result handling must match.
     */
    public static int locationRequestCode = 201;

    public static void requestLocationPermission(Activity activity){
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted; request it
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    locationRequestCode);
        }
    }
}
