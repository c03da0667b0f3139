/*
 * Lists a gym's opening timings. onCreate sets up the list, reads "gymId" from the intent and
 * shows a progress dialog, then posts loadTimings to a background handler. loadTimings sends the
 * gym id, and the callback appends each element of the "data" array to timings as raw JSON text
 * for TimingAdapter to render. Adapter updates and dialog dismissal go through mainHandler.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.TimingAdapter;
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

public class ClubTimingActivity extends AppCompatActivity {
    RecyclerView timingRecycler;
    ImageView backButton;
    TimingAdapter adapter;
    /**
     * Holds each entry's raw JSON text; TimingAdapter was built on this list, so it is filled in
     * place.
     */
    ArrayList<String> timings=new ArrayList<>();
    Handler backgroundHandler, mainHandler;
    ProgressDialog progressDialog;
    /**
     * 0 means the intent carried no usable id, which makes loadTimings fall back to the stored gym
     * data.
     */
    int gymId=0;

    private void loadTimings() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: started without the extra, getIntExtra returns 0 and the id from
            // PrefsHelper is sent; started with 17, 17 is sent.
            if (gymId==0){
                jsonObject.put("gymId", PrefsHelper.loadGymData(getApplicationContext()).getLong("gymId"));
            }
            else{
                jsonObject.put("gymId",gymId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseListener listener=new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTimings",response.toString());
                    if (response.has(NetworkUtils2.successStatus)&& response.getBoolean(NetworkUtils2.successStatus)){
                        if (response.has("data")){
                            JSONArray jsonArray= (JSONArray) response.get("data");
                            if (jsonArray.length()==0){
                                Toast.makeText(ClubTimingActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            }
                            else{
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // timings is never cleared here, so each loadTimings call
                                    // appends; onCreate calls it once per activity instance.
                                    timings.add(object.toString());
                                }
                                mainHandler.post(()->{
                                    adapter.notifyDataSetChanged();
                                });
                            }
                        }
                    }
                    // Dismissal runs for any response that parses, whatever its status, so the
                    // dialog does not stay up after a normal reply.
                    mainHandler.post(()->{
                        progressDialog.dismiss();
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    mainHandler.post(()->{
                        progressDialog.dismiss();
                    });
                }
            }

            @Override
            public void onError(VolleyError error) {
                mainHandler.post(()->{
                    progressDialog.dismiss();
                });
                Toast.makeText(ClubTimingActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        };
        ApiRequest.post(this, NetworkUtils2.gymInfoUrl, jsonObject,listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_timing);
        backButton=findViewById(R.id.back);
        timingRecycler=findViewById(R.id.timing_recycl);
        timingRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter=new TimingAdapter(this,timings);
        timingRecycler.setAdapter(adapter);
        backgroundHandler = HandlerFactory.createBackgroundHandler("club_timing_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);
        gymId= getIntent().getIntExtra("gymId",0);
        // The dialog is created and shown before loadTimings is posted, so it already exists when
        // any callback dismisses it.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();
        backgroundHandler.post(this::loadTimings);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
