/*
 * Shows the user's wallet: balance, currency, expiry status, spending history and family members,
 * plus buttons to recharge and convert. onCreate binds the two recyclers to the transactions and
 * members lists, reads the stored gym id and wires the buttons. onResume starts three independent
 * requests each time the screen returns, so the data is fresh after coming back from the recharge
 * or convert screens. Each request clears or fills its own list or views; the three replies may
 * arrive in any order and none depends on another.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.adapters.WalletAdapter;
import com.cymeno.fitway.customer.adapters.WalletAdapter2;
import com.cymeno.fitway.customer.binding.WalletBinding;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.PurchaseRecord;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.statusbar.StatusBarHelper;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity {

    /**
     * The stored long gym id is narrowed to int; it is 0 when preferences lack it, which sends
     * recharge to the non-member screen.
     */
    int gymId;
    /**
     * Filled by loadTransactions and shown by transactionAdapter in the vertical recycler.
     */
    ArrayList<PurchaseRecord> transactions = new ArrayList<>();
    /**
     * Filled by loadMembers and shown by memberAdapter in the horizontal recycler.
     */
    ArrayList<Measurement> members = new ArrayList<>();
    WalletAdapter transactionAdapter;
    WalletAdapter2 memberAdapter;
    WalletBinding binding;

    private void loadMembers() {

        // Cleared before the request, so a resume never shows duplicates of earlier members.
        members.clear();

        JSONObject jsonObject = new JSONObject();

        try {
            // If reading the gym id fails, the request is still sent with only the user id.
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reply's data must be an array; the members are added without an empty check, so an
        // empty array just leaves the row empty.
        ApiRequest.post(this, NetworkUtils2.familyGetUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {

                    Log.i("getBalance", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        JSONArray jsonArray = response.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Measurement m = new Measurement();
                            m.setIndex(object.getInt("id"));
                            m.setCode(object.getString("name"));
                            m.setGroup(object.getString("profile_pic"));

                            // Only the member whose id equals the stored user id is marked active.
                            // Example: for user 7, the entry with id 7 is active and all others
                            // are inactive.
                            if (DatabaseManager.getInstance().getUserSettings().getUserId() == object.getInt("id")) {
                                m.setActive(true);
                            } else {
                                m.setActive(false);
                            }

                            members.add(m);
                        }

                        // Called once after the loop, and only on a successful status.
                        memberAdapter.notifyDataSetChanged();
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
     * Only the first entry of data is used for the balance, currency, convert button and expiry
     * status.
     */
    private void loadBalance() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.walletBalanceUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {

                    Log.i("getBalance1", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        JSONArray jsonArray = response.getJSONArray("data");

                        // With no entries the balance shows "0" and the currency, button and
                        // status keep whatever they showed before.
                        if (jsonArray.length() == 0) {
                            binding.balance.setText("0");
                            return;
                        }

                        JSONObject object = jsonArray.getJSONObject(0);
                        // Groups thousands with the default locale's symbols; since the balance is
                        // read as an int, 1234567 shows as "1,234,567" with no decimals.
                        DecimalFormat formatter = new DecimalFormat("#,###.##");
                        binding.balance.setText(formatter.format(object.getInt("wallet_balance")));
                        binding.currency.setText(object.getString("currency"));

                        // The convert button is shown only when the flag is exactly 1; any other
                        // value hides it.
                        if (object.getInt("wallet_convert_enabled") == 1) {
                            binding.convertButton.setVisibility(View.VISIBLE);
                        } else {
                            binding.convertButton.setVisibility(View.GONE);
                        }

                        // A ParseException only skips the status text. A missing
                        // wallet_expiry_date throws JSONException to the outer catch after the
                        // balance and currency are already set.
                        try {

                            String dateStop = object.getString("wallet_expiry_date");
                            //HH converts hour in 24 hours format (0-23)
                            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'", Locale.ENGLISH);

                            Date d2;

                            d2 = fmt.parse(dateStop);
                            long expiresIn = d2.getTime();
                            long current = System.currentTimeMillis();

                            // A past expiry shows "Expired"; otherwise the date is reformatted
                            // below.
                            if (current > expiresIn) {
                                binding.status.setText("Expired");
                            } else {

                                // Month abbreviation, day, a comma and the year with no space
                                // after the comma.
                                SimpleDateFormat fmt2 = new SimpleDateFormat("MMM d,yyyy");
                                String date = fmt2.format(d2);

                                binding.status.setText("Valid till : " + date);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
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
     * Unlike the other two loads, this one takes the user id as a parameter; onResume passes the
     * stored user's id.
     */
    public void loadTransactions(Long userId) {

        transactions.clear();

        JSONObject jsonObject = new JSONObject();
        try {
            // The same two fields as the other requests, with the user id taken from the caller.
            jsonObject.put("userId", userId);
            jsonObject.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        ApiRequest.post(this, NetworkUtils2.spendHistoryUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {

                    Log.i("getBalance", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                        JSONArray jsonArray = response.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            PurchaseRecord purchase = new PurchaseRecord();
                            purchase.setSaleDate(object.getString("sale_date"));
                            // spend_amount is read as an int, so a non-integer amount ends the
                            // loop with the list partly filled.
                            purchase.setSpendAmount(object.getInt("spend_amount"));
                            purchase.setSpendCurrency(object.getString("spend_currency"));
                            purchase.setOrderStatus(object.getString("order_status"));
                            transactions.add(purchase);
                        }
                        transactionAdapter.notifyDataSetChanged();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet);

        // make the status bar light.
        StatusBarHelper.setLightStatusBarColor(this.getWindow(), androidx.core.content.ContextCompat.getColor(this, R.color.white));

        binding.walletRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are built over the lists that the loads clear and fill in place, so
        // refreshing never replaces the list objects.
        transactionAdapter = new WalletAdapter(this, transactions);
        binding.walletRecycler.setAdapter(transactionAdapter);

        // Members scroll horizontally; transactions above scroll vertically.
        binding.familyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        memberAdapter = new WalletAdapter2(this, members);
        binding.familyRecycler.setAdapter(memberAdapter);

        try {
            // Read once here; a gym id set later is only seen after the activity is recreated.
            gymId = (int) PrefsHelper.loadGymData(this).getLong("gymId");
        } catch (JSONException e) {
            e.printStackTrace();
            gymId = 0;
        }


        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A gym id of 0 means no stored gym, which routes recharge to the non-member
                // screen instead of the packages screen.
                if (gymId == 0) {
                    startActivity(new Intent(WalletActivity.this, WalletNotMemberActivity.class));
                } else {
                    startActivity(new Intent(WalletActivity.this, WalletPackagesActivity.class));
                }
            }
        });

        binding.convertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WalletActivity.this, ConvertWalletActivity.class));
            }
        });

    }

    /**
     * All three loads run on every resume, not only the first, so the wallet reflects changes made
     * on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
        loadTransactions(DatabaseManager.getInstance().getUserSettings().getUserId());
        loadMembers();
    }
}
