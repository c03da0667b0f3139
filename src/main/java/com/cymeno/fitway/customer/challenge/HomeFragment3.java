/*
 * Builds a store home screen that shows banners, offer cards, a product list, a cart count and
 * delivery categories fetched by POST requests, and picks the delivery area from the user's saved
 * addresses or from a geocoded device location. onActivityCreated wires three lists and click
 * targets and then loads banners, offers and products, while onResume reloads the cart and the
 * addresses. The address load, or a geocoded location fix, sets the static pinCode and
 * deliveryCountry and then calls loadCategories, which sends them with the category request. The
 * location path runs buildGoogleApiClient, then onConnected, then the settings check in onResult,
 * then fetchLastLocation and startLocationUpdates, and ends in onLocationChanged.
 */
package com.cymeno.fitway.customer.challenge;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.activities.AddressListActivity;
import com.cymeno.fitway.customer.activities.CartActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.OrderListActivity;
import com.cymeno.fitway.customer.adapters.BannerPagerAdapter2;
import com.cymeno.fitway.customer.adapters.CategoryAdapter2;
import com.cymeno.fitway.customer.adapters.DiscountAdapter;
import com.cymeno.fitway.customer.adapters.ProductHeaderAdapter;
import com.cymeno.fitway.customer.binding.StoreHomeBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.ReminderItem;
import com.cymeno.fitway.customer.model.Session;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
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

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Play services connection, settings-result and location listener, so every
 * location callback in the chain lands back in this fragment and shares its googleApiClient,
 * locationRequest and binding.
 */
public class HomeFragment3 extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback<Result>, LocationListener {

    /**
     * Set in onCreateView; every load callback writes to it, so responses are expected to arrive
     * while the view exists.
     */
    private StoreHomeBinding binding;
    /**
     * Backs getInstance, so callers that use it share one fragment object for the life of the
     * process.
     */
    private static HomeFragment3 instance;
    /**
     * Assigned in onAttach and used as the context for every request, adapter and intent in this
     * class.
     */
    private MainActivity activity;
    private CategoryAdapter2 categoryAdapter;
    private DiscountAdapter offerAdapter;
    private BannerPagerAdapter2 bannerAdapter;
    private ProductHeaderAdapter productAdapter;
    /**
     * Filled only by loadCartItems, and its size is what titleText shows.
     */
    ArrayList<Integer> cartItemIds = new ArrayList<>();
    /**
     * Shared with categoryAdapter by reference, so it is mutated in place and only redrawn through
     * notifyDataSetChanged, never swapped for a new list.
     */
    ArrayList<WorkoutDetails> categories = new ArrayList<>();
    ArrayList<WorkoutDetails> offers = new ArrayList<>();
    ArrayList<ReminderItem> products = new ArrayList<>();
    /**
     * Public and static, so it outlives any one fragment and keeps the last delivery country from
     * either an address or a geocoded fix.
     */
    public static String deliveryCountry = "";
    /**
     * Zero means no delivery area is known yet; loadCategories sends pinCode and country only when
     * this is non-zero, and onLocationChanged stops location updates once it is non-zero. It is
     * never reset here.
     */
    public static int pinCode = 0;

    /**
     * Holds the address or addresses chosen in loadAddresses; an empty list after the loop is what
     * triggers the first-address fallback.
     */
    ArrayList<Session> addresses = new ArrayList<>();
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    Location location;
    /**
     * Milliseconds between location updates (15 s), applied in startLocationUpdates together with
     * the 5 s fastest interval below.
     */
    private long updateInterval = 15000;
    private long fastestUpdateInterval = 5000;
    ArrayList<String> bannerUrls = new ArrayList<>();

    /**
     * Creates the fragment lazily on first call and then returns the same object, so its list
     * fields and adapters carry over between uses.
     */
    public static HomeFragment3 getInstance() {
        if (instance == null) {
            instance = new HomeFragment3();
        }
        return instance;
    }

    /**
     * Tears down any earlier client, removing its location updates, before building a new one, so
     * repeated taps on secondaryButton do not stack listeners. connect() completes through
     * onConnected, which reads the locationRequest created here for the settings check.
     */
    private void buildGoogleApiClient() {
        disconnectGoogleApiClient();
        if (googleApiClient != null) googleApiClient.disconnect();
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getActivity());
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        googleApiClient = builder.build();
        googleApiClient.connect();
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Removes this fragment as a location listener before disconnecting, and does nothing when the
     * client was never built or is not connected.
     */
    private void disconnectGoogleApiClient(){
        if(googleApiClient != null && googleApiClient.isConnected()){
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }

    /**
     * Clears the id list before posting, so until the response arrives, or if it fails or has no
     * data, the list stays empty and titleText keeps its earlier text. With three cart rows
     * returned, titleText shows "3".
     */
    public void loadCartItems() {
        cartItemIds.clear();
        JSONObject object = new JSONObject();
        try {
            object.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onError is empty, so a failed request changes nothing on screen.
        ApiRequest.post(activity, NetworkUtils2.cartGetUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getCartList",response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray jsonArray = (JSONArray) response.get("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                cartItemIds.add(jsonObject.getInt("id"));
                            }
                            binding.titleText.setText(cartItemIds.size() + "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Resets the layout to show only scrollView before the request; the response then switches to
     * topLayout when no categories come back. This is also what hides footerLayout after a
     * successful geocode or address pick.
     */
    private void loadCategories() {
        binding.footerLayout.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.bottomLayout.setVisibility(View.GONE);
        categories.clear();
        JSONObject object = new JSONObject();
        try {
            // Reads app_name from a library's R class, so the value sent is whatever that resource
            // holds.
            object.put("appName", getString(com.razorpay.R.string.app_name));
            object.put("gymId", PrefsHelper.loadGymData(activity).getLong("gymId"));
            // The pin code and country are sent only once a delivery area is known; with pinCode 0
            // the request carries just appName and gymId.
            if(pinCode != 0){
                object.put("pinCode", pinCode);
                object.put("country", deliveryCountry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(activity, NetworkUtils2.allCategoriesUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("GET_CITIES", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray jsonArray = (JSONArray) response.get("data");
                            // An empty category list shows topLayout in place of scrollView and
                            // leaves categories as they were cleared at the start.
                            if(jsonArray.length() == 0){
                                binding.topLayout.setVisibility(View.VISIBLE);
                                binding.scrollView.setVisibility(View.GONE);
                            }else{
                                // Cleared again because several calls can be in flight
                                // (loadAddresses may call this once per default address), so only
                                // the last response to arrive fills the list.
                                categories.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    WorkoutDetails category = new WorkoutDetails();
                                    category.setSets(jsonObject.getInt("id"));
                                    category.setSubtitle(jsonObject.getString("categoryName"));
                                    category.setTitle(jsonObject.getString("icon"));
                                    // A missing key throws JSONException partway through the loop;
                                    // the rows added before it stay in the list, but
                                    // notifyDataSetChanged below is skipped, so the screen is not
                                    // redrawn.
                                    categories.add(category);
                                }
                                categoryAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Posts appName only and maps each returned row onto a WorkoutDetails for the horizontal
     * productList strip through offerAdapter.
     */
    private void loadOffers() {
        offers.clear();
        JSONObject object = new JSONObject();
        try {
            object.put("appName", getString(com.razorpay.R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(activity, NetworkUtils2.offerCategoriesUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getOfferDiscount",response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray jsonArray = (JSONArray) response.get("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                WorkoutDetails offer = new WorkoutDetails();
                                offer.setSets(jsonObject.getInt("id"));
                                offer.setSubtitle(jsonObject.getString("categoryName"));
                                offer.setTitle(jsonObject.getString("icon"));
                                // The key is read exactly as spelled here, so the response must
                                // use this same spelling or the row throws and ends the loop.
                                offer.setDescription(jsonObject.getString("decsription"));
                                offer.setReps(jsonObject.getInt("offerType"));
                                offer.setRounds(jsonObject.getInt("offerValue"));
                                offer.markWarmup(jsonObject.getInt("orderId"));
                                offers.add(offer);
                            }
                            // Reached only when every row parsed; an exception in any row leaves
                            // the earlier rows in offers without a redraw.
                            offerAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Asks for one page starting at lastId 0 with size 100; no further pages are requested, so the
     * vertical offerList shows at most what this single response returns.
     */
    private void loadProducts() {
        products.clear();
        JSONObject object = new JSONObject();
        try {
            object.put("appName", getString(com.razorpay.R.string.app_name));
            object.put("lastId", 0);
            object.put("size", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(activity, NetworkUtils2.productsDetailsAllSubUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getProducts",response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray jsonArray = (JSONArray) response.get("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ReminderItem product = new ReminderItem();
                                product.setPriority(jsonObject.getInt("id"));
                                product.setTitle(jsonObject.getString("name"));
                                product.onDismiss(jsonObject.getString("icon"));
                                product.onSnooze(jsonObject.getString("decsription"));
                                product.onRepeat(jsonObject.getInt("orderId"));
                                // The products field is stored as a string through setMessage, so
                                // if the server sends it as a nested array, getString still
                                // returns its JSON text.
                                product.setMessage(jsonObject.getString("products"));
                                products.add(product);
                            }
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Unlike the other loaders, this one builds a new adapter on every success, so bannerUrls must
     * be fully filled before setAdapter runs.
     */
    private void loadBanners() {
        bannerUrls.clear();
        JSONObject object = new JSONObject();
        try {
            object.put("appName", getString(com.razorpay.R.string.app_name));
            object.put("bannerType", 14);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(activity, NetworkUtils2.appBannersUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getAppbanner", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        // getJSONArray throws when data is missing or not an array, and the catch
                        // then skips the adapter update.
                        JSONArray array = response.getJSONArray("data");
                        // The pager is shown only when there is at least one banner; it is never
                        // hidden here, so an empty later response leaves its earlier visibility.
                        if(array.length() > 0){
                            binding.bannerPager.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject banner = array.getJSONObject(i);
                            bannerUrls.add(banner.getString("image_url"));
                        }
                        bannerAdapter = new BannerPagerAdapter2(activity, bannerUrls);
                        binding.bannerPager.setAdapter(bannerAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to MainActivity; onLocationChanged also relies on that
        // activity's backgroundHandler and mainHandler.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = StoreHomeBinding.inflate(inflater, container, false);
        // Styles the status bar as soon as the view is inflated, using the window of the activity
        // captured in onAttach.
        StatusBarUtils.setStatusBar(activity.getWindow());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the root view pad itself for the status bar styled in onCreateView.
        binding.getRoot().setFitsSystemWindows(true);
        // categoryList and productList scroll sideways while offerList scrolls down with dividers;
        // each adapter wraps the list field that its loader fills in place.
        binding.categoryList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new CategoryAdapter2(activity, categories);
        binding.categoryList.setAdapter(categoryAdapter);

        binding.productList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        offerAdapter = new DiscountAdapter(activity, offers);
        binding.productList.setAdapter(offerAdapter);

        binding.offerList.setLayoutManager(new LinearLayoutManager(activity));
        productAdapter = new ProductHeaderAdapter(activity, products);
        binding.offerList.addItemDecoration(new DividerItemDecoration(binding.offerList.getContext(), DividerItemDecoration.VERTICAL));
        binding.offerList.setAdapter(productAdapter);

        binding.cartLayout.setOnClickListener(v -> {
            startActivity(new Intent(activity, OrderListActivity.class));
        });

        binding.bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, CartActivity.class));
            }
        });

        // priceText, subtitleText and primaryButton all open AddressListActivity with
        // from_settings set, and onResume reloads addresses when the user comes back.
        binding.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, AddressListActivity.class).putExtra("from_settings", true));
            }
        });

        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, AddressListActivity.class).putExtra("from_settings", true));
            }
        });

        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, AddressListActivity.class).putExtra("from_settings", true));
            }
        });

        // Starts the device-location path and shows footerLayout, which later stays up until
        // loadCategories or showLocationFailed hides it.
        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildGoogleApiClient();
                // Runs right after connect(), before onConnected has fired; startLocationUpdates
                // registers updates only when the client reports connected, and onResult calls
                // this again after the settings check passes.
                fetchLastLocation();
                binding.footerLayout.setVisibility(View.VISIBLE);
            }
        });

        // Auto-scrolls every 3000 ms, wraps from the last page to the first and pauses while
        // touched; onStop and onResume stop and restart it.
        binding.bannerPager.startAutoScroll();
        binding.bannerPager.setInterval(3000);
        binding.bannerPager.setCycle(true);
        binding.bannerPager.setStopScrollWhenTouch(true);

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // Makes the pager almost square: on a 1080 px wide screen the height becomes 1060 px.
        binding.bannerPager.getLayoutParams().height = width - 20;
        // Cart and addresses are not loaded here because onResume, which follows, loads them on
        // every return to the screen.
        loadBanners();
        loadOffers();
        loadProducts();
    }

    /**
     * Decides the delivery area from the saved addresses and then loads categories for it. With no
     * addresses, categories load with whatever static pinCode was left earlier, or none when it is
     * still 0.
     */
    public void loadAddresses() {
        addresses.clear();
        JSONObject object = new JSONObject();
        try {
            // A gymId read failure is logged, and the request still goes out without that key.
            object.put("gymId", PrefsHelper.loadGymData(activity).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept in its own try so that a missing profile still sends the request, just without
        // userId.
        try {
            object.put("userId", UserWeightDao.getInstance(activity).getProfile().getUserId());
        } catch (Exception e) {
        }
        ApiRequest.post(activity, NetworkUtils2.userAddressGetUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getAddress", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray array = (JSONArray) response.get("data");
                            if(array.length() == 0){
                                loadCategories();
                            }else{
                                // Each address with is_default 1 is stored, written to both labels
                                // and used for its own loadCategories call. With two defaults,
                                // both are stored, two category requests go out and the later
                                // one's pin code wins.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject addressJson = array.getJSONObject(i);
                                    if(addressJson.getInt("is_default") == 1){
                                        Session address = new Session();
                                        address.setCalories(addressJson.getInt("id"));
                                        address.setReserved(addressJson.getInt("country_code"));
                                        address.setDurationMillis(addressJson.getLong("contact_no"));
                                        address.setTitle(addressJson.getString("address_tag"));
                                        address.setDate(addressJson.getString("address"));
                                        address.setAuthor(addressJson.getString("city"));
                                        address.setReservedLabel(addressJson.getString("state"));
                                        address.setNotes(addressJson.getString("country"));
                                        address.setHeartRate(addressJson.getInt("pin_code"));
                                        address.setMaxHeartRate(addressJson.getInt("is_default"));
                                        try{
                                            // address_type is optional; when it is missing or not
                                            // an int, the type falls back to 1.
                                            address.setSteps(addressJson.getInt("address_type"));
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            address.setSteps(1);
                                        }
                                        addresses.add(address);
                                        binding.priceText.setText("Delivery to : "+addressJson.getString("city")+" "+addressJson.getString("address_tag"));
                                        binding.subtitleText.setText("Delivery to : "+addressJson.getString("city")+" "+addressJson.getString("address_tag"));
                                        pinCode = addressJson.getInt("pin_code");
                                        deliveryCountry = addressJson.getString("country");
                                        loadCategories();
                                    }
                                }
                                // A default address was found, so the fallback below is skipped.
                                if(addresses.size() != 0){
                                    return;
                                }
                                // No default address: fall back to the first one
                                JSONObject addressJson = array.getJSONObject(0);
                                Session address = new Session();
                                address.setCalories(addressJson.getInt("id"));
                                address.setReserved(addressJson.getInt("country_code"));
                                address.setDurationMillis(addressJson.getLong("contact_no"));
                                address.setTitle(addressJson.getString("address_tag"));
                                address.setDate(addressJson.getString("address"));
                                address.setAuthor(addressJson.getString("city"));
                                address.setReservedLabel(addressJson.getString("state"));
                                address.setNotes(addressJson.getString("country"));
                                address.setHeartRate(addressJson.getInt("pin_code"));
                                address.setMaxHeartRate(addressJson.getInt("is_default"));
                                try{
                                    address.setSteps(addressJson.getInt("address_type"));
                                }catch (Exception e){
                                    e.printStackTrace();
                                    address.setSteps(1);
                                }
                                addresses.add(address);
                                binding.priceText.setText("Delivery to : "+addressJson.getString("city")+" "+addressJson.getString("address_tag"));
                                binding.subtitleText.setText("Delivery to : "+addressJson.getString("city")+" "+addressJson.getString("address_tag"));
                                pinCode = addressJson.getInt("pin_code");
                                deliveryCountry = addressJson.getString("country");
                                loadCategories();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Returns quietly when neither fine nor coarse location is granted; no permission is requested
     * on that path, so the flow stops there.
     */
    public void fetchLastLocation() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            // Stores the last known fix in the field; the delivery area itself is set only from
            // onLocationChanged.
            location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            startLocationUpdates();
        }
    }

    /**
     * Called once the client connects; checks whether device settings meet locationRequest, and
     * setAlwaysShow asks for the enable-location dialog to be offered. The answer arrives in
     * onResult.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Only two statuses are handled; for any other, such as settings that cannot be changed,
     * nothing happens and footerLayout stays shown.
     */
    @Override
    public void onResult(@NonNull Result result) {
        final Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                fetchLastLocation();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Shows the system dialog with request code 100 on the host activity, so its
                    // answer goes to that activity's result handling, not to this fragment.
                    status.startResolutionForResult(getActivity(), 100);
                } catch (IntentSender.SendIntentException e) {
                }
                break;
        }
    }

    /**
     * Removes location updates and disconnects here, so leaving the screen ends the location flow;
     * onResume does not rebuild the client, and only secondaryButton starts it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i("address", "stop");
        disconnectGoogleApiClient();
        binding.bannerPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.bannerPager.startAutoScroll();
        loadCartItems();
        loadAddresses();
    }

    /**
     * onStop has normally already disconnected the client, so this is a final teardown in case it
     * was reconnected in between.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectGoogleApiClient();
        if (googleApiClient != null) googleApiClient.disconnect();
    }

    /**
     * The first geocoded fix sets pinCode, so the next update, at least 5 s later, takes the early
     * return and stops updates.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Log.i("LocationY", "Latitude : " + location.getLatitude() + " , Longitude : " + location.getLongitude());
        }
        // A delivery area is already known, from an address or an earlier fix, so location updates
        // are no longer needed.
        if(pinCode != 0){
            disconnectGoogleApiClient();
            return;
        }
        try {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            // The lookup blocks, so it runs on backgroundHandler and its answer is used on
            // mainHandler.
            activity.backgroundHandler.post(() -> {
                // The lambda uses the callback's location parameter, not the field of the same
                // name.
                List<Address> found = null;
                try {
                    found = geocoder.getFromLocation(
                            location.getLatitude(),
                            location.getLongitude(),
                            1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This local list shadows the addresses field, so geocoding never adds to the
                // saved address list.
                List<Address> addresses = found;
                activity.mainHandler.post(() -> {
                    try {
                        Log.i("address = ", "" + addresses);
                        // Only one result is requested, so index 0 is the sole candidate; a failed
                        // lookup or an empty result list throws here and lands in the catch below,
                        // which shows the failure layout.
                        String locality = addresses.get(0).getLocality();
                        binding.priceText.setText("Delivery to : " + locality);
                        // parseInt accepts only digits, so "560001" becomes 560001, while a postal
                        // code with letters or a null one throws and goes to the failure layout.
                        pinCode = Integer.parseInt(addresses.get(0).getPostalCode());
                        deliveryCountry = addresses.get(0).getCountryName();
                        // Runs on mainHandler because loadCategories and the label update touch
                        // views.
                        loadCategories();
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.footerLayout.setVisibility(View.GONE);
                        showLocationFailed();
                    }
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the footer for bottomLayout and stops location updates, so the user sees the failure
     * state and no further fixes arrive.
     */
    public void showLocationFailed() {
        binding.footerLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
        disconnectGoogleApiClient();
    }

    /**
     * Replaces the request from buildGoogleApiClient with one that sets 15 s and 5 s intervals.
     */
    protected void startLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(updateInterval);
        locationRequest.setFastestInterval(fastestUpdateInterval);
        // The permission request, with code 111, does not wait for an answer; registration below
        // goes ahead at once and depends only on the client being connected.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    111);
        }
        if (googleApiClient.isConnected())
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

}
