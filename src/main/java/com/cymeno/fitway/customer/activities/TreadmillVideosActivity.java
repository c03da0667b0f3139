/*
 * Shows the treadmill videos of the user's gym and drives a paired mirror display through the
 * app-wide socket client. onCreate reads the barcode id, sets up the recycler over the videos
 * list, shows a progress dialog, starts loadVideos, gets the socket and sends a stop message.
 * loadVideos refills the list from the server and dismisses the dialog on every outcome.
 * playOnlineVideo sends a play message carrying the chosen URL and closes the screen, so the
 * mirror receives a stop when this screen opens and a play when a video is chosen.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymeno.fitway.customer.BaseApplication;
import com.cymeno.fitway.customer.adapters.TreadmillVideosAdapter;
import com.cymeno.fitway.customer.binding.VideoListBindingBase;
import com.cymeno.fitway.customer.model.Address2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreadmillVideosActivity extends AppCompatActivity {

    /**
     * Replaced by the barcodeId intent extra in onCreate; if the extra is absent it becomes null,
     * and JSONObject.put with a null value leaves the key out of the messages.
     */
    String barcodeId = "";
    TreadmillVideosAdapter adapter;
    ArrayList<Address2> videos = new ArrayList<>();
    VideoListBindingBase binding;
    /**
     * Taken from BaseApplication in onCreate, so it is shared with the rest of the app rather than
     * owned by this screen.
     */
    io.socket.client.Socket mirrorClient;
    ProgressDialog progressDialog ;


    /**
     * The stop message is type "0" with no url. Every value is sent as a string, so a gym id of 42
     * goes out as "42".
     */
    private void sendMirrorStop() {


        JSONObject messageJson = new JSONObject();
        try {
            // If the stored gym id cannot be read, the exception skips the remaining puts and the
            // message is still sent with fewer fields.
            messageJson.put("gymId", "" + PrefsHelper.loadGymData(this).getLong("gymId"));
            messageJson.put("barcodeId", barcodeId);
            messageJson.put("userId", "" + UserWeightDao.getInstance(this).getProfile().getUserId());
            messageJson.put("userType", "1");
            messageJson.put("type", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mirrorClient.emit("setMirrorData", messageJson);
    }

    public void loadVideos() {

        // Cleared before the request, so the old entries are gone even if the request fails.
        videos.clear();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appName", getString(R.string.app_name));
            // Here the gym id is sent as a number, unlike the string form used in the socket
            // messages.
            jsonObject.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(this, "Unable to load videos", Toast.LENGTH_LONG).show();
            return;
        }


        ApiRequest.post(this, NetworkUtils2.runnerVideosUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Log.i("getVideos", response.toString());
                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                        if (response.has("data")) {

                            // In this reply data is an array of videos.
                            JSONArray jsonArray = (JSONArray) response.get("data");

                            if (jsonArray.length() == 0) {
                                Toast.makeText(TreadmillVideosActivity.this, "No data found", Toast.LENGTH_LONG).show();
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    Address2 video = new Address2();
                                    video.setId(object.getInt("id"));
                                    video.setName(object.getString("name"));
                                    video.setVideoUrl(object.getString("src"));
                                    video.setThumbnailUrl(object.getString("main_thumbnail"));
                                    videos.add(video);
                                }

                                // Called once, after the whole list is filled.
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }


                    // The dialog is dismissed on every path: a success or false status here, a
                    // JSON failure in the catch, and a network error in onError.
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Public so that code outside the activity can start playback; the play message is type "1"
     * and adds the URL with videoType "online".
     */
    public void playOnlineVideo(String url) {

        JSONObject messageJson = new JSONObject();
        try {
            messageJson.put("gymId", "" + PrefsHelper.loadGymData(this).getLong("gymId"));
            messageJson.put("barcodeId", barcodeId);
            messageJson.put("userId", "" + UserWeightDao.getInstance(this).getProfile().getUserId());
            messageJson.put("userType", "1");
            messageJson.put("type", "1");
            messageJson.put("url", url);
            messageJson.put("videoType", "online");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mirrorClient.emit("setMirrorData", messageJson);

        // The screen closes right after the play message is handed to the client.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_treadmill_videos);
        // Read before any message is built, so both messages carry the same barcode id.
        barcodeId = getIntent().getStringExtra("barcodeId");
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_treadmill_videos);

        // change the status bar color.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(com.cymeno.fitway.mycfitness.R.color.white));

        // back button
        binding.back.setOnClickListener(view -> {
            onBackPressed();
        });

        binding.videosRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance that loadVideos clears and fills, so it shows
        // whatever that list holds.
        adapter = new TreadmillVideosAdapter(TreadmillVideosActivity.this, videos);
        binding.videosRecycler.addItemDecoration(new DividerItemDecoration(binding.videosRecycler.getContext(), LinearLayoutManager.VERTICAL));
        binding.videosRecycler.setAdapter(adapter);

        // Shown before loadVideos starts, so each callback has a dialog to dismiss.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();

        loadVideos();

        // Before any message goes out, the client is connected if it is not already.
        mirrorClient = ((BaseApplication) getApplication()).getSocket();
        if (!mirrorClient.connected()){
            mirrorClient.connect();
        }
        // A stop is sent every time this screen is created.
        sendMirrorStop();

    }


}
