/*
 * Shows a list of fitness clubs, found either from the device's location or from a city the user
 * picks. Location flows from the Google API client connection to a settings check, then to the
 * last known location and repeated location updates. Each update is reverse-geocoded on a worker
 * thread and then handed to loadClubs on the main thread. Tapping the location label fetches the
 * server's city list, prepends "Nearby", and shows a picker whose choice also goes to loadClubs.
 * The first successful club response stops location updates and disconnects the client, so later
 * searches come only from the picker.
 */
package com.cymeno.fitway.customer.challenge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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

import com.cymeno.fitway.customer.model.PlanDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.ui.clubs.ClubListAdapter;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import androidx.core.content.ContextCompat;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Google API connection listener, settings-check callback and location listener,
 * so every asynchronous location step returns to a method of this class.
 */
public class NearbyClubsFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback, LocationListener {

    /**
     * Holds the single fragment that getInstance hands out, so the same object and its club list
     * are reused each time the screen is shown.
     */
    private static NearbyClubsFragment instance = null;
    /**
     * Set from each location fix in onLocationChanged and read back when "Nearby" is picked from
     * the city dialog; until a fix arrives they stay 0.
     */
    public static double currentLatitude, currentLongitude;
    /**
     * The locality from the latest reverse geocode, or null when the geocoder returned no address
     * or no locality; it is sent as the city for "Nearby" searches.
     */
    public static String currentCity;

    /**
     * Backing list owned by the adapter created in onCreateView; it is cleared and refilled in
     * place so the adapter keeps the same reference.
     */
    ArrayList<PlanDetails> clubs = new ArrayList<>();
    RecyclerView clubList;
    ClubListAdapter clubAdapter;
    TextView locationText;
    ProgressBar progressBar;
    NestedScrollView mainLayout;
    /**
     * Set to 1 once a club response has been parsed in full.
     */
    int loadState;
    Location lastLocation;
    private GoogleApiClient apiClient;
    /**
     * Milliseconds: 15 s between regular updates and at most one update every 5 s, applied in
     * requestLocationUpdates.
     */
    private long updateInterval = 15 * 1000;
    private long fastestInterval = 5 * 1000;
    /**
     * First built in buildApiClient and used for the settings check in onConnected, then replaced
     * by a fresh request in requestLocationUpdates.
     */
    private LocationRequest locationRequest;
    private TextView noClubsText;
    LinearLayout noClubsLayout;
    /**
     * Filled by loadCities with "Nearby" first and then the server's cities, so dialog index 0
     * always means a location search.
     */
    ArrayList<String> cities = new ArrayList<>();
    ProgressDialog loadingDialog;
    Toolbar toolbar;

    /**
     * Clearing first keeps repeated taps from stacking duplicate entries. The dialog appears only
     * when the response carries both a true success flag and a data array; on a network error the
     * loading dialog is just dismissed.
     */
    private void loadCities() {
        cities.clear();
        loadingDialog.show();

        JSONObject params = new JSONObject();
        try {
            params.put("appName", getString(com.razorpay.R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(getActivity(), NetworkUtils2.distinctCityGymsUrl, params, new ResponseListener() {

            @Override
            public void onSuccess(JSONObject response) {
                loadingDialog.dismiss();
                try {
                    // This clears the club list, not the city list, so a city fetch empties the
                    // list on screen.
                    clubs.clear();
                    clubAdapter.notifyDataSetChanged();
                    Log.d("GET_CITIES", response.toString());

                    if (response.has(NetworkUtils2.successStatus) &&
                            response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray data = (JSONArray) response.get("data");
                            // Example: data [{"city":"A"},{"city":"B"}] gives ["Nearby","A","B"],
                            // and tapping index 2 calls loadClubs("B", 0, 0).
                            cities.add("Nearby");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject city = data.getJSONObject(i);
                                cities.add(city.getString("city"));
                            }
                            showCityDialog(cities);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                loadingDialog.dismiss();

            }
        });
    }

    /**
     * Lazily creates the shared instance on first call; every later call returns that same object.
     */
    public static NearbyClubsFragment getInstance() {
        if (instance == null) {
            instance = new NearbyClubsFragment();
        }
        return instance;
    }

    public NearbyClubsFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Connecting starts the chain: onConnected runs the settings check, and onResult continues
     * from there.
     */
    private void buildApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient = builder.build();
        apiClient.connect();
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_club, container, false);
        locationText = (TextView) view.findViewById(R.id.location);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        mainLayout = view.findViewById(R.id.main_layout);
        noClubsLayout = view.findViewById(R.id.no_gym_found);
        noClubsText = view.findViewById(R.id.club_text);
        toolbar = view.findViewById(R.id.toolbar);

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage("loading");

        clubList = view.findViewById(R.id.clubs_list);
        clubList.setLayoutManager(new LinearLayoutManager(getContext()));
        clubAdapter = new ClubListAdapter(getContext(), clubs);
        clubList.setAdapter(clubAdapter);

        toolbar.setBackgroundTintList(getResources().getColorStateList(NetworkUtils2.getAppColor(getActivity())));
        StatusBarUtils.apply(getActivity().getWindow());

        // The reused singleton keeps its club list across view recreations, so it is emptied
        // before a new search fills it.
        clubs.clear();

        // Without the permission, the client is built later in onRequestPermissionsResult once the
        // user grants it.
        if (checkLocationPermission()) {
            buildApiClient();
        }

        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCities();

            }
        });

        return view;
    }

    /**
     * The list is copied into an array because setItems takes one; the click index points back
     * into the same list, so both stay aligned.
     */
    private void showCityDialog(final ArrayList<String> cities) {
        String[] city = cities.toArray(new String[cities.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(Html.fromHtml("<font color='#C62828'>" + "Select City" + " : </font>"));
        builder.setItems(city, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("clickedy = ", which + "");
                // Passing 0 for the coordinates keeps loadClubs from adding latitude and
                // longitude, so only the searchBy fields apply.
                loadClubs(cities.get(which), 0, 0);
                locationText.setText(cities.get(which));
            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * Returns true only when fine location is already granted; otherwise it starts the permission
     * prompt with request code 2 and returns false.
     */
    public boolean checkLocationPermission() {
        int MY_PERMISSIONS_REQUEST_LOCATION = 2;
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // Code 2 is the one checkLocationPermission uses; a grant here builds the location
            // client that onCreateView skipped.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    buildApiClient();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The settings check result comes back to onResult, since this fragment is passed as the
     * callback.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationServices.SettingsApi
                .checkLocationSettings(apiClient, builder.build())
                .setResultCallback(this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Log.i("LocationY", "Latitude : " + location.getLatitude() + " , Longitude : " + location.getLongitude());
        }

        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        new Thread(() -> {
            try {
                // Geocoding is a blocking lookup, so it runs off the main thread; an empty result
                // leaves the city null, as a missing locality does.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                Log.i("address = ", addresses + "");
                // Only one result is requested, so the first address is the only candidate.
                String city = addresses.isEmpty() ? null : addresses.get(0).getLocality();
                // Posting to the label's view runs the UI changes and the club request on the main
                // thread.
                locationText.post(() -> {
                    // The screen may have closed while the lookup ran.
                    if (!isAdded()) return;
                    locationText.setText("Nearby");
                    currentLatitude = location.getLatitude();
                    currentLongitude = location.getLongitude();
                    currentCity = city;
                    // Here the city is the geocoded locality rather than "Nearby", so loadClubs
                    // searches by city and also attaches these non-zero coordinates.
                    loadClubs(city, location.getLatitude(), location.getLongitude());
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Sends a club search to the server and refills the list on success. A city of "Nearby" sends
     * searchBy 1 with the stored coordinates and city; any other city sends searchBy 2 with that
     * city. Example: ("Pune", 18.5, 73.8) sends searchBy 2, city Pune, latitude 18.5 and longitude
     * 73.8. The same call with 0, 0 sends only searchBy and city.
     */
    public void loadClubs(String city, double latitude, double longitude) {
        // Hides any earlier "no clubs" message before the new result arrives.
        noClubsLayout.setVisibility(View.GONE);
        clubs.clear();

        Log.i("LocationY =", latitude + "," + longitude);
        JSONObject params = new JSONObject();
        try {
            params.put("appName", getString(com.razorpay.R.string.app_name));
            if ("Nearby".equals(city)) {
                params.put("searchBy", 1);
                params.put("latitude", currentLatitude);
                params.put("longitude", currentLongitude);
                params.put("city", currentCity);
            } else {
                params.put("searchBy", 2);
                params.put("city", city);
            }

            // Only a zero latitude counts as "no coordinates"; the longitude is sent along with it
            // without being tested.
            if (latitude != 0) {
                params.put("latitude", latitude);
                params.put("longitude", longitude);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(getActivity(), NetworkUtils2.gymGetUrl, params, new ResponseListener() {

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The first successful response ends location tracking, so later fixes no
                    // longer trigger new searches.
                    stopLocationUpdates();
                    clubs.clear();
                    Log.d("getClubs", response.toString());

                    if (response.has(NetworkUtils2.successStatus) &&
                            response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray data = (JSONArray) response.get("data");

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject gym = (JSONObject) data.get(i);

                                PlanDetails club = new PlanDetails();
                                // Each gym object maps field by field onto a PlanDetails; a
                                // missing key other than distance_in_km throws JSONException. That
                                // ends the loop, and the catch below then skips the adapter
                                // refresh and the visibility changes.
                                club.setDurationDays(gym.getInt("id"));
                                club.setIgnoredText(gym.getString("name"));
                                club.setPlanName(gym.getString("address"));
                                club.setPlanCode(gym.getString("branch_name"));
                                club.setIgnoredTag(gym.getString("gst_number"));
                                club.setIgnoredLevel(gym.getInt("country_code"));
                                club.setIgnoredCount(gym.getInt("contact_no"));
                                club.setDescription(gym.getString("logo_url"));
                                club.setIgnoredNote(gym.getString("centre_type"));
                                club.setIgnoredLabel(gym.getString("city"));
                                club.setIgnoredIndex(gym.getInt("pin_code"));
                                // The distance may be absent or non-numeric, for example in city
                                // searches, so it falls back to 0.0 instead of abandoning the gym.
                                try {
                                    club.setPrice(gym.getDouble("distance_in_km"));
                                } catch (Exception e) {
                                    club.setPrice(0.0);
                                }
                                // The images array is kept as its JSON text.
                                club.setCurrency(gym.getJSONArray("images").toString());
                                clubs.add(club);
                            }
                            clubAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                            // An empty data array shows the "no gym found" layout but hides its
                            // text view.
                            if (clubs.size() == 0) {
                                noClubsText.setVisibility(View.GONE);
                                noClubsLayout.setVisibility(View.VISIBLE);
                            }
                            loadState = 1;
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The progress bar is hidden and the Volley error is shown; the list keeps
                // whatever the earlier clear left, which is empty.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Proceeds if either fine or coarse location is granted, stores the fused provider's last
     * known location, and then starts periodic updates.
     */
    @SuppressLint("MissingPermission")
    public void getLastLocation() {
        // Without any location permission there is nothing to read.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest
                .permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest
                .permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

        requestLocationUpdates();
    }

    /**
     * SUCCESS goes straight to reading the location. RESOLUTION_REQUIRED launches the system
     * prompt with request code 100, which onActivityResult handles. Any other status code does
     * nothing, so no club search runs until the user picks a city.
     */
    @Override
    public void onResult(@NonNull Result result) {
        final Status status = result.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                getLastLocation();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    startIntentSenderForResult(status.getResolution().getIntentSender(), 100, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                }
                break;
        }
    }

    /**
     * If fine location is missing, it asks for it with code 111, which onRequestPermissionsResult
     * passes to super. The update request is still issued right after.
     */
    protected void requestLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(updateInterval);
        locationRequest.setFastestInterval(fastestInterval);

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest
                .permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            int MY_PERMISSIONS_REQUEST_LOCATION = 111;
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Check for the integer request code originally supplied to startResolutionForResult().
            case 100:

                // Declining to turn on location closes the host activity, since this screen cannot
                // search nearby without it.
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getActivity(), "GPS enabled", Toast.LENGTH_LONG).show();
                    getLastLocation();
                } else {
                    Toast.makeText(getActivity(), "GPS is not enabled", Toast.LENGTH_LONG).show();
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * The isConnected guard makes repeated calls harmless; it runs both after the first club
     * response and again in onDestroy.
     */
    private void stopLocationUpdates() {
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }
}
