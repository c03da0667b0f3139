/*
 * Shows a Google map with the user's position and a decoded route during an exercise. The map
 * arrives asynchronously in onMapReady, which also builds a location services client whose
 * connection fetches the last known location; until then handlers that need the map return early.
 * EventBus events received between onStart and onStop drive the drawing: LocationHolder and
 * RefreshLocationEvent redraw the current position, and RouteData decodes a route on the
 * activity's worker handler and draws it on its UI handler. Lifecycle calls are forwarded by hand
 * to the child map fragment.
 */
package com.cymeno.fitway.customer.exercise.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.binding.OutdoorMapTrackingBinding;
import com.cymeno.fitway.customer.event.LocationHolder;
import com.cymeno.fitway.customer.event.RefreshLocationEvent;
import com.cymeno.fitway.customer.event.RouteData;
import com.cymeno.fitway.customer.challenge.NearbyClubsFragment;
import com.cymeno.fitway.customer.model.EncodedPolyline;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class RouteMapFragment extends Fragment implements OnMapReadyCallback {
    private static final String TAG = RouteMapFragment.class.getSimpleName();
    private SupportMapFragment mapFragment;
    private GoogleMap map;
    private ExerciseActivity activity;
    private OutdoorMapTrackingBinding binding;
    /**
     * Static, so every instance shares it and it keeps the last route string after this fragment
     * is gone; it is set on the worker thread before decoding.
     */
    public static String encodedRoute;
    /**
     * Filled on the worker thread and read on the UI thread when drawn; each RouteData event
     * replaces the whole list.
     */
    public List<LatLng> routePoints;
    private View.OnClickListener clickListener;
    private com.google.android.gms.common.api.GoogleApiClient apiClient;

    /**
     * Fragments are recreated by the framework through the no-argument constructor. The click
     * listener is only kept while this instance lives.
     */
    public RouteMapFragment() {
    }

    /**
     * The listener is attached to the status text in onActivityCreated; with the no-argument
     * constructor it is null there.
     */
    public RouteMapFragment(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout must hold a SupportMapFragment with id map in the child fragment manager, or
        // this lookup returns null and the next call throws.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // map stays null until onMapReady runs; routes that arrive before then are not drawn.
        mapFragment.getMapAsync(this);
        mapFragment.onResume();

        binding.statusText.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any OK result shows the enabled toast and asks the
        // nearby-clubs singleton for the last location.
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(activity.getApplicationContext(), "GPS enabled", Toast.LENGTH_LONG).show();
            NearbyClubsFragment.getInstance().getLastLocation();
        } else {
            Toast.makeText(activity.getApplicationContext(), "GPS is not enabled", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ExerciseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OutdoorMapTrackingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        mapFragment.onDestroy();
        // The client exists only if onMapReady has run.
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapFragment.onLowMemory();
        super.onLowMemory();
    }

    @Subscribe
    public void onMessageEvent(LocationHolder locationHolder) {
        // The event must carry a location: it is read and logged before the map check, so a null
        // location throws even when the map is not ready.
        Location location = locationHolder.getLocation();
        Log.e("ROUTE_MAP", "FIRST location is LAT: " + location.getLatitude() + "\tLong: " + location.getLongitude());
        LatLng userLoc = new LatLng(location.getLatitude(), location.getLongitude());
        if (map == null) return;
        // Clearing first removes any drawn route and earlier position, so only the latest position
        // shows.
        map.clear();
        updateLocation(map, userLoc);
        showCurrentLocation(map, userLoc);
    }

    @Override
    public void onPause() {
        mapFragment.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapFragment.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onMessageEvent(RefreshLocationEvent refreshLocationEvent) {
        if (map == null) return;
        // The map stays empty after this if location permission is missing or no last location is
        // known, since fetchLastLocation then draws nothing.
        map.clear();
        fetchLastLocation();
    }

    @Subscribe
    public void onMessageEvent(RouteData routeData) {
        Location start = routeData.getStart();
        final LatLng userLoc = new LatLng(start.getLatitude(), start.getLongitude());
        Log.e("ROUTE_MAP", "UPDATED location is LAT: " + start.getLatitude() + "\tLong: " + start.getLongitude());
        // The event must list at least one location, but the route is decoded from its name
        // string, which must give at least one point because drawRoute reads the first.
        if (routeData.getLocations().size() > 0) {
            // Decoding runs on the activity's worker handler, and drawing is posted back to its UI
            // handler because map calls must run on the main thread.
            activity.workerHandler.post(() -> {
                encodedRoute = routeData.getName();
                routePoints = new EncodedPolyline(routeData.getName()).decode();
                activity.uiHandler.post(() -> {
                    // The route is kept for the summary; it is drawn once the map is ready.
                    if (map == null) return;
                    map.clear();
                    drawRoute(map, RouteMapFragment.this.routePoints);
                });
            });
            // Runs at once, before the posted decode finishes.
            updateLocation(map, userLoc);
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;
        // The blue my-location layer is turned on only with fine location granted; the client
        // below is built either way.
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        // A repeated ready callback keeps the existing client, so connect runs once per instance.
        if (apiClient != null) {
            return;
        }
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(activity.getApplicationContext());
        clientBuilder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(@Nullable Bundle bundle) {
                fetchLastLocation();
            }

            @Override
            public void onConnectionSuspended(int i) {

            }

        });

        clientBuilder.addApi(LocationServices.API);
        apiClient = clientBuilder.build();
        apiClient.connect();


    }

    private void updateLocation(GoogleMap map, LatLng userLoc) {
    }

    private void fetchLastLocation() {
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // Reached only once the map is set, from onConnected after onMapReady or from the
            // refresh handler's null check; the success listener runs later on the main thread.
            LocationServices.getFusedLocationProviderClient(activity.getApplicationContext()).getLastLocation().addOnSuccessListener(location -> {
                // A null location, as when the device has no recent fix, leaves the map as it is.
                if (location != null) {
                    Log.e("ROUTE_MAP", "FIRST location is LAT: " + location.getLatitude() + "\tLong: " + location.getLongitude());
                    LatLng userLoc = new LatLng(location.getLatitude(), location.getLongitude());
                    map.clear();
                    updateLocation(map, userLoc);
                    showCurrentLocation(map, userLoc);
                }
            });
        }
    }

    private void showCurrentLocation(GoogleMap googleMap, LatLng position) {
        try {
            if (googleMap == null) {
                Log.d(TAG, "Map object is not null");
                return;
            }
            // The position is drawn as a one-point blue polyline of the dp_2 width, then the
            // camera animates to it at zoom 18.
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(getResources().getDimension(R.dimen.dp_2));
            polylineOptions.color(Color.BLUE);
            polylineOptions.geodesic(true);
            polylineOptions.add(position);
            googleMap.addPolyline(polylineOptions);

            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.target(position);
            builder.zoom(18.0f);
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the points as one blue geodesic polyline and centres the camera on the first point at
     * zoom 18, bearing 90 degrees and tilt 40 degrees; an empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    private void drawRoute(final GoogleMap googleMap, final List<LatLng> routePoints) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(getResources().getDimension(R.dimen.dp_2));
        polylineOptions.color(Color.BLUE);
        polylineOptions.geodesic(true);
        polylineOptions.addAll(routePoints);
        googleMap.addPolyline(polylineOptions);

        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(new LatLng(routePoints.get(0).latitude, routePoints.get(0).longitude));
        builder.zoom(18.0f);
        builder.bearing(90.0f);
        builder.tilt(40.0f);
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
    }


}
