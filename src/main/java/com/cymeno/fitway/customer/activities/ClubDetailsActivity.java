/*
 * Shows one club's details from a serialized PlanDetails passed in the launching intent under
 * "user": address and name text, a horizontal trainer list, and a media pager. onCreate binds the
 * views and reads the extra. It then starts loadTrainers on a background handler and builds the
 * pager's items from a JSON array string held in the PlanDetails currency field. loadTrainers
 * refills the trainers list that the adapter was built on, and it routes UI updates through
 * mainHandler. Page selection pauses or resumes the player handed in through setController, and
 * onStop releases that player. Four buttons open related screens, each passing the same gym value
 * under "gymId".
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cymeno.fitway.customer.adapters.ClubMediaAdapter;
import com.cymeno.fitway.customer.adapters.TrainerListAdapter2;
import com.cymeno.fitway.customer.model.LabeledCount;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.PlanDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubDetailsActivity extends AppCompatActivity {
    RecyclerView trainersRecycler;
    ImageView backButton;
    TrainerListAdapter2 trainersAdapter;
    TextView companyName,addressView,directionView;
    private Toolbar toolbar;
    LinearLayout trainerButton,packagesButton,timingButton,classesButton;
    /**
     * Null until setController is called, and null again after onStop releases it, so every use
     * checks for null first.
     */
    SimpleExoPlayer controller;
    PlanDetails gym;
    Handler backgroundHandler, mainHandler;
    /**
     * trainersAdapter was given this exact list in onCreate, so loadTrainers clears and refills it
     * in place; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<Measurement> trainers = new ArrayList<>();
    ProgressDialog progressDialog;
    ViewPager2 viewPager;
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Backs ClubMediaAdapter and is indexed by pager position in onPageSelected, so it must keep
     * the same order as the pages.
     */
    ArrayList<LabeledCount> mediaItems = new ArrayList<>();

    /**
     * Runs on the background handler. The dialog is shown by a post to the main thread and every
     * result path posts its dismissal back to the main thread.
     */
    private void loadTrainers() {
        mainHandler.post(this::showProgressDialog);
        JSONObject jsonObject = new JSONObject();
        try {
            // The value from getDurationDays is what the server receives as "gymId"; if the put
            // fails, the request is still sent without that key.
            jsonObject.put("gymId",gym.getDurationDays());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseListener listener=new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The list is cleared before the status is checked, so any response, even an
                    // unsuccessful one, discards previously loaded trainers.
                    trainers.clear();
                    Log.d("getTrainers",response.toString());
                    if (response.has(NetworkUtils2.successStatus)&& response.getBoolean(NetworkUtils2.successStatus)){
                        if (response.has("data")){
                            JSONArray jsonArray= (JSONArray) response.get("data");
                            if (jsonArray.length()==0){
                                Toast.makeText(ClubDetailsActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            }
                            else{
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Measurement measurement=new Measurement();
                                    // getInt and getString throw when a key is missing, which ends
                                    // the loop and jumps to the catch below; that path still
                                    // notifies the adapter, so rows parsed before the bad entry
                                    // are shown.
                                    measurement.setIndex(object.getInt("id"));
                                    measurement.setCode(object.getString("name"));
                                    measurement.setGroup(object.getString("profile_pic"));
                                    measurement.setName(object.getString("description"));
                                    measurement.setLabel(object.getString("trainer_bio_link"));
                                    measurement.setPosition(object.getInt("fitness_level"));
                                    measurement.setUnit(object.getString("trainer_designation"));
                                    // total_online_slots is optional: a missing or non-integer
                                    // value becomes 0 instead of aborting the whole list.
                                    try {
                                        measurement.setMinValue(object.getInt("total_online_slots"));
                                    } catch (Exception e) {
                                        measurement.setMinValue(0);
                                    }
                                    trainers.add(measurement);
                                }

                                // The adapter is notified here only when at least one trainer was
                                // parsed; an empty array shows the "No data found" toast instead.
                                mainHandler.post(()->{
                                    trainersAdapter.notifyDataSetChanged();
                                });
                            }
                        }
                    }
                    // Reached for every response that parses without error, successful status or
                    // not, so the dialog never stays up after a normal reply.
                    mainHandler.post(()->{
                        progressDialog.dismiss();
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    mainHandler.post(()->{
                        trainersAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    });
                }
            }

            @Override
            public void onError(VolleyError error) {
                mainHandler.post(()->{
                    progressDialog.dismiss();
                });
                Toast.makeText(ClubDetailsActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        };
        ApiRequest.post(this, NetworkUtils2.trainerDetailsByGymUrl, jsonObject,listener);
    }

    public void setController(SimpleExoPlayer controller) {
        this.controller = controller;
    }

    /**
     * Creates a fresh dialog on each call and stores it in progressDialog; the callbacks in
     * loadTrainers dismiss whichever dialog this field holds when they run.
     */
    public void showProgressDialog(){
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_details);
        trainersRecycler=findViewById(R.id.trainers_recycler);
        // Horizontal, non-reversed layout, so trainers scroll sideways in server order.
        trainersRecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        trainersAdapter=new TrainerListAdapter2(this,trainers);
        trainersRecycler.setAdapter(trainersAdapter);
        backButton=findViewById(R.id.back);
        companyName=findViewById(R.id.company_name);
        addressView=findViewById(R.id.address);
        directionView=findViewById(R.id.direction);
        toolbar = findViewById(R.id.toolbar);
        trainerButton=findViewById(R.id.trainer_btn);
        packagesButton=findViewById(R.id.packages_btn);
        timingButton=findViewById(R.id.timing_btn);
        classesButton=findViewById(R.id.classes_btn);
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry a serializable PlanDetails under "user"; the
        // lines below read it immediately.
        gym =(PlanDetails) bundle.getSerializable("user");
        addressView.setText(gym.getPlanName());
        companyName.setText(gym.getPlanCode());
        viewPager= findViewById(R.id.viewPager2);

        // The status bar is coloured only on API 21 and above; the second setStatusBarColor
        // overrides the first with the colour from NetworkUtils2.getAppColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window=this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            window.setStatusBarColor(getResources().getColor(NetworkUtils2.getAppColor(this)));
        }
        toolbar.setBackgroundTintList(getResources().getColorStateList(NetworkUtils2.getAppColor(this)));
        backgroundHandler = HandlerFactory.createBackgroundHandler("trainer_details_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);
        // Posted only after mainHandler is assigned, because loadTrainers posts to mainHandler as
        // its first step.
        backgroundHandler.post(this::loadTrainers);
        // The currency field carries a JSON array of media objects, each with "image_url" and
        // "type".
        String video=gym.getCurrency();
        try {
            JSONArray array=new JSONArray(video);
            // For an empty array the description goes into imageUrls, not mediaItems, so the pager
            // adapter receives no pages.
            if (array.length()==0){
                imageUrls.add(gym.getDescription());
            }
            else{
                for (int i=0;i<array.length();i++){
                    JSONObject object=array.getJSONObject(i);
                    LabeledCount media=new LabeledCount();
                    media.setUrl(object.getString("image_url"));
                    media.setType(object.getInt("type"));
                    mediaItems.add(media);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL); // Set the orientation (horizontal or vertical)
        ClubMediaAdapter adapter = new ClubMediaAdapter(this,mediaItems,viewPager);
        viewPager.setAdapter(adapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.i("pageChange","2 "+state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.i("pageChange","1");
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.i("pageChange","1  "+position);
                LabeledCount media=mediaItems.get(position);
                // Type 1 pauses the player and type 2 resumes it; any other type leaves playback
                // as it was. Example: swiping from a type 2 page to a type 1 page calls
                // setPlayWhenReady(false).
                if (media.getType()==1){
                    if (controller != null) {
                        controller.setPlayWhenReady(false);
                        controller.getPlaybackState();
                    }
                }
                else if (media.getType()==2){
                    if (controller != null) {
                        controller.setPlayWhenReady(true);
                        controller.getPlaybackState();
                    }
                }
            }
        });

        trainerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ClubDetailsActivity.this, TrainersDetailsActivity.class);
                // Each of the four buttons passes the same getDurationDays value under "gymId" to
                // the screen it opens.
                intent.putExtra("gymId",gym.getDurationDays());
                startActivity(intent);
            }
        });

        packagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ClubDetailsActivity.this, PackageDetailsActivity.class);
                intent.putExtra("gymId",gym.getDurationDays());
                startActivity(intent);
            }
        });

        timingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ClubDetailsActivity.this, ClubTimingActivity.class);
                intent.putExtra("gymId",gym.getDurationDays());
                startActivity(intent);
            }
        });

        classesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ClubDetailsActivity.this, ClubClassesActivity.class);
                intent.putExtra("gymId",gym.getDurationDays());
                startActivity(intent);
            }
        });

        directionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address text is encoded into the query, so spaces and symbols reach the
                // maps app intact.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + Uri.encode(gym.getPlanName())));
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released and the field cleared, so page changes after onStop skip it until
        // setController supplies a new one.
        if (controller != null) {
            controller.release();
            controller = null;
        }
    }
}
