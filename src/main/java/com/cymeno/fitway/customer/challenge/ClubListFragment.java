/*
 * Shows a list of gym clubs, found either near the device's position or in a city the user picks.
 * Creating the view connects a Google API client. Once it connects, the location settings are
 * checked, and on success (or after the user turns GPS on through the system prompt) the last
 * location is read and fused location updates start. Each fix is reverse-geocoded off the main
 * thread, saved in the static latitude, longitude and city fields, and passed to fetchClubs, which
 * fills the clubs list the adapter shows. A successful club load disconnects the client, which
 * ends the updates. Tapping the location label loads the city list into a dialog whose choice runs
 * fetchClubs again.
 */
package com.cymeno.fitway.customer.challenge;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.WalletNotMemberActivity;
import com.cymeno.fitway.customer.model.PlanDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.ui.clubs.ClubListAdapter;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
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
import com.google.android.gms.location.LocationSettingsStatusCodes;

import com.android.volley.VolleyError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubListFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback, LocationListener {
    RecyclerView clubsList;
    WalletNotMemberActivity activity;
    ArrayList<PlanDetails> clubs = new ArrayList<>();
    TextView locationText;
    ProgressBar progressBar;
    NestedScrollView mainLayout;
    int loaded;
    ProgressDialog progressDialog;
    LinearLayout noGymLayout;
    Toolbar toolbar;
    ClubListAdapter adapter;
    private static ClubListFragment instance;
    ArrayList<String> cities = new ArrayList<>();
    /**
     * Static, so every instance shares them. They are written only by onLocationChanged and read
     * by fetchClubs when "Nearby" is chosen. Until the first fix they are 0, 0 and null.
     */
    public static double latitude, longitude;
    public static String city;
    private TextView noGymText;

    /**
     * Both values are in milliseconds: updates are asked for every 15 seconds and taken no more
     * often than every 5 seconds.
     */
    private long UPDATE_INTERVAL = 15000L;
    private long FASTEST_INTERVAL = 5000L;

    /**
     * Clears cities before each request, so tapping the label again does not repeat entries. The
     * progress dialog is dismissed on both success and error.
     */
    private void fetchCities() {
        cities.clear();
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body carries only the app name, read from the com.razorpay R class.
            jsonObject.put("appName", getString(com.razorpay.R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.distinctCityGymsUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // The clubs list is cleared here, so the old rows leave the screen until the
                    // next fetchClubs succeeds.
                    clubs.clear();
                    adapter.notifyDataSetChanged();
                    Log.d("GET_CITIES", response.toString());
                    if (response.has(NetworkUtils2.successStatus)) {
                        boolean success = response.getBoolean(NetworkUtils2.successStatus);
                        if (success && response.has("data")) {
                            JSONArray data = (JSONArray) response.get("data");
                            // "Nearby" goes first, so index 0 in the dialog is the position
                            // search. fetchClubs matches this exact string.
                            cities.add("Nearby");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.getJSONObject(i);
                                cities.add(object.getString("city"));
                            }
                            // The dialog opens only when the success flag is true and data is
                            // present. Any other reply just closes the progress dialog and leaves
                            // the list empty.
                            showCityDialog(cities);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Hands back one shared fragment until it is destroyed. Its view fields are replaced each time
     * onCreateView runs again.
     */
    public static ClubListFragment getInstance() {
        if (instance == null) {
            instance = new ClubListFragment();
        }
        return instance;
    }

    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    Location lastLocation;

    /**
     * Registers this fragment for both connection callbacks, so onConnected starts the settings
     * check once connect finishes.
     */
    private void connectGoogleApi() {
        final GoogleApiClient.Builder disposableBuilder = new GoogleApiClient.Builder(activity);
        disposableBuilder.addApi(LocationServices.API);
        disposableBuilder.addConnectionCallbacks(this);
        disposableBuilder.addOnConnectionFailedListener(this);
        apiClient = disposableBuilder.build();
        apiClient.connect();
        // connect returns before the client is connected. onConnected builds its settings request
        // from locationRequest, so the request has to be set by the time that callback runs.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
    }

    /**
     * Item positions match the list, because cityArray is built from it in the same order. The
     * chosen city goes to fetchClubs with coordinates 0, 0, so only the "Nearby" branch sends
     * coordinates. For example, picking index 0 sends searchBy 1 with the stored static position,
     * and any other index sends searchBy 2 with that city's name.
     */
    private void showCityDialog(ArrayList<String> cities) {
        final String[] cityArray = cities.toArray(new String[cities.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(Html.fromHtml("<font color='#C62828'>Select City : </font>"));
        builder.setItems(cityArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Log.i("clickedy = ", "" + id);
                fetchClubs(cities.get(id), 0, 0);
                locationText.setText(cities.get(id));
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Does nothing unless the client exists and is connected, so calling it again after a
     * disconnect has no effect. Updates are removed before disconnecting, because the removal call
     * needs a connected client.
     */
    private void disconnectGoogleApi() {
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The list is cleared at once, but the adapter is told only when a successful reply arrives.
     */
    public void fetchClubs(String value, double latitude, double longitude) {
        noGymLayout.setVisibility(View.GONE);
        clubs.clear();

        Log.i("LocationY =", latitude + "," + longitude);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appName", getString(com.razorpay.R.string.app_name));
            // searchBy 1: clubs near the last known position, 2: clubs in the chosen city
            if ("Nearby".equals(value)) {
                jsonObject.put("searchBy", 1);
                jsonObject.put("latitude", this.latitude);
                jsonObject.put("longitude", this.longitude);
                jsonObject.put("city", this.city);
            } else {
                jsonObject.put("searchBy", 2);
                jsonObject.put("city", value);
            }
            // A nonzero latitude argument replaces the coordinates chosen above. The location path
            // passes real coordinates, and the dialog passes 0, so the dialog never overrides
            // them. A real latitude of exactly 0 counts as absent.
            if (latitude != 0) {
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.gymGetUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    // The first successful reply ends location updates. After that, new searches
                    // come only from the city dialog.
                    disconnectGoogleApi();
                    clubs.clear();
                    Log.d("getClubs", response.toString());
                    if (response.has(NetworkUtils2.successStatus)) {
                        boolean success = response.getBoolean(NetworkUtils2.successStatus);
                        if (success && response.has("data")) {
                            JSONArray data = (JSONArray) response.get("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = (JSONObject) data.get(i);
                                PlanDetails plan = new PlanDetails();
                                // Club fields are stored in PlanDetails setters whose names differ
                                // from the JSON keys. ClubListAdapter reads them back through the
                                // matching getters, so any change to this mapping must be made in
                                // both places.
                                plan.setDurationDays(object.getInt("id"));
                                plan.setIgnoredText(object.getString("name"));
                                plan.setPlanName(object.getString("address"));
                                plan.setPlanCode(object.getString("branch_name"));
                                plan.setIgnoredTag(object.getString("gst_number"));
                                plan.setIgnoredLevel(object.getInt("country_code"));
                                plan.setIgnoredCount(object.getInt("contact_no"));
                                plan.setDescription(object.getString("logo_url"));
                                plan.setIgnoredNote(object.getString("centre_type"));
                                plan.setIgnoredLabel(object.getString("city"));
                                plan.setIgnoredIndex(object.getInt("pin_code"));
                                // A missing or non-numeric distance is stored as 0 instead of
                                // dropping the club.
                                try {
                                    plan.setPrice(object.getDouble("distance_in_km"));
                                } catch (Exception e) {
                                    plan.setPrice(0);
                                }
                                // The images array is kept as its JSON text.
                                plan.setCurrency(object.getJSONArray("images").toString());
                                clubs.add(plan);
                            }
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                            // An empty result shows the no-gym layout with its text view hidden.
                            if (clubs.size() == 0) {
                                noGymText.setVisibility(View.GONE);
                                noGymLayout.setVisibility(View.VISIBLE);
                            }
                            loaded = 1;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onError(VolleyError error) {
                // On failure the progress bar is hidden and the error is shown in a toast.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns without doing anything unless fine or coarse location permission is granted.
     * lastLocation is stored here, but clubs are fetched only from the updates started next.
     */
    public void requestLastLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        startLocationUpdates();
    }

    protected void startLocationUpdates() {
        // Replaces the request built in connectGoogleApi with one that also sets the 15-second and
        // 5-second intervals.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 111 is the one onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    111
            );

        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
                apiClient,
                locationRequest,
                this
        );
    }

    /**
     * Gets the result of the settings check started in onConnected. If the settings cannot be
     * changed, nothing happens and no clubs load. If a resolution is needed, the system prompt is
     * launched with request code 100, which onActivityResult handles.
     */
    @Override
    public void onResult(@NonNull Result locationSettingsResult) {

        Status status = locationSettingsResult.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                requestLastLocation();
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    startIntentSenderForResult(status.getResolution().getIntentSender(), 100, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the settings prompt in onResult. If the user accepts,
        // location reading starts. Any other result closes the host activity.
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Toast.makeText(activity, "GPS enabled", Toast.LENGTH_LONG).show();
                        requestLastLocation();
                        break;
                    default:
                        Toast.makeText(activity, "GPS is not enabled", Toast.LENGTH_LONG).show();
                        activity.finish();
                        break;
                }
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a WalletNotMemberActivity, or this cast throws.
        activity = (WalletNotMemberActivity) context;

    }

    @Override
    public void onConnected(Bundle bundle) {
        PendingResult result;
        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        // setAlwaysShow(true) keeps the enable-location prompt shown when the settings are off.
        builder.setAlwaysShow(true);

        result = LocationServices.SettingsApi.checkLocationSettings(
                apiClient,
                builder.build()
        );

        result.setResultCallback(this);
    }

    /**
     * Runs on every view creation, because getInstance can return the same fragment again. The
     * view fields, the adapter and the API client are all rebuilt each time, and every new view
     * starts a new location cycle.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_club, container, false);
        locationText = view.findViewById(R.id.location);
        progressBar = view.findViewById(R.id.progress);
        mainLayout = view.findViewById(R.id.main_layout);
        noGymLayout = view.findViewById(R.id.no_gym_found);
        noGymText = view.findViewById(R.id.club_text);
        toolbar = view.findViewById(R.id.toolbar);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("loading");
        clubsList = (RecyclerView) view.findViewById(R.id.clubs_list);
        clubsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the same clubs list, so clearing or filling it followed by
        // notifyDataSetChanged updates the screen.
        adapter = new ClubListAdapter(getContext(), clubs);
        clubsList.setAdapter(adapter);
        toolbar.setBackgroundTintList(getResources().getColorStateList(NetworkUtils2.getAppColor(activity)));
        StatusBarUtils.styleStatusBar(activity.getWindow());
        clubs.clear();
        connectGoogleApi();
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCities();
            }
        });
        return view;

    }

    /**
     * Clears the shared instance only if it is this fragment, so the next getInstance call builds
     * a fresh one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectGoogleApi();
        if (apiClient != null) apiClient.disconnect();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 111:
                if (grantResults.length > 0) {
                    int cameraPermission = grantResults[0];
                }
                break;
        }
    }

    /**
     * Each fix triggers a geocode lookup and a club search, until a successful search disconnects
     * the client.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {

        if (location != null) {
            Log.i("LocationY", "Latitude : " + location.getLatitude() + " , Longitude : " + location.getLongitude());

        }
        Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        // The lookup blocks, so it runs off the main thread and the rest is posted back to it.
        new Thread(() -> {
            try {
                // Asks for at most one address. An IOException skips the post below, so that fix
                // loads no clubs.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                Log.i("address = ", "" + addresses);

                // No address, like an address without a locality, leaves the city null.
                String cityName = addresses.isEmpty() ? null : addresses.get(0).getLocality();

                locationText.post(() -> {
                    // The screen may have closed while the lookup ran.
                    if (!isAdded()) return;
                    locationText.setText("Nearby");
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    city = cityName;
                    // Passes the locality, not "Nearby", so the request uses searchBy 2 with that
                    // city, and the nonzero coordinates are added to it. For example, a fix at
                    // 12.9, 77.6 that resolves to a locality sends searchBy 2, that city, latitude
                    // 12.9 and longitude 77.6, while the label reads "Nearby".
                    fetchClubs(cityName, location.getLatitude(), location.getLongitude());
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
