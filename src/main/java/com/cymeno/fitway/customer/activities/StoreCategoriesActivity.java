/*
 * Shows the gym's store categories in a vertical list fetched from the server. onCreate attaches
 * an adapter over the categories list to the RecyclerView and builds the progress dialog. It then
 * calls loadCategories, which clears the list, posts the app name and the stored gym id, and on
 * success fills the list from the response's data array before notifying the adapter. The dialog
 * has to exist before loadCategories runs, because loadCategories shows it and both callbacks
 * dismiss it.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.cymeno.fitway.customer.adapters.CategoryAdapter;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.razorpay.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreCategoriesActivity extends AppCompatActivity {

    RecyclerView categoryList;
    CategoryAdapter categoryAdapter;
    ProgressDialog progressDialog;
    /**
     * loadCategories clears and refills this same instance rather than replacing it, then notifies
     * the adapter that was handed it in onCreate.
     */
    ArrayList<WorkoutDetails> categories = new ArrayList<>();
    ArrayList<String> cities = new ArrayList<>();
    ImageView backButton;

    private void loadCategories() {
        // Clearing first means a failed or unsuccessful response leaves the list empty instead of
        // showing old entries, because the adapter is only notified on success.
        categories.clear();
        progressDialog.show();
        JSONObject object = new JSONObject();
        try {
            object.put("appName", getString(R.string.app_name));
            // If the stored gym data has no gymId, getLong throws and the catch logs it, but the
            // request is still sent without that field.
            object.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.allCategoriesUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                try {
                    Log.d("GET_CITIES", response.toString());
                    // Rows are only added when the success flag is present and true and a data key
                    // exists; otherwise the dialog closes and the list stays empty.
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)
                            && response.has("data")) {
                        JSONArray names = (JSONArray) response.get("data");
                        for (int i = 0; i < names.length(); i++) {
                            JSONObject name = names.getJSONObject(i);
                            WorkoutDetails storeWorkoutDetails = new WorkoutDetails();
                            // Each category is packed into a WorkoutDetails with the id in sets,
                            // the name in subtitle and the icon in title, so {id:3,
                            // categoryName:"Bands", icon:"b.png"} gives sets 3, subtitle Bands and
                            // title b.png.
                            storeWorkoutDetails.setSets(name.getInt("id"));
                            storeWorkoutDetails.setSubtitle(name.getString("categoryName"));
                            storeWorkoutDetails.setTitle(name.getString("icon"));

                            categories.add(storeWorkoutDetails);
                        }
                        categoryAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A malformed item stops the loop, which keeps the items already added but
                    // skips notifyDataSetChanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure only closes the dialog; no message is shown and the list stays
                // cleared.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_store_categories);

        backButton = findViewById(com.cymeno.fitway.mycfitness.R.id.back);
        categoryList = findViewById(com.cymeno.fitway.mycfitness.R.id.booking_recycler);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before loadCategories runs, so its later notifyDataSetChanged
        // reaches a bound list.
        categoryAdapter = new CategoryAdapter(this, categories);
        categoryList.setAdapter(categoryAdapter);

        //handler for UI task
        HandlerFactory.createMainHandler(this);
        //handler for background task
        HandlerFactory.createBackgroundHandler("store_activity_bg_thread");


        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), com.cymeno.fitway.mycfitness.R.color.red_300));

        // This must be created before loadCategories, which calls show() on it at once.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(com.cymeno.fitway.mycfitness.R.string.loading));

        backButton.setOnClickListener(view -> onBackPressed());

        loadCategories();
    }
}
