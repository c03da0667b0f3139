/*
 * Shows a user's fitness test history and the date of their next scheduled test. onCreate attaches
 * an adapter over historyList and then starts two independent POSTs through ApiRequest. One maps
 * page 1 of the history (up to 100 items) into NamedEntry objects, and the other writes the next
 * scheduled date into titleText. The activity is the adapter's click listener, so a tapped row
 * opens HistoryViewActivity with that entry as the "dataItem" extra.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.cymeno.fitway.customer.adapters.FitnessTestHistoryAdapter;
import com.cymeno.fitway.customer.binding.ListScreenBinding;
import com.cymeno.fitway.customer.model.NamedEntry;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FitnessTestHistoryActivity
        extends AppCompatActivity
        implements FitnessTestHistoryAdapter.OnHistoryClickListener
{
    private ListScreenBinding binding;

    private FitnessTestHistoryAdapter adapter;

    /**
     * Shared with the adapter and only ever appended to. A second fetchHistory call would add its
     * rows after the existing ones.
     */
    ArrayList<NamedEntry> historyList = new ArrayList<>();

    /**
     * Asks for page 1 with page size 100, so records past the first 100 are never loaded.
     */
    private void fetchHistory() {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            requestParams.put("pageSize", 100);
            requestParams.put("pageNo", 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.fitnessTestUrl, requestParams, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getAppUiOrder", response.toString());
                    // Hidden as soon as any success response arrives, before parsing. Both
                    // requests hide the same bar, so whichever returns first hides it.
                    binding.progressBar.setVisibility(View.GONE);
                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {
                            // getJSONArray throws if "data" is missing or not an array. The outer
                            // catch only prints the error, and the list stays as it was.
                            JSONArray jsonArray = response.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                NamedEntry model = new NamedEntry();
                                // The server's "id" goes into ignoredCount, "workouts" into slug
                                // and "bodyMeasurements" into label. An element that fails to
                                // parse stops the loop, keeps the earlier rows and skips the
                                // redraw below.
                                model.setIgnoredCount(jsonObject.getInt("id"));
                                model.setName(jsonObject.getString("name"));
                                model.setCreatedAt(jsonObject.getString("created"));
                                model.setSlug(jsonObject.getString("workouts"));
                                model.setLabel(jsonObject.getString("bodyMeasurements"));
                                historyList.add(model);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Hides the progress bar and shows a toast. The list stays empty.
            @Override
            public void onError(VolleyError error) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(FitnessTestHistoryActivity.this, "Unable to load fitness test history", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks only for the next scheduled test of the current user.
     */
    private void fetchNextTest() {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.nextFitnessScheduleUrl, requestParams, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getNextFitness", response.toString());
                    binding.progressBar.setVisibility(View.GONE);
                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {
                            try {
                                // The title is made visible before the date is read, and the catch
                                // hides it again if "data" or "nextScheduledDate" is missing.
                                binding.titleText.setVisibility(View.VISIBLE);
                                String nextFitnessTime = response.getJSONObject("data").getString("nextScheduledDate");
                                // Only the text before the first "T" is shown. A value with no "T"
                                // is shown whole.
                                binding.titleText.setText("Next Fitness Test On  :  "+ nextFitnessTime.split("T")[0]);
                            }catch (Exception e){
                                binding.titleText.setVisibility(View.GONE);
                                e.printStackTrace( );
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so titleText keeps the visibility and text the layout gave it.
            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * The adapter is attached before either request starts, because both callbacks use the binding
     * and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fitness_test_history);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FitnessTestHistoryAdapter(historyList, this);
        binding.recyclerView.setAdapter(adapter);
        fetchHistory();

        fetchNextTest();

    }

    /**
     * Passes the tapped entry to HistoryViewActivity under the "dataItem" key.
     */
    @Override
    public void onTestSelected(NamedEntry entry) {
        startActivity(new Intent(FitnessTestHistoryActivity.this, HistoryViewActivity.class)
                .putExtra("dataItem", entry));
    }
}
