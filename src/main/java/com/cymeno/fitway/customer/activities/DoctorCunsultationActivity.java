/*
 * Shows a screen with an auto-scrolling banner carousel above a two-column grid of consultation
 * categories, both filled by POST requests. onCreate binds each adapter to a field list, then uses
 * the "type" extra to set the title and choose the banner and coach codes. loadBanners and
 * loadCoaches empty their list, post the request, and in the success callback fill the same list
 * in place and notify its adapter. Grid items carry the requested coach type so later screens can
 * tell which kind of consultation was picked.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cymeno.fitway.customer.adapters.BannerPagerAdapter;
import com.cymeno.fitway.customer.adapters.DoctorsAdapter;
import com.cymeno.fitway.customer.binding.AbstractHomeBinding;
import com.cymeno.fitway.customer.model.SessionSummary;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorCunsultationActivity extends AppCompatActivity {
    AbstractHomeBinding binding;
    /**
     * The adapter keeps this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<SessionSummary> coaches = new ArrayList<SessionSummary>();
    ArrayList<String> bannerUrls = new ArrayList<>();
    DoctorsAdapter coachAdapter;
    private BannerPagerAdapter bannerAdapter;
    String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_doctor_cunsultation);
        UiUtils.StatusBarUtils.applyStatusBarColor(getWindow(), ContextCompat.getColor(this, com.cymeno.fitway.mycfitness.R.color.white));
        binding.itemsRecycler.setLayoutManager(new GridLayoutManager(this,2));
        coachAdapter = new DoctorsAdapter(this,coaches);
        binding.itemsRecycler.setAdapter(coachAdapter);

        // Pages advance every 3000 ms, wrap from last to first, and stop while the user touches
        // the pager.
        binding.autoScrollPager.startAutoScroll();
        binding.autoScrollPager.setInterval(3000);
        binding.autoScrollPager.setCycle(true);
        binding.autoScrollPager.setStopScrollWhenTouch(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The pager height is set from the screen width minus 20 pixels, e.g. 1080 wide gives a
        // height of 1060.
        int height = displayMetrics.widthPixels;
        binding.autoScrollPager.getLayoutParams().height = height-20;
        bannerAdapter = new BannerPagerAdapter(this,bannerUrls);
        binding.autoScrollPager.setAdapter(bannerAdapter);
        // Tapping the banner view acts as the back button.
        binding.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        type = getIntent().getStringExtra("type");

        binding.titleText.setText(type);
        // The "type" extra is required because equals is called on it. "Doctor Consultation" loads
        // banner type 11 and coach type 5; any other text loads 13 and 6.
        if(type.equals("Doctor Consultation")){
            loadBanners(11);
            loadCoaches(5);
        } else {
            loadBanners(13);
            loadCoaches(6);
        }
    }

    private void loadBanners(int bannerType) {
        bannerUrls.clear();
        JSONObject params = new JSONObject();
        try {
            // A failure while filling params is only logged, and the request is still sent.
            params.put("appName",getString(R.string.app_name));
            params.put("bannerType",bannerType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.appBannersUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    Log.i("getAppbanner",object.toString());
                    if (object.has(NetworkUtils2.successStatus) && object.getBoolean(NetworkUtils2.successStatus)){
                        JSONArray jsonArray = object.getJSONArray("data");
                        // The pager is only ever made visible here, and only when at least one
                        // banner arrives.
                        if (jsonArray.length()>0){
                            binding.autoScrollPager.setVisibility(View.VISIBLE);
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // A row without image_url throws, ending the loop and skipping the
                            // notify call below.
                            bannerUrls.add(jsonObject.getString("image_url"));

                        }

                        bannerAdapter.notifyDataSetChanged();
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

    private void loadCoaches(int coachType) {
        coaches.clear();
        JSONObject params = new JSONObject();
        try {
            params.put("appName",getString(R.string.app_name));
            params.put("coachType",coachType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.specialityTypesUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    Log.i("getClassesDr",object.toString());
                    // Any response without a true success flag leaves the grid empty without
                    // notice; a network error shows a short message.
                    if (object.has(NetworkUtils2.successStatus) && object.getBoolean(NetworkUtils2.successStatus)){
                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each row's fields go into SessionSummary through the setters shown.
                            // The count is set to the requested coachType (5 or 6), which
                            // DoctorsListActivity later reads to pick its title and request.
                            SessionSummary trainer = new SessionSummary();
                            trainer.markStart(jsonObject.getInt("id"));
                            trainer.markStop(jsonObject.getInt("trainer_id"));
                            trainer.markResume(jsonObject.getInt("preference_num"));
                            trainer.markEnd(jsonObject.getInt("include_cadence"));
                            trainer.markPause(jsonObject.getInt("include_video"));
                            trainer.setName(jsonObject.getString("workout_type"));
                            trainer.setNotes(jsonObject.getString("workout_icon"));
                            trainer.setCount(coachType);
                            coaches.add(trainer);
                        }

                        // The adapter is notified once, after every row has been added.
                        coachAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.e("getClassesDr", "Request failed", error);
                Toast.makeText(DoctorCunsultationActivity.this, "Could not load the list. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
