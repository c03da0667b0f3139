/*
 * Shows the wallet packages for the user's gym. onCreate builds the list UI and creates the
 * adapter over the shared walletPackages list. It then calls loadWalletPackages, which posts
 * userId and gymId to the wallet packages endpoint and refills that same list from the response.
 * The adapter and the request callback share the list, and the callback calls adapter.o() after
 * adding items.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.WalletPackageAdapter;
import com.cymeno.fitway.customer.binding.ListToolbarBinding;
import com.cymeno.fitway.customer.model.SessionData;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.ui.StatusBarHelper;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletPackagesActivity extends AppCompatActivity {
    ListToolbarBinding binding;
    WalletPackageAdapter adapter;
    /**
     * Passed to WalletPackageAdapter by reference in onCreate; loadWalletPackages clears and
     * refills this same instance and never replaces it.
     */
    ArrayList<SessionData> walletPackages = new ArrayList<>();

    /**
     * Clears the list first so a repeat call does not append a second copy of packages already
     * loaded.
     */
    private void loadWalletPackages(){
        walletPackages.clear();
        JSONObject data = new JSONObject();
        try{
            data.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            data.put("gymId", PrefsHelper.loadGymData(WalletPackagesActivity.this).getLong("gymId"));
        }catch (Exception ex){
            // If the user or gym lookup throws, the error is printed and no request is sent.
            ex.printStackTrace();
            return;
        }
        ApiRequest.post(WalletPackagesActivity.this, NetworkUtils2.walletPackagesUrl, data, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try{
                    Log.i("getWalletPackages", response.toString());
                    // Packages are read only when the success key is present and true; any other
                    // response, and the empty onError callback, leave the list empty.
                    if(response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)){
                        // Only the first element of data is read; pack_info arrays under later
                        // elements are ignored.
                        JSONArray list = response.getJSONArray("data").getJSONObject(0).getJSONArray("pack_info");
                        for(int i=0;i<list.length();i++) {
                            JSONObject item = list.getJSONObject(i);
                            SessionData session = new SessionData();
                            session.setName(item.getString("pack_name"));
                            // SessionData fields are reused as holders: weight is the package id,
                            // minutes the fee, reps the duration in days, rating the tax, notes
                            // the currency and sets the gym id, so code reading these objects must
                            // use the same mapping.
                            session.setWeight(item.getInt("id"));// pack_id
                            session.setMinutes(item.getInt("pack_fees"));
                            session.setReps(item.getInt("duration_days"));
                            session.setRating(item.getInt("tax"));
                            session.setNotes(item.getString("currency"));
                           // The gym id is read again from preferences for every item rather than
                           // once per response.
                           Integer gymId = (int) ((long) PrefsHelper.loadGymData(getApplicationContext()).getLong("gymId"));
                            session.setSets(gymId);
                            walletPackages.add(session);
                        }
                      adapter.notifyDataSetChanged();
                    }
                }catch (JSONException ex){
                    // A malformed item stops the loop; packages parsed before it stay in the list,
                    // and the adapter is notified of them here.
                    ex.printStackTrace();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_packages);
        binding = (ListToolbarBinding) DataBindingUtil.setContentView(this, R.layout.activity_wallet_packages);
        StatusBarHelper.setLightStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(this, R.color.white));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadWalletPackages runs, because the success callback
        // calls it through this field.
        adapter = new WalletPackageAdapter(WalletPackagesActivity.this, walletPackages);
        binding.recyclerView.setAdapter(adapter);
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadWalletPackages();
    }
}
