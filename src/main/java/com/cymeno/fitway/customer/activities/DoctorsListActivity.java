/*
 * Lists the trainers available for one consultation type while a progress dialog shows. onCreate
 * reads a serialized SessionSummary "trainer" and an int "type" from the intent, picks the toolbar
 * title, and calls loadTrainers. That method posts one request whose body depends on whether a
 * type was given. The success callback turns each "trainerList" row into a Measurement in the list
 * shared with the adapter. All UI changes from the callbacks go through the main-thread handler,
 * and every callback path dismisses the dialog.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.TrainerListAdapter3;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.SessionSummary;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorsListActivity extends AppCompatActivity {

    RecyclerView trainersRecycler;
    /**
     * The adapter holds this same list, which is cleared at the start of each successful response
     * and refilled.
     */
    ArrayList<Measurement> trainers = new ArrayList<Measurement>();
    TrainerListAdapter3 trainerAdapter;
    ImageView backButton;
    TextView toolbarTitle;
    ProgressDialog progressDialog;
    /**
     * 0 means no type came with the intent, in which case loadTrainers replaces it with the
     * trainer's count.
     */
    int coachType = 0;
    Handler handler;
    SessionSummary trainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_doctors_list);
        HandlerFactory.createBackgroundHandler("trainer_details_activity_bg_thread");
        handler = HandlerFactory.createMainHandler(this);


        backButton = (ImageView) findViewById(com.cymeno.fitway.mycfitness.R.id.back);
        toolbarTitle = (TextView) findViewById(com.cymeno.fitway.mycfitness.R.id.toolbarName);
        trainersRecycler = (RecyclerView) findViewById(com.cymeno.fitway.mycfitness.R.id.trainers_recycler);
        trainersRecycler.setLayoutManager(new LinearLayoutManager(this));
        trainerAdapter = new TrainerListAdapter3(this, trainers);
        trainersRecycler.setAdapter(trainerAdapter);
        UiUtils.StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(),com.cymeno.fitway.mycfitness.R.color.white));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        // The dialog opens before the request; the success, JSON-error and network-error paths
        // each post its dismissal.
        progressDialog.show();
        backButton.setOnClickListener(view -> onBackPressed());
        Intent intent = getIntent();
        // The intent must carry extras, and "trainer" must be present whenever "type" is not 2,
        // because the title and the request read it.
        trainer = (SessionSummary) intent.getExtras().getSerializable("trainer");
        coachType = intent.getIntExtra("type",0);
        // Type 2 gives "Nutrition Consultation"; otherwise a trainer count of 5 or 6 picks the
        // title, and any other count leaves the layout's title.
        if(coachType == 2){
            toolbarTitle.setText("Nutrition Consultation");
        } else if(trainer.getCount() == 5) {
            toolbarTitle.setText("Doctor Consultation");
        } else if(trainer.getCount() == 6){
            toolbarTitle.setText("Therapy Session");
        }

        loadTrainers();
    }

    private void loadTrainers() {
        JSONObject params = new JSONObject();

        try {
            params.put("userId",UserWeightDao.getInstance(this).getProfile().getUserId());
            params.put("appName",getString(R.string.app_name));
            // Type 2 sends only coachType 2. Type 0 with a trainer count of 5 sends coachType 5
            // plus coachSpeciality from getRating, and sets the field to 5 so each row below
            // records 5.
            if(coachType != 0){
                params.put("coachType",coachType);
            } else {
                coachType = trainer.getCount();
                params.put("coachType",trainer.getCount());
                params.put("coachSpeciality",trainer.getRating());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.onlinePtTrainerListUrl, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject object) {
                try {

                    trainers.clear();
                    Log.d("getTrainers",object.toString());
                    if (object.has(NetworkUtils2.successStatus) && object.getBoolean(NetworkUtils2.successStatus)){
                        if (object.has("data")) {
                            // "data" is an object whose "trainerList" array holds the rows; an
                            // empty array shows a toast and adds nothing.
                            JSONObject jsonObject = (JSONObject) object.get("data");
                            JSONArray jsonArray = jsonObject.getJSONArray("trainerList");
                            if (jsonArray.length()==0){
                                Toast.makeText(DoctorsListActivity.this,"No data found",Toast.LENGTH_LONG).show();
                            } else {
                                int i = 0;
                                while (i < jsonArray.length()) {
                                    JSONObject jTrainer = jsonArray.getJSONObject(i);
                                    Measurement measurement = new Measurement();
                                    // Each row stores the coach type in use, so the adapter can
                                    // tell consultation kinds apart.
                                    measurement.setPrecision(coachType);
                                    measurement.setIndex(jTrainer.getInt("id"));
                                    measurement.setCode(jTrainer.getString("name"));

                                    measurement.setGroup(jTrainer.getString("profile_pic"));

                                    measurement.setName(jTrainer.getString("description"));

                                    measurement.setLabel(jTrainer.getString("trainer_bio_link"));

                                    measurement.setPosition(jTrainer.getInt("fitness_level"));


                                    measurement.setSortOrder(jTrainer.getInt("role_id"));
                                    measurement.setUnit(jTrainer.getString("trainer_designation"));
                                    // This flag is optional: if it is missing or not an int, it
                                    // becomes 0 instead of aborting the row.
                                    try {
                                        measurement.setMaxValue(jTrainer.getInt("offline_wallet_session_flag"));
                                    }catch (Exception e){
                                        measurement.setMaxValue(0);
                                    }
                                    try {
                                        // The schedule is kept as the array's JSON text, or as an
                                        // empty string when absent.
                                        measurement.setDescription(jTrainer.getJSONArray("trainer_schedule").toString());
                                    }catch (Exception e){
                                        measurement.setDescription("");
                                    }

                                    trainers.add(measurement);
                                    i++;
                                }

                                // Rows need id, name, profile_pic, description, trainer_bio_link,
                                // fitness_level, role_id and trainer_designation. A missing one
                                // throws, and the catch below still shows the rows parsed so far.
                                handler.post(() -> trainerAdapter.notifyDataSetChanged());
                            }
                        }
                    }
                    handler.post(() -> progressDialog.dismiss());
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.post(() -> trainerAdapter.notifyDataSetChanged());
                    handler.post(() -> progressDialog.dismiss());
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network failure only closes the dialog and leaves the list unchanged.
                handler.post(() -> progressDialog.dismiss());
            }
        });
    }
}
