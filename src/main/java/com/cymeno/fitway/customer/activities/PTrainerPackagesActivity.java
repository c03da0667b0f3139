/*
 * Fetches a trainer's PT packages and shows them grouped by package type. onCreate reads the
 * trainer extras, shows a progress dialog and posts loadPackages to a background handler. The
 * response handler rebuilds packageTypes and packagesByType, then swaps in a new
 * TrainerPackagesAdapter2 through mainHandler. Every success and error path dismisses the dialog
 * through mainHandler.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.TrainerPackagesAdapter2;
import com.cymeno.fitway.customer.model.ExerciseSequence;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PTrainerPackagesActivity extends AppCompatActivity {

    TrainerPackagesAdapter2 adapter;
    RecyclerView trainersRecycler;
    ImageView backButton;
    ImageView menuButton;
    TextView toolbarName;

    ArrayList<ExerciseSequence>trainerPackages = new ArrayList<>();
    /**
     * Maps a type name to one or more package JSON objects joined by "&&&"; each non-empty
     * response assigns a new map rather than clearing this one.
     */
    HashMap<String, String> packagesByType = new HashMap<>();

    /**
     * Type names in the order first met, one per run of consecutive packages with that type.
     */
    ArrayList<String> packageTypes = new ArrayList<>();

    Handler bgHandler;
    Handler mainHandler;

    /**
     * level and trainerId come from the "level" and "id" extras, default 0, and both are sent in
     * the request.
     */
    int level = 0;
    int trainerId = 0;

    String trainerName = "";
    String trainerPic = "";


    ProgressDialog progressDialog;

    private void loadPackages(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("level", level);
            jsonObject.put("trainerId",trainerId);
            jsonObject.put("appName",getString(R.string.app_name));
            // The user id comes from DatabaseManager's stored settings; a JSONException here is
            // logged and the request is still sent.
            jsonObject.put("userId",DatabaseManager.getInstance().getUserSettings().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(PTrainerPackagesActivity.this, NetworkUtils2.ptPackagesByTrainerUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {

                    trainerPackages.clear();

                    Log.d("getPackages",response.toString());

                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {

                            if (response.has("data")) {

                                JSONArray jArray = (JSONArray) response.get("data");

                                if (jArray.length() != 0) {

                                    // New instances, so the adapter built in onCreate keeps the
                                    // old empty ones and a new adapter is built below.
                                    packageTypes = new ArrayList<>();
                                    packagesByType = new HashMap<>();

                                    // Consecutive packages of the same type are joined with "&&&"
                                    String type = "";
                                    String json = "";
                                    // Trace for types A, A, B: packageTypes becomes [A, B], A maps
                                    // to "{a1}&&&{a2}" and B to "{b1}". For A, B, A the last A
                                    // starts a new run, so A appears twice in packageTypes and its
                                    // entry is replaced by "{a3}" alone.
                                    for(int i = 0; i < jArray.length() ; i++){

                                        JSONObject jsonObject = jArray.getJSONObject(i);

                                        String ty = jsonObject.getString("pack_type_name");

                                        if(type=="") {

                                            packageTypes.add(ty);

                                            json = jsonObject.toString();

                                            packagesByType.put(ty,json);

                                            type = ty;

                                        }else {

                                            if (type.equals(ty)) {
                                                json= json + "&&&" +jsonObject.toString();
                                                packagesByType.remove(type);
                                                packagesByType.put(type,json);
                                            } else {

                                                if(type.equals(ty)){

                                                }else {

                                                    packageTypes.add(ty);
                                                    json = jsonObject.toString();
                                                    packagesByType.put(ty, json);
                                                    type = ty;
                                                }


                                            }
                                        }

                                    }

                                    // The adapter swap is posted to mainHandler, like the dialog
                                    // dismissals below.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter = new TrainerPackagesAdapter2(PTrainerPackagesActivity.this, packageTypes,packagesByType,trainerId,trainerName,trainerPic);

                                            trainersRecycler.setAdapter(adapter);
                                        }
                                    });

                                }else{
                                    // No dismiss here; the dismiss posted just after this block
                                    // still runs.
                                    Toast.makeText(PTrainerPackagesActivity.this, "No data found", Toast.LENGTH_LONG).show();
                                }

                            }
                        }
                    }

                    // Runs after every success response that parsed, whatever its status flag or
                    // data.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });

                }

            }

            @Override
            public void onError(VolleyError anError) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                // Shows the Volley error's own text.
                Toast.makeText(PTrainerPackagesActivity.this, anError.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_ptrainer_packages);

        bgHandler = HandlerFactory.createBackgroundHandler("trainer_details_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);

        level = this.getIntent().getIntExtra("level",0);
        trainerId = this.getIntent().getIntExtra("id",0);
        this.getIntent().getIntExtra("coachType",0);

        trainerName = this.getIntent().getStringExtra("name");
        trainerPic = this.getIntent().getStringExtra("pic");

        backButton = findViewById(com.cymeno.fitway.mycfitness.R.id.back);
        menuButton = findViewById(com.cymeno.fitway.mycfitness.R.id.menu);
        toolbarName = findViewById(com.cymeno.fitway.mycfitness.R.id.toolbarName);

        trainersRecycler = findViewById(com.cymeno.fitway.mycfitness.R.id.trainers_recycler);

        trainersRecycler.setLayoutManager(new LinearLayoutManager((this)));
        // Starts over empty collections so the list has an adapter before the response arrives.
        adapter = new TrainerPackagesAdapter2(PTrainerPackagesActivity.this, packageTypes,packagesByType,trainerId,trainerName,trainerPic);
        trainersRecycler.setAdapter(adapter);

        // Shown before the request is posted; each callback path in loadPackages dismisses it via
        // mainHandler.
        progressDialog = new ProgressDialog(PTrainerPackagesActivity.this);
        progressDialog.setMessage("loading"); // Setting Message
        progressDialog.show();

        // The request is built and sent on the background handler's thread.
        bgHandler.post(() -> loadPackages());

        backButton.setOnClickListener(v -> onBackPressed());

    }
}
