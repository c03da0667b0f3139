/*
 * Hosts a LiveSessionFragment in a data-bound frame and fetches the current gym's branch name and
 * logo URL into static fields. loadClubInfo posts the gymId taken from PrefsHelper's stored gym
 * data. On success, the first entry of the "data" array fills branchName and logoUrl, which hold
 * empty strings until a reply arrives. Back presses pop fragments until one entry remains, then
 * finish the activity.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cymeno.fitway.customer.binding.FrameBinding;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.schedule.LiveSessionFragment;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubMemberActivity extends AppCompatActivity{
    FrameBinding binding;
    FragmentManager fragmentManager;
    /**
     * Static, so the value is shared by all instances, stays after this activity finishes, and is
     * read without an activity reference.
     */
    public static String branchName = "";
    public static String logoUrl = "";

    public void loadClubInfo(){
        JSONObject jsonObject=new JSONObject();
        try {
            // getLong throws if the stored gym data lacks "gymId"; that is caught and printed, and
            // the request is sent without the key.
            jsonObject.put("gymId",PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseListener listener=new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getClubs",response.toString());
                    if (response.has(NetworkUtils2.successStatus)&& response.getBoolean(NetworkUtils2.successStatus)){
                        if (response.has("data")){
                            JSONArray array= (JSONArray) response.get("data");
                            // Only the first element is read; an empty array throws here and is
                            // caught, leaving both static fields at their earlier values.
                            JSONObject object=array.getJSONObject(0);
                            branchName= object.getString("branch_name");
                            logoUrl= object.getString("logo_url");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        };
        ApiRequest.post(ClubMemberActivity.this, NetworkUtils2.gymByIdUrl, jsonObject,listener);
    }

    public void showCaloriesFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        LiveSessionFragment fragment = new LiveSessionFragment();
        // The fragment is added to the back stack, so it counts as one entry in onBackPressed.
        fragmentTransaction.add(binding.frame.getId(), fragment);
        fragmentTransaction.addToBackStack("calori_fragment");

        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With only the initial fragment on the stack, the count is 1, so back finishes the
        // activity instead of popping to an empty frame.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            // If only one fragment is in the back stack, finish the activity
            super.onBackPressed();
            finish();
        } else {
            // If there's more than one fragment in the back stack, pop the top fragment
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this, R.layout.activity_club_member);
        UiUtils.StatusBarUtils.setStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.appcolor));
        fragmentManager=getSupportFragmentManager();
        getIntent().getIntExtra("open",0);
        loadClubInfo();
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            showCaloriesFragment();
        }
    }
}
