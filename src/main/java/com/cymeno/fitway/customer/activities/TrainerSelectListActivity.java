/*
 * Lists the trainers of one gym, passed in by the launching intent, in a two-column grid. onCreate
 * reads the "type" extra and the SessionData under "trainer", and wraps that gym in a one-item
 * list for TrainerListAdapter4 together with the type. It then shows a progress dialog and posts
 * loadTrainers to a background handler. loadTrainers sends the gym's getSets() value as gymId,
 * refills the shared trainers list from the reply's data array, and then notifies the adapter and
 * closes the dialog through the main handler.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.TrainerListAdapter4;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.SessionData;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainerSelectListActivity extends AppCompatActivity {

    TextView toolbarTitle;
    ImageView backButton;
    ImageView menuButton;
    RecyclerView trainersRecycler;
    TrainerListAdapter4 adapter ;
    Handler backgroundHandler,mainHandler;
    ArrayList<Measurement> trainers = new ArrayList<>();
    /**
     * Holds just the gym from the intent, since the adapter takes a list of gyms.
     */
    ArrayList<SessionData> gyms = new ArrayList<>();
    SessionData gym;

    ProgressDialog progressDialog ;

    String listType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_select_list);

        backgroundHandler = HandlerFactory.createBackgroundHandler("trainer_details_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(TrainerSelectListActivity.this);


        backButton=findViewById(R.id.back);
        menuButton=findViewById(R.id.menu);
        toolbarTitle=findViewById(R.id.toolbarName);
        Intent intent = getIntent();
        try{
            // getStringExtra returns null when the extra is absent, so listType can be null after
            // this; the catch only applies if reading throws.
            listType = intent.getStringExtra("type");
        }catch (Exception e){
            e.printStackTrace();
            listType = "";
        }

        // The intent must carry extras with a SessionData under "trainer". Without any extras,
        // getExtras() returns null and this line throws.
        gym = (SessionData) intent.getExtras().getSerializable("trainer");
        gyms.add(gym);

        trainersRecycler=findViewById(R.id.trainers_recycler);
        trainersRecycler.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new TrainerListAdapter4(this,trainers,gyms,listType);
        trainersRecycler.setAdapter(adapter);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();

        // Posted after the adapter is attached, so the later notifyDataSetChanged has an adapter
        // to refresh.
        backgroundHandler.post(()->loadTrainers());

        backButton.setOnClickListener(v->{
            onBackPressed();
        });
    }

    /**
     * Posts gymId to trainerDetailsByGymUrl. Here data is the trainer array itself, and
     * total_slots is not read.
     */
    private void loadTrainers() {

        JSONObject postData = new JSONObject();
        try {
            postData.put("gymId", gym.getSets());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(TrainerSelectListActivity.this, NetworkUtils2.trainerDetailsByGymUrl, postData, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {

                    // Cleared on each successful reply, so a false success flag, missing data or
                    // an empty array leaves the list empty.
                    trainers.clear();
                    Log.d("getTrainers",response.toString());

                    if(response.has(NetworkUtils2.successStatus)&&response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            JSONArray array = (JSONArray) response.get("data");
                            if(array.length()==0){
                                Toast.makeText(TrainerSelectListActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            }else {
                                for(int i = 0;i<array.length();i++) {
                                    JSONObject trainerObj = array.getJSONObject(i);
                                    Measurement trainer = new Measurement();
                                    // Same field-to-setter mapping as the online trainer list,
                                    // without total_slots.
                                    trainer.setIndex(trainerObj.getInt("id"));
                                    trainer.setCode(trainerObj.getString("name"));
                                    trainer.setGroup(trainerObj.getString("profile_pic"));
                                    trainer.setName(trainerObj.getString("description"));
                                    trainer.setLabel(trainerObj.getString("trainer_bio_link"));
                                    trainer.setPosition(trainerObj.getInt("fitness_level"));
                                    trainer.setUnit(trainerObj.getString("trainer_designation"));
                                    trainers.add(trainer);
                                }
                                mainHandler.post(()->adapter.notifyDataSetChanged());
                            }
                        }
                    }
                    // Runs after any parsed reply, so the dialog closes whether or not trainers
                    // were found.
                    mainHandler.post(()->progressDialog.dismiss());
                } catch (JSONException e) {
                    // A missing field in any element ends parsing here and still closes the
                    // dialog.
                    e.printStackTrace();
                    mainHandler.post(()->progressDialog.dismiss());

                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network or server error the dialog closes and Volley's error text is shown.
                mainHandler.post(()->progressDialog.dismiss());

                Toast.makeText(TrainerSelectListActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

}
