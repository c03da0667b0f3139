/*
 * Loads a gym's membership packages and shows them in an expandable list, one group per package
 * type. onCreate attaches an empty adapter, resolves gymId from the intent or the saved gym data,
 * then posts loadPackages to a background handler. The response fills packagesByType with
 * SessionData rows per type. A new PackageExpandableAdapter is then built and attached through
 * mainHandler.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.customer.adapters.PackageExpandableAdapter;
import com.cymeno.fitway.customer.model.SessionData;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageDetailsActivity extends AppCompatActivity {

    /**
     * Working list for the type being parsed; it is the same object stored in packagesByType under
     * that type.
     */
    List<SessionData> packageItems;
    ImageView backButton;
    ExpandableListView expandableListView ;
    /**
     * From the "gymId" extra, else from saved gym data; passed to each adapter and stored on each
     * row.
     */
    public int gymId = 0;
    ExpandableListAdapter adapter ;

    List<String> packageTypes = new ArrayList<>();
    /**
     * Never cleared in this class; rows are only added to it.
     */
    HashMap<String, List<SessionData>> packagesByType = new HashMap<>();

    Handler bgHandler;
    Handler mainHandler;

    private void loadPackages(){

        JSONObject jsonObject = new JSONObject();
        try {
            // Zero means onCreate resolved no gym, so the id is read again from saved gym data as
            // a long.
            if(gymId==0){
                jsonObject.put("gymId",PrefsHelper.loadGymData(getApplicationContext()).getLong("gymId"));
            }else{
                jsonObject.put("gymId",gymId);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(PackageDetailsActivity.this, NetworkUtils2.gymPackagesUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Log.d("getPackages",response.toString());

                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {

                            if (response.has("data")) {

                                JSONArray jArray = (JSONArray) response.get("data");
                                if (jArray.length() != 0) {

                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jsonObject = jArray.getJSONObject(i);

                                        int packId = jsonObject.getInt("pack_id");

                                        JSONArray packInfo = jsonObject.getJSONArray("pack_info");

                                        // A new list per pack type; a repeated "pack_type_name"
                                        // adds to the earlier list in the map.
                                        String packTypeName = jsonObject.getString("pack_type_name");
                                        // For example, two entries both named "PT" give one "PT"
                                        // group holding the rows of both.
                                        packageItems = packagesByType.containsKey(packTypeName) ? packagesByType.get(packTypeName) : new ArrayList<>();
                                        for(int j = 0 ; j < packInfo.length() ; j++){

                                            JSONObject jObj = packInfo.getJSONObject(j);


                                                SessionData sessionData = new SessionData();
                                                sessionData.setName(jObj.getString("pack_name"));//packageName
                                                sessionData.setWeight(jObj.getInt("id"));//planId
                                                sessionData.setMinutes(jObj.getInt("pack_fees"));//packFees
                                                sessionData.setReps(jObj.getInt("duration_days"));//noOfDays
                                                sessionData.setNotes(jObj.getString("currency"));
                                                // Stores gymId as it stands when this row is parsed.
                                                sessionData.setSets(gymId);

                                                // A packInfo item missing any key throws and ends
                                                // parsing of the whole response; groups already put
                                                // stay in the map, but no new adapter is set.
                                                packageItems.add(sessionData);

                                        }

                                        packagesByType.put(packTypeName,packageItems);

                                    }

                                    // Built from HashMap keys, so group order follows the map's
                                    // iteration order, not the response order.
                                    packageTypes = new ArrayList<>(packagesByType.keySet());

                                    // Built on the callback's thread and only attached to the view
                                    // through mainHandler.
                                    adapter = new PackageExpandableAdapter(PackageDetailsActivity.this, packageTypes,packagesByType,gymId);

                                    mainHandler.post(() -> {
                                        expandableListView.setAdapter(adapter);
                                    });

                                }else{
                                    // This toast is shown straight from the callback, while the
                                    // error toast below goes through mainHandler.
                                    Toast.makeText(PackageDetailsActivity.this, "No data found", Toast.LENGTH_LONG).show();
                                }

                            }

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError anError) {
                mainHandler.post(() -> Toast.makeText(PackageDetailsActivity.this, "Could not load packages", Toast.LENGTH_LONG).show());
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);

        backButton = findViewById(R.id.back);

        expandableListView = findViewById(R.id.expandableListView);

        // The map is empty here, so the list first shows no groups, and gymId is still 0.
        packageTypes = new ArrayList<>(packagesByType.keySet());
        adapter = new PackageExpandableAdapter(PackageDetailsActivity.this, packageTypes,packagesByType,gymId);

        expandableListView.setAdapter(adapter);

        bgHandler = HandlerFactory.createBackgroundHandler("package_detail_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);

        backButton.setOnClickListener(v -> onBackPressed());

        gymId = getIntent().getIntExtra("gymId",0);

        if(gymId==0){
            try {

                // The saved id is a long narrowed to int; on a JSONException gymId stays 0 and
                // loadPackages reads the saved data again.
                gymId = Long.valueOf(PrefsHelper.loadGymData(getApplicationContext()).getLong("gymId")).intValue();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Posted after gymId is resolved, so the request and every row use the final value.
        bgHandler.post(() -> loadPackages());
    }
}
