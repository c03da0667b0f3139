/*
 * Shows the trainers of the gym stored in PrefsHelper's gym data in a two-column grid, with a
 * toolbar toggle for a shared select mode. onCreate resets the static selectMode, posts
 * loadTrainers to a background handler and shows the menu button when the stored trainerId is
 * non-zero. It wires that button to switch icon, title and selectMode together. loadTrainers posts
 * the stored gymId, refills the shared trainers list from the reply's data array and closes the
 * progress dialog through the main handler.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters2.TrainersAdapter;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainersDetailsActivity extends AppCompatActivity {

    TextView toolbarTitle;
    ImageView backButton;
    ImageView menuButton;
    RecyclerView trainersRecycler;
    TrainersAdapter adapter ;
    /**
     * Static, so the select state outlives this activity and is shared by every instance; it is
     * reset when the screen opens.
     */
    public static boolean selectMode = false;
    Handler  backgroundHandler,mainHandler;
    ArrayList<Measurement> trainers = new ArrayList<>();
    ProgressDialog progressDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before any view work, so a true value left by an earlier instance does not carry
        // into this screen.
        selectMode = false;
        setContentView(R.layout.activity_trainers_details);

        backgroundHandler = HandlerFactory.createBackgroundHandler("trainer_details_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(TrainersDetailsActivity.this);


        backButton=findViewById(R.id.back);
        menuButton=findViewById(R.id.menu);
        toolbarTitle=findViewById(R.id.toolbarName);

        trainersRecycler=findViewById(R.id.trainers_recycler);
        trainersRecycler.setLayoutManager(new GridLayoutManager(this,2));
        // The adapter holds this same list, which loadTrainers clears and refills.
        adapter = new TrainersAdapter(this,trainers);
        trainersRecycler.setAdapter(adapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();

        backgroundHandler.post(()->loadTrainers());

        backButton.setOnClickListener(v->{
            onBackPressed();
        });

        try{
            // The stored trainerId is read as a long and narrowed to int, and only a non-zero
            // value shows the menu button, so the select toggle is reachable only then. If the key
            // is missing, getLong throws JSONException and the button keeps the visibility set by
            // the layout.
            int id = (int) PrefsHelper.loadGymData(this).getLong("trainerId");
            if(id!=0){
                menuButton.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering select mode shows the done icon and the title "Select". Leaving
                // restores the overflow icon, tints it white and sets the title back to
                // "Trainers". Icon, title and flag change in the same branch, so they stay in
                // step.
                if(!selectMode){
                    menuButton.setBackground(ContextCompat.getDrawable(TrainersDetailsActivity.this,R.drawable.ic_done_white_48dp));
                    toolbarTitle.setText("Select");
                    selectMode = true;
                }else{
                    menuButton.setBackground(ContextCompat.getDrawable(TrainersDetailsActivity.this,R.drawable.ic_more_vert_black_24dp));
                    menuButton.setBackgroundTintList(ContextCompat.getColorStateList(TrainersDetailsActivity.this,R.color.white));
                    toolbarTitle.setText("Trainers");
                    selectMode = false;
                }
            }
        });


    }

    /**
     * Sends the gym id from PrefsHelper's gym data to trainerDetailsByGymUrl and expects data to
     * be the trainer array itself.
     */
    private void loadTrainers() {

        JSONObject postData = new JSONObject();
        try {
            // If the stored data has no gymId, getLong throws, the exception is logged and the
            // request is still sent with an empty body.
            postData.put("gymId", PrefsHelper.loadGymData(getApplicationContext()).getLong("gymId"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(TrainersDetailsActivity.this, NetworkUtils2.trainerDetailsByGymUrl, postData, new ResponseListener() {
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
                                Toast.makeText(TrainersDetailsActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            }else {
                                for(int i = 0;i<array.length();i++) {
                                    JSONObject trainerObj = array.getJSONObject(i);
                                    Measurement trainer = new Measurement();
                                    // Same field-to-setter mapping as the other trainer lists,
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
                    // A missing field in any element ends parsing here, and the dialog still
                    // closes.
                    e.printStackTrace();
                    mainHandler.post(()->progressDialog.dismiss());

                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network or server error the dialog closes and Volley's error text is shown.
                mainHandler.post(()->progressDialog.dismiss());

                Toast.makeText(TrainersDetailsActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

}
