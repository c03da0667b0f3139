/*
 * Keeps one in-memory list of fixes that the recording calls and the listener callback share.
 * startRoute clears it and registers for GPS updates delivered on the main looper.
 * onLocationChanged appends and posts while recording is true. stopRoute unregisters but keeps the
 * list for getLocations. Clients reach these methods through the binder that onBind returns.
 */
package com.cymeno.fitway.customer.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.cymeno.fitway.customer.event.LocationHolder;
import com.cymeno.fitway.customer.event.RouteData;
import com.cymeno.fitway.customer.model.EncodedPolyline;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the GPS route of an outdoor run. Between startRoute and stopRoute every location fix is
 * appended to the route; the first fix is posted as a {@link LocationHolder}, and each fix as a
 * {@link RouteData} holding all fixes so far, the newest fix and the route as an encoded polyline.
 */
public class RouteService extends Service implements LocationListener {

    /**
     * Passed to requestLocationUpdates as the minimum gap between fixes (one second) and the
     * minimum movement (one metre).
     */
    private static final long MIN_TIME_MS = 1000;
    private static final float MIN_DISTANCE_M = 1f;

    private final IBinder binder = new RouteServiceBinder();
    private final List<Location> locations = new ArrayList<>();
    private LocationManager locationManager;
    private boolean recording;

    public class RouteServiceBinder extends Binder {
        public RouteService getService() {
            return RouteService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Starts a new route; fixes recorded before are dropped. */
    @SuppressLint("MissingPermission")
    public void startRoute() {
        locations.clear();
        // Set before registering, so a fix delivered at once is kept. If registration throws,
        // recording stays true but no fixes arrive.
        recording = true;
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            Log.e("RouteService", "no location updates", e);
        }
    }

    public void stopRoute() {
        recording = false;
        // locationManager is null if startRoute never ran. The list is kept so the finished route
        // can still be read.
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    public List<Location> getLocations() {
        // Returns a copy, so callers cannot change the recorded route.
        return new ArrayList<>(locations);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!recording) return;
        locations.add(location);
        // The size is 1 only right after the first fix of a route, because startRoute clears the
        // list.
        if (locations.size() == 1) {
            EventBus.getDefault().post(new LocationHolder(location));
        }
        // The whole polyline is rebuilt from every fix on each update, so the work grows with the
        // route length. The posted list is a copy, so later fixes do not change it.
        List<LatLng> path = new ArrayList<>();
        for (Location l : locations) path.add(new LatLng(l.getLatitude(), l.getLongitude()));
        EventBus.getDefault().post(new RouteData(new ArrayList<>(locations), location, new EncodedPolyline(path).getEncoded()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener so the location manager stops calling a destroyed service.
        stopRoute();
        super.onDestroy();
    }
}
