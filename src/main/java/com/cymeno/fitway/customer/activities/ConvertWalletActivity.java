/*
 * Shows the current user's wallet bills for the stored gym as a divider-separated list of
 * GymMembership rows. loadWalletBills clears wallets and posts the userId from DatabaseManager's
 * user settings and the gymId from PrefsHelper's gym data. On success it fills wallets and
 * notifies the adapter built on that same list. Request errors are ignored, so the list stays
 * empty.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.ConvertWalletAdapter;
import com.cymeno.fitway.customer.binding.RecyclerToolbarBinding3;
import com.cymeno.fitway.customer.model.GymMembership;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertWalletActivity extends AppCompatActivity {
    RecyclerToolbarBinding3 binding;
    ConvertWalletAdapter adapter;
    /**
     * ConvertWalletAdapter was handed this list, so it is cleared and refilled in place rather
     * than replaced.
     */
    ArrayList<GymMembership> wallets=new ArrayList<>();

    public void loadWalletBills() {
        // Cleared before the request, so each call replaces the rows rather than appending to
        // them.
        wallets.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResponseListener listener=new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getWalletBills",response.toString());
                    if (response.has(NetworkUtils2.successStatus)&& response.getBoolean(NetworkUtils2.successStatus)){
                        // getJSONArray throws when "data" is missing or not an array; the catch
                        // below then notifies with no rows added.
                        JSONArray jsonArray=response.getJSONArray("data");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject object=jsonArray.getJSONObject(i);
                            GymMembership membership=new GymMembership();
                            membership.setMembershipId(object.getInt("id"));
                            membership.setIgnoredText(object.getString("invoice_num"));
                            membership.setGymId(object.getInt("gym_id"));
                            membership.setPackageName(object.getString("package_name"));
                            // The wallet amount is read as a double, so fractional values are
                            // kept.
                            membership.setWalletAmount(object.getDouble("wallet_amount"));
                            membership.setWalletCurrency(object.getString("wallet_currency"));
                            membership.setAccessEndDate(object.getString("access_end_date"));
                            membership.setAdjustedAccessEndDate(object.getString("adjusted_access_end_date"));
                            membership.setAccessStartDate(object.getString("access_start_date"));
                            // Every field is required; a bill missing one stops parsing, and only
                            // the earlier rows are shown.
                            membership.setWalletExpiryDays(object.getInt("wallet_expiry_days"));
                            membership.setTrainerId(object.getInt("trainer_id"));
                            membership.setCrmUserId(object.getInt("crm_user_id"));
                            membership.setAdditionalDays(object.getInt("additional_days"));
                            membership.setPackageId(object.getInt("package_id"));
                            wallets.add(membership);
                        }
                        // Notified directly from the callback, not through a handler as the other
                        // screens do.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Notifying on the error path shows the rows parsed before the failing bill.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        };
        ApiRequest.post(this, NetworkUtils2.billsForSwitchUrl, jsonObject,listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_wallet);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_convert_wallet);
        UiUtils.StatusBarUtils.setStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.white));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConvertWalletAdapter(this, wallets);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(binding.recyclerView.getContext(),
                        RecyclerView.VERTICAL);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setAdapter(adapter);
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Called after the adapter is attached, so the callback's notifyDataSetChanged has an
        // adapter to update.
        loadWalletBills();
    }
}
