/*
 * Shows the signed-in user a two-column, searchable grid of online trainers, plus a badge with
 * their unread chat message count. onCreate sends users without a stored profile to
 * SplashActivity. Otherwise it posts loadTrainers(0) to a background handler, attaches a Firebase
 * listener on the user's message count that drives showCartBadge, and reads any pending Firebase
 * Dynamic Link. A link carrying a trainerId sets selectedTrainerId, starts a second load for that
 * id and swaps in a new adapter over the same trainers list. loadTrainers refills that shared
 * list, and the selectedTrainerId field decides which reply may write to it; onDestroy detaches
 * the Firebase listener.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.TrainerSlotsAdapter;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainerListActivity extends AppCompatActivity {

    TextView toolbarTitle;
    ImageView backButton;
    ImageView menuButton;
    TextView cartBadge;
    RecyclerView trainersRecycler;
    SearchView searchView;
    /**
     * Filled in place by loadTrainers, and every adapter created here holds this same list, so the
     * grid updates by clearing, adding and then calling notifyDataSetChanged.
     */
    ArrayList<Measurement> trainers = new ArrayList<>();
    TrainerSlotsAdapter adapter ;

    ProgressDialog progressDialog ;
    Handler  backgroundHandler,mainHandler;

    /**
     * Zero means the full list is shown. A deep link sets this to the linked trainer's id before
     * the matching request is sent, and each reply is checked against it.
     */
    int selectedTrainerId = 0;

    ExtendedFloatingActionButton startWorkoutFab;

    FirebaseDatabase database;
    DatabaseReference chatCountRef;
    /**
     * Kept so onDestroy can detach it. It and chatCountRef stay null when the user has no profile.
     */
    ValueEventListener chatCountListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainers_details);

        backgroundHandler = HandlerFactory.createBackgroundHandler("trainer_details_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(TrainerListActivity.this);


        backButton=findViewById(R.id.back);
        menuButton=findViewById(R.id.menu);
        toolbarTitle=findViewById(R.id.toolbarName);
        cartBadge=findViewById(R.id.cart_badge);

        trainersRecycler=findViewById(R.id.trainers_recycler);
        trainersRecycler.setLayoutManager(new GridLayoutManager(this,2));
        // The adapter receives the selection id when it is built, so a later change to
        // selectedTrainerId needs a new adapter, as the deep-link handler does.
        adapter = new TrainerSlotsAdapter(this,trainers,selectedTrainerId);
        trainersRecycler.setAdapter(adapter);

        startWorkoutFab = findViewById(R.id.start_workout_fab);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        // Closed by each reply branch in loadTrainers, and before the no-profile redirects.
        progressDialog.show();

        backButton.setOnClickListener(v->{
            onBackPressed();
        });


        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) findViewById(R.id.searchView);
        // Expanded at once so the query field is open without a tap; the unlimited max width lets
        // it span the toolbar.
        searchView.onActionViewExpanded();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Both submitted and typed text go to the adapter's filter, so the grid narrows on each
        // keystroke. Returning false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });



        startWorkoutFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TrainerListActivity.this,ChatListActivity.class));
           }
        });

        // Loading and the chat badge both need a profile; without one the user goes to
        // SplashActivity and this activity finishes.
        if(UserWeightDao.getInstance(TrainerListActivity.this).getProfile()!=null){
            database = FirebaseDatabase.getInstance();
            // Listens at ChatUserCount/userId_<id>_cus/messageTotalCount, where the id comes from
            // DatabaseManager's user settings, not from the profile used in the request body.
            chatCountRef = database.getReference("ChatUserCount").child("userId_"+ DatabaseManager.getInstance().getUserSettings().getUserId()+"_cus").child("messageTotalCount");
            // First load, with the field still 0, so it asks for the full list.
            backgroundHandler.post(()->loadTrainers(selectedTrainerId));
            chatCountRef.addValueEventListener(chatCountListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The node's value is read as a String; a missing node gives null and leaves
                    // the badge unchanged.
                    String count = (String) dataSnapshot.getValue();
                    if(count!=null)
                        showCartBadge(count);
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            // This runs alongside the full-list load above, so a deep link leads to a second
            // request for the selected trainer; a reply for an id other than the current selection
            // is ignored.
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData data) {
                            if (data != null) {
                                if (UserWeightDao.getInstance(TrainerListActivity.this).getProfile() == null) {
                                    progressDialog.dismiss();
                                    startActivity(new Intent(TrainerListActivity.this, SplashActivity.class));
                                    finish();
                                    return;
                                }
                                Uri deepLink = data.getLink();
                                if (deepLink != null) {
                                    Log.i("DeepLink = ",deepLink.toString());
                                    String trainerId = deepLink.getQueryParameter("trainerId");
                                    // A link without a trainerId restarts the app flow at
                                    // SplashActivity.
                                    if(trainerId==null){
                                        startActivity(new Intent(TrainerListActivity.this, SplashActivity.class));
                                        finish();
                                        return;
                                    }
                                    Log.i("DeepLink"," trainerId = "+trainerId);
                                    // Set before loadTrainers so the earlier full-list reply, made
                                    // with id 0, fails the check in onSuccess and is dropped.
                                    // Example: trainerId=12 sets the field to 12; the reply for 0
                                    // is discarded and the reply for 12 keeps only the trainer
                                    // whose id is 12.
                                    selectedTrainerId = Integer.parseInt(trainerId);
                                    loadTrainers(selectedTrainerId);
                                    // The reply callback reads the adapter field when it runs, so
                                    // after this swap it notifies the new adapter, which shares
                                    // the trainers list and carries the selected id.
                                    adapter = new TrainerSlotsAdapter(TrainerListActivity.this,trainers,selectedTrainerId);
                                    trainersRecycler.setAdapter(adapter);

                                }
                            }
                        }
                    })
                   .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Shows the exception text when reading the link fails.
                            Toast.makeText(TrainerListActivity.this, ""+e, Toast.LENGTH_LONG).show();
                        }
                    });

        }else{
            progressDialog.dismiss();
            startActivity(new Intent(TrainerListActivity.this, SplashActivity.class));
            finish();
        }
    }

    /**
     * Posts the user id and app name to the online trainer list endpoint and rebuilds trainers
     * from data.trainerList. The parameter is the id this request was made for; comparing it with
     * the field in onSuccess is how an outdated reply is told apart. Called from the background
     * handler and from the dynamic-link success listener.
     */
    private void loadTrainers(int selectedTrainerId) {

        JSONObject postData = new JSONObject();
        try {
            postData.put("userId", UserWeightDao.getInstance(TrainerListActivity.this).getProfile().getUserId());
            // The appName value is read from com.razorpay.R's app_name string, not from the app's
            // own R.
            postData.put("appName", getString(com.razorpay.R.string.app_name));

        } catch (JSONException e) {
            // If building the body throws, the exception is logged and the request still goes out
            // with whatever fields were already put.
            e.printStackTrace();
        }
        ApiRequest.post(TrainerListActivity.this, NetworkUtils2.onlinePtTrainerListUrl, postData, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // A reply for an id other than the current selection is outdated and dropped.
                if(selectedTrainerId!=TrainerListActivity.this.selectedTrainerId){
                    mainHandler.post(()->progressDialog.dismiss());
                    return;
                }
                try {

                    // The list is cleared before the success flag is checked, so a failed or empty
                    // reply leaves the screen with an empty list.
                    trainers.clear();
                    adapter.notifyDataSetChanged();
                    Log.d("getTrainers",response.toString());

                    if(response.has(NetworkUtils2.successStatus)&&response.getBoolean(NetworkUtils2.successStatus)) {
                        if (response.has("data")) {
                            // The array sits under data.trainerList, unlike the gym trainer
                            // endpoints in the other activities, where data is the array itself.
                            JSONArray array = ((JSONObject) response.get("data")).getJSONArray("trainerList");
                            // An empty array only shows a toast; the list was already cleared and
                            // the adapter refreshed above.
                            if(array.length()==0){
                                Toast.makeText(TrainerListActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            }else {

                                // a non-zero id keeps only that trainer in the list
                                if(selectedTrainerId!=0){
                                    for(int i = 0;i<array.length();i++) {
                                        JSONObject trainerObj = array.getJSONObject(i);
                                        // Matched against each element's "id". If nothing matches,
                                        // the list stays empty and no toast is shown.
                                        if(selectedTrainerId==trainerObj.getInt("id")){
                                            // Fields map as id→index, name→code,
                                            // profile_pic→group, description→name,
                                            // trainer_bio_link→label, fitness_level→position,
                                            // trainer_designation→unit and total_slots→minValue.
                                            Measurement trainer = new Measurement();
                                            trainer.setIndex(trainerObj.getInt("id"));
                                            trainer.setCode(trainerObj.getString("name"));
                                            trainer.setGroup(trainerObj.getString("profile_pic"));
                                            trainer.setName(trainerObj.getString("description"));
                                            trainer.setLabel(trainerObj.getString("trainer_bio_link"));
                                            trainer.setPosition(trainerObj.getInt("fitness_level"));
                                            trainer.setUnit(trainerObj.getString("trainer_designation"));
                                            try{
                                                // A missing or non-integer total_slots becomes 0
                                                // instead of ending the parse.
                                                trainer.setMinValue(trainerObj.getInt("total_slots"));
                                            }catch (Exception e){
                                                trainer.setMinValue(0);
                                            }

                                            trainers.add(trainer);
                                        }
                                    }
                                    mainHandler.post(()->adapter.notifyDataSetChanged());

                                }else{
                                    // Same mapping for every element, with no id filter.
                                    for(int i = 0;i<array.length();i++) {
                                        JSONObject trainerObj = array.getJSONObject(i);
                                        Measurement trainer = new Measurement();
                                        trainer.setIndex(trainerObj.getInt("id"));
                                        trainer.setCode(trainerObj.getString("name"));
                                        trainer.setGroup(trainerObj.getString("profile_pic"));
                                        trainer.setName(trainerObj.getString("description"));
                                        trainer.setLabel(trainerObj.getString("trainer_bio_link"));
                                        trainer.setPosition(trainerObj.getInt("fitness_level"));
                                        trainer.setUnit(trainerObj.getString("trainer_designation"));
                                        try{
                                            trainer.setMinValue(trainerObj.getInt("total_slots"));
                                        }catch (Exception e){
                                            trainer.setMinValue(0);
                                        }
                                        trainers.add(trainer);
                                    }
                                    mainHandler.post(()->adapter.notifyDataSetChanged());
                                }
                            }
                        }
                    }
                    // Reached after every current success reply, including a false success flag or missing
                    // data, so the dialog never stays open.
                    mainHandler.post(()->progressDialog.dismiss());
                } catch (JSONException e) {
                    // Any other required field missing from an element ends parsing here. Trainers
                    // added before it stay in the list.
                    e.printStackTrace();
                    mainHandler.post(()->progressDialog.dismiss());

                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network or server error the dialog closes and Volley's error text is shown;
                // the list is not cleared on this path.
                mainHandler.post(()->progressDialog.dismiss());

                Toast.makeText(TrainerListActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Both are set only when a profile existed at creation. Removing the listener stops
        // Firebase callbacks into a destroyed activity.
        if(chatCountRef!=null && chatCountListener!=null)
            chatCountRef.removeEventListener(chatCountListener);
        super.onDestroy();
    }

    /**
     * Puts the message count on cartBadge. Example: "0" hides the badge, and "5" sets its text to
     * 5 and shows it; visibility is changed only when it differs from the current state.
     */
    private void showCartBadge(String count) {

        // The count must be a decimal integer string, since Integer.parseInt throws otherwise.
        int num = Integer.parseInt(count);
        if(cartBadge!=null){
            if(num==0){
                if(cartBadge.getVisibility() != View.GONE)
                    cartBadge.setVisibility(View.GONE);
            } else{
                cartBadge.setText(""+(num));
                if(cartBadge.getVisibility() != View.VISIBLE)
                    cartBadge.setVisibility(View.VISIBLE);
            }
        }
    }
}
