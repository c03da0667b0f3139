/*
 * Runs the settings and profile screen. onCreate wires each row of the bound layout to the screen
 * it opens, creates the handlers and dialog builder, and starts up to three server requests. Their
 * callbacks show the coin total, fill the social media list, and show or hide the wallet row. Rows
 * for gym members and non-members are switched by whether the stored gym data yields a gymId.
 * onStart reads the stored profile on the background handler and posts the name, phone and avatar
 * through the main handler. Logout and language change both end by replacing the task with a fresh
 * screen, after clearing stored data or after saving the new locale.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.adapters.BlogListAdapter;
import com.cymeno.fitway.customer.binding.ProfileDetailBinding;
import com.cymeno.fitway.customer.model.Contact;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.AppPreferences;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.AppConstants;
import com.cymeno.fitway.customer.utils.DialogUtils;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.firebase.iid.FirebaseInstanceId;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity {
    private ProfileDetailBinding binding;
    /**
     * Reused on every logout tap; its title, buttons and cancelable flag are set again each time
     * before a new dialog is created from it.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * Holds the most recent dialog so logout can check isShowing and not stack a second one.
     * onCreate fills it with an empty dialog so the first check has something to test.
     */
    private AlertDialog dialog;
    /**
     * mainHandler runs view updates and the delayed navigation; backgroundHandler runs profile
     * reads and the logout clearing work. Both are created in onCreate, so onStart and logout rely
     * on onCreate having run first.
     */
    Handler mainHandler;
    Handler backgroundHandler;

    /**
     * An editor on the preferences file named by AppConstants.languageKey, opened in onCreate and
     * used only when a language is picked.
     */
    SharedPreferences.Editor prefsEditor;
    BlogListAdapter socialMediaAdapter;
    /**
     * The same list instance is handed to socialMediaAdapter in onCreate and is only cleared and
     * refilled, never replaced, so the adapter always sees its current contents.
     */
    ArrayList<Contact> socialMediaList = new ArrayList<>();

    /**
     * Offers three fixed labels in a list dialog, maps the pick to a locale code, saves it,
     * applies it, and restarts from MainActivity.
     */
    private void showLanguageDialog(){
        ArrayList<String> list = new ArrayList<>();
        list.add("English");
        list.add("Russian");
        list.add("Vietnamese");
        DialogUtils.showAdapterDialog(this, getString(R.string.choose_language), new ArrayAdapter<String>(SettingActivity.this,
                android.R.layout.simple_list_item_1, list), new DialogUtils.DialogListener<String>() {
            @Override
            public void onItemSelected(String lang) {
                // Any label other than English or Vietnamese, including "Russian", falls through
                // to "ru".
                String languageCode = "ru";
                if (lang.equalsIgnoreCase("english")) languageCode = "en";
                if (lang.equalsIgnoreCase("Vietnamese")) languageCode = "vi";

                // The code is saved under the "language" key before the locale is switched and the
                // app restarted.
                prefsEditor.putString("language", languageCode);
                prefsEditor.commit();
                prefsEditor.apply();

                // Both the activity and application resources get the new locale here, so strings
                // loaded from either context after the restart use it.
                setLocale(languageCode);

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops this screen and the whole back stack, so every
                // screen is built again with the new locale's resources.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the user id and gym id to the coin-total endpoint and shows the coin row with the
     * first entry's total on success; errors are ignored.
     */
    private void fetchFitcoins(){
        JSONObject object = new JSONObject();
        try{
            // If reading the profile or gym data throws, the failure is printed and the request is
            // still sent with whatever fields were put before it.
            object.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            object.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e){
            e.printStackTrace();
        }
        ApiRequest.post(this, AppConstants.fitCoinsTotalUrl, object, new ResponseListener(){

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getFitcoins", response.toString());
                    if (response.has(AppConstants.successStatus)) {
                        if (response.getBoolean(AppConstants.successStatus)){
                            // The coin row is made visible before the data is parsed. Given data
                            // [{"total_coins": 120}], the text becomes "120". An empty data array
                            // throws at getJSONObject(0) and is caught below, leaving the row
                            // visible with its old text.
                            binding.linearLayout2.setVisibility(View.VISIBLE);
                            JSONArray data = response.getJSONArray("data");
                            int fitcoins = data.getJSONObject(0).getInt("total_coins");
                            binding.textView11.setText(""+fitcoins);
                            Log.i("fitcoins", "" + fitcoins);
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Asks the server for the gym's social media handles and loads them into socialMediaList for
     * the horizontal list.
     */
    private void fetchSocialMedia(){
        // The list is emptied when the request is sent, so a repeat call starts from nothing
        // rather than appending to the last result.
        socialMediaList.clear();
        JSONObject object = new JSONObject();
        try{
            object.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e){
            e.printStackTrace();
        }
        ApiRequest.post(this, AppConstants.socialMediaHandleUrl, object, new ResponseListener(){

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getSocialmedia", response.toString());
                    if (response.has(AppConstants.successStatus)) {
                        if (response.getBoolean(AppConstants.successStatus)) {
                            JSONArray data = response.getJSONArray("data");
                            for(int i = 0; i < data.length(); i++){
                                JSONObject handle = data.getJSONObject(i);
                                // Server fields are stored in Contact's general slots: id into
                                // reservedCode, type into reservedLevel, icon into email, link
                                // into firstName and platform name into lastName. The adapter
                                // reads them back from those slots.
                                Contact contact = new Contact();
                                contact.setReservedCode(handle.getInt("id"));
                                contact.setReservedLevel(handle.getInt("type"));
                                contact.setEmail(handle.getString("social_media_platform_icon"));
                                contact.setFirstName(handle.getString("handle_link"));
                                contact.setLastName(handle.getString("social_media_platform"));
                                socialMediaList.add(contact);
                            }
                            // The adapter is told once, after every handle is added. If a handle
                            // lacks a field, the JSONException leaves this loop before the notify
                            // runs.
                            socialMediaAdapter.notifyDataSetChanged();
                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Requests the dashboard section list for this app and uses it only to decide whether the
     * wallet row is shown.
     */
    private void fetchAppUiOrder(){
        JSONObject object = new JSONObject();
        try{
            object.put("appName", getString(com.razorpay.R.string.app_name));
            object.put("appScreenName", "Customer App Dashboard Layout");
        } catch (Exception e){
            e.printStackTrace();
        }
        ApiRequest.post(this, AppConstants.uiOrderUrl, object, new ResponseListener(){

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getAppUiOrder", response.toString());
                    if (response.has(AppConstants.successStatus)) {
                        if (response.getBoolean(AppConstants.successStatus)){
                            JSONArray data = response.getJSONArray("data");
                            // Each section before "Wallet" hides the row, and the break stops
                            // later ones from hiding it again. For [Home, Wallet, Shop] the row is
                            // hidden at Home, shown at Wallet, and Shop is never checked. An empty
                            // or failed response leaves the row as the layout set it.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject section = data.getJSONObject(i);
                                if (section.getString("section_name").equals("Wallet")) {
                                    try {
                                        // Even with a Wallet section, the row stays hidden when
                                        // loading the gymId throws, so non-members never see it.
                                        Long gymId = PrefsHelper.loadGymData(getApplicationContext()).getLong("gymId");
                                        if (gymId != null) {
                                            binding.constraintLayout30.setVisibility(View.VISIBLE);
                                        }
                                    } catch (JSONException e) {
                                        binding.constraintLayout30.setVisibility(View.GONE);
                                    }
                                    break;
                                }else{
                                    binding.constraintLayout30.setVisibility(View.GONE);
                                }
                            }

                        }
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Checks connectivity, then on the UI thread shows a confirmation dialog. Confirming
     * unregisters the device, wipes stored user data and returns to AuthActivity.
     */
    private void logout() {
        if (!NetworkUtils2.isNetworkAvailable(getApplicationContext())) {
            // View.post is used only to reach the UI thread; constraintLayout13 is simply a view
            // that is always attached while this screen is open.
            binding.constraintLayout13.post(() -> Toast.makeText(getApplicationContext(), "No internet connection!", Toast.LENGTH_SHORT).show());
            return;
        }
        binding.constraintLayout13.post(()-> {
            // Repeated taps while the dialog is up do nothing.
            if (!dialog.isShowing()) {
                // Cancel sits on the positive button and only closes the dialog; OK sits on the
                // negative button and logs out.
                dialogBuilder.setTitle(getResources().getString(R.string.are_you_sure_logout));
                dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(getString(R.string.cancel_text), (dialog, which) -> dialog.dismiss());
            dialogBuilder.setNegativeButton(getString(R.string.ok_text), (dialog, which) -> {
                dialog.dismiss();
                // Both tasks go to the same handler and run in posting order. unregisterDevice
                // therefore reads the user id from UserWeightDao before the next task clears and
                // deletes that data.
                backgroundHandler.post(this::unregisterDevice);
                backgroundHandler.post(() -> {
                    PrefsHelper.clearTreadmillToken(getApplicationContext());
                    AppPreferences.clearSelectedWeightId(getApplicationContext());
                    PrefsHelper.clearGymData(getApplicationContext());
                    // Clearing runs on the background handler, off the UI thread. It covers the
                    // treadmill token, selected weight, gym data, step data, heart rate zones,
                    // profile, workout, step record and water tables, and then the two device
                    // preference files.
                    DatabaseManager.getInstance().stepsRepository.clearSavedData(getApplicationContext());

                    HeartRateZoneManager.getInstance().clearStoredZones();

                    UserWeightDao.getInstance(getApplicationContext()).clearAll();
                    UserWeightDao.getInstance(getApplicationContext()).deleteAll();

                    DatabaseManager.getInstance().workoutDao.clearAll();
                    DatabaseManager.getInstance().stepsRepository.clearRecords();
                    DatabaseManager.getInstance().waterDao.deleteAll();

                    clearPreferences();
                    Intent authIntent = new Intent(SettingActivity.this, AuthActivity.class);
                    authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    // Navigation goes back to the main handler one second after the clearing
                    // finishes. The AuthActivity flags empty the task so no earlier screen can be
                    // reached with back.
                    mainHandler.postDelayed(()->{
                        startActivity(authIntent);
                        finish();
                    }, 1000);

                });
            });
            dialog = dialogBuilder.create();
                dialog.setTitle(getResources().getString(R.string.are_you_sure_logout));
                dialog.show();
            }
        });
    }

    /**
     * Sends the user id and this install's device id to the delete-device endpoint. It is called
     * from logout on the background handler.
     */
    private void unregisterDevice() {

        JSONObject object = new JSONObject();
        try{
            object.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            // The device id comes from FirebaseInstanceId and is sent with userType 1 so the
            // server can drop this device for the user.
            object.put("deviceId", FirebaseInstanceId.getInstance().getId());
            object.put("userType", 1);
        } catch (JSONException e){
            e.printStackTrace();
        }
        // Neither outcome is acted on, and the clearing posted after this call does not wait for
        // the response.
        ApiRequest.post(this, AppConstants.deleteDeviceIdUrl, object, new ResponseListener(){

            @Override
            public void onSuccess(JSONObject response) {

            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Empties the two preference files named by AppConstants.bleDeviceKey and bleArmKey; apply
     * writes the change asynchronously.
     */
    private void clearPreferences() {
        SharedPreferences prefs = getSharedPreferences(AppConstants.bleDeviceKey, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();

        SharedPreferences armPrefs = getSharedPreferences(AppConstants.bleArmKey, MODE_PRIVATE);
        SharedPreferences.Editor armEditor = armPrefs.edit();
        armEditor.clear();
        armEditor.apply();
    }

    /**
     * Takes a language code such as "en" and sets it as the locale on the activity resources and
     * then on the application resources.
     */
    public void setLocale(String lang) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(lang);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // The application's resources are updated too, because much of this code loads strings and
        // drawables through getApplicationContext().
        Resources appResources = getApplicationContext().getResources();
        Configuration appConfiguration = appResources.getConfiguration();
        appConfiguration.setLocale(locale);
        appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =  DataBindingUtil.setContentView(this, R.layout.activity_profile);
        // The editor must exist before showLanguageDialog can run, which is only possible once
        // this screen is set up.
        prefsEditor = getSharedPreferences(AppConstants.languageKey, MODE_PRIVATE).edit();

        binding.toolbar1.setNavigationOnClickListener(v -> onBackPressed());

        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.transparent));
        StatusBarUtils.makeStatusBarTransparent(getWindow());

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // Shows the installed version name after the localized label. If the package lookup
            // fails, the exception is printed and the text keeps its layout value.
            binding.textView32.setText(getString(R.string.version) + " " + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The adapter is attached before fetchSocialMedia runs below, so its notify has an adapter
        // to reach.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        socialMediaAdapter = new BlogListAdapter(this, socialMediaList);
        binding.recyclerView.setAdapter(socialMediaAdapter);

        binding.getRoot().setFitsSystemWindows(true);
        binding.constraintLayout22.setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));
        binding.constraintLayout7.setOnClickListener(v -> startActivity(new Intent(this, ChangePasswordActivity.class)));
        binding.constraintLayout6.setOnClickListener( v -> startActivity(new Intent(this, ChangeGoalActivity.class)));
        binding.constraintLayout18.setOnClickListener(v -> startActivity(new Intent(this, ManageDevicesActivity.class)));
        binding.constraintLayout10.setOnClickListener(v -> startActivity(new Intent(this, FaceRecognitionActivity.class)));
        binding.constraintLayout13.setOnClickListener(v -> startActivity(new Intent(this, HeartRateZoneActivity.class)));
        binding.constraintLayout17.setOnClickListener(v -> logout());
        binding.constraintLayout16.setOnClickListener(v -> showLanguageDialog());
        binding.constraintLayout23.setOnClickListener(v -> startActivity(new Intent(SettingActivity.this, QRCodeActivity.class)));
        binding.constraintLayout30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, WalletActivity.class));
            }
        });
        binding.constraintLayout25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ReferralActivity.class));
            }
        });
        binding.constraintLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, BookingDetailsActivity.class));
            }
        });
        binding.constraintLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, AddressListActivity.class).putExtra("from_settings", true));
            }
        });
        binding.constraintLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, AttendanceActivity.class));
            }
        });
        binding.constraintLayout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, InvoiceActivity.class));
            }
        });
        binding.constraintLayout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, KycActivity.class));
            }
        });
        binding.constraintLayout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, FitCoinActivity.class));
            }
        });
        binding.constraintLayout26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, StoreCategoriesActivity.class));
            }
        });
        binding.constraintLayout19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, NotificationSwitchActivity.class));
            }
        });
        binding.constraintLayout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same list screen serves three modes, chosen by the "type" extra: "clubs",
                // "packages" or "onDemand".
                startActivity(new Intent(SettingActivity.this, ClubsListActivity.class).putExtra("type", "clubs"));
            }
        });
        binding.constraintLayout21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, ClubsListActivity.class).putExtra("type", "packages"));
            }
        });
        binding.constraintLayout20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, ClubsListActivity.class).putExtra("type", "onDemand"));
            }
        });
        binding.constraintLayout28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, ClubTimingActivity.class));
            }
        });


        // Show the collapsed title only when the app bar is fully collapsed
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 down to minus the scroll range. With a range of 300, an
            // offset of -300 shows the title and -299 hides it. INVISIBLE keeps the title's space
            // in the layout.
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                binding.constraintLayout29.setVisibility(View.VISIBLE);
            } else {
                binding.constraintLayout29.setVisibility(View.INVISIBLE);
            }
        });

        binding.constraintLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header expands or collapses the section below it; the same toggle is
                // used for linearLayout3.
                if (binding.linearLayout1.getVisibility() == View.VISIBLE) {
                    binding.linearLayout1.setVisibility(View.GONE);
                } else {
                    binding.linearLayout1.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.constraintLayout24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.linearLayout3.getVisibility() == View.VISIBLE) {
                    binding.linearLayout3.setVisibility(View.GONE);
                } else {
                    binding.linearLayout3.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.constraintLayout12.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, FitnessTestHistoryActivity.class));
            }
        });

        binding.constraintLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, MeetingsActivity.class));
            }
        });

        // Created here, after the click listeners, which is safe because no listener or request
        // above runs before onCreate returns.
        backgroundHandler = HandlerFactory.createBackgroundHandler("bg_thread_profile_Activity");
        mainHandler = HandlerFactory.createMainHandler(this);

        dialogBuilder = new AlertDialog.Builder(this);
        // An empty dialog, created only so that logout's isShowing check has an object on the
        // first tap.
        dialog = dialogBuilder.create();

        // Members get the packages row, the social list and the coin and social requests. If
        // loading the gymId throws JSONException, the clubs row is shown and the packages row and
        // list are hidden instead.
        try{
            Long gymId = PrefsHelper.loadGymData(this).getLong("gymId");
            if (gymId != null) {
                fetchFitcoins();
                binding.constraintLayout9.setVisibility(View.GONE);
                binding.constraintLayout21.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);

                fetchSocialMedia();
            }
        }catch (JSONException e){
            binding.constraintLayout21.setVisibility(View.GONE);
            binding.constraintLayout9.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }

        // Runs for every user; its result only affects the wallet row.
        fetchAppUiOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar scrim colours are read again on every resume, so a colour change made on
        // another screen shows when the user comes back.
        int collapsingToolbarColor = ContextCompat.getColor(this, AppConstants.getAppColor(this));
        binding.collapsingToolbar.setContentScrimColor(collapsingToolbarColor);
        binding.collapsingToolbar.setStatusBarScrimColor(collapsingToolbarColor);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The profile is read from UserWeightDao on the background handler, and every view update
        // is posted back to the main handler.
        backgroundHandler.post(() -> {
            final UserProfile2 userProfile = UserWeightDao.getInstance(getApplicationContext()).getProfile();
            final String username = userProfile.getName();
            // The first letter of the name is made upper case; an empty name is left as it is.
            final String name = username.isEmpty() ? username : username.substring(0, 1).toUpperCase() + username.substring(1);
            final String phoneNo = userProfile.getContactNumber();
            final int gender = userProfile.getGender();
            final Drawable placeholder;

            // Gender 1 gets the man drawable; any other value, including unset, gets the woman
            // drawable.
            if(gender == 1)  placeholder = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_man_filled);
            else placeholder = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_woman_filled);

            mainHandler.post(() -> {
                binding.textView20.setText(name);
                binding.textView31.setText(name);
                binding.textView30.setText(phoneNo);

                // The same picture goes into both avatar views. The gender drawable shows while
                // loading and when the URL is null or fails. CenterCrop runs before
                // RoundedCorners(30), so the corners are rounded on the cropped square.
                Glide.with(binding.getRoot().getContext())
                        .load(userProfile.getProfilePic())
                        .apply(new RequestOptions()
                                .placeholder(placeholder)
                                .error(placeholder)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(30))
                        ).into(binding.avatarImage1);

                Glide.with(binding.getRoot().getContext())
                        .load(userProfile.getProfilePic())
                        .apply(new RequestOptions()
                                .placeholder(placeholder)
                                .error(placeholder)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(30))
                        ).into(binding.avatarImage2);

            });
        });
    }
}
