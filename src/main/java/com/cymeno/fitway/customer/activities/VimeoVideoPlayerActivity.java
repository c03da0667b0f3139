/*
 * Plays a Vimeo video whose page URL arrives in the intent. loadVideoConfig rewrites that URL into
 * the player config address, requestVideoConfig fetches the config with a GET and picks one
 * progressive file URL, and playVideo streams that file in the VideoView and closes the screen
 * when it ends. Each step is started only from the previous one's success, so a missing extra, bad
 * JSON or network error leaves the screen empty.
 */
package com.cymeno.fitway.customer.activities;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.VideoPlayerBinding2;
import com.cymeno.fitway.customer.utils.statusbar.StatusBarHelper;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VimeoVideoPlayerActivity extends AppCompatActivity {

    private String videoUrl;

    private RequestQueue requestQueue;

    private void loadVideoConfig() {
        if (getIntent().getStringExtra("videoUrl") != null) {
            videoUrl = getIntent().getStringExtra("videoUrl");
            videoUrl = videoUrl.replace("https://vimeo.com/", "https://player.vimeo.com/video/");
            videoUrl = videoUrl + "/config";
            Log.i("yogg", "" + videoUrl);
            requestVideoConfig(videoUrl);
        }
    }

    private void playVideo(String videoUrl) {
        final VideoView videoView = findViewById(R.id.surface_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setBackgroundColor(Color.TRANSPARENT);
        Uri url = Uri.parse(videoUrl);
        videoView.setVideoURI(url);

        // Playback starts only once the stream is prepared, which is when the view also takes
        // focus.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.requestFocus();
                videoView.start();
            }
        });

        // When the video ends the activity finishes, returning the user to the previous screen.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.stopPlayback();
                System.out.println("Video Finish");
                finish();
            }
        });
    }

    public void requestVideoConfig(String url) {

        final StringRequest getRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            Log.i("yogg", "" + response);
                            // The config is read along the path request, files, progressive.
                            JSONObject config = new JSONObject(response);

                            JSONObject request = config.getJSONObject("request");

                            JSONObject files = request.getJSONObject("files");

                            JSONArray progressiveFiles = files.getJSONArray("progressive");

                            // The second entry (index 1) is always chosen; an array with fewer
                            // than two entries throws JSONException, which is only printed, so
                            // nothing plays.
                            JSONObject progressiveFile = progressiveFiles.getJSONObject(1);

                            String videoUrlHd = progressiveFile.getString("url");

                            playVideo(videoUrlHd);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    // Failed requests are only logged; the screen stays without video.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("yogg", "" + error.getMessage());

                    }
                });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(getRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoPlayerBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_vimeo_video_player);

        // make the status bar transparent
        StatusBarHelper.setDarkStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.transparent));

        // Runs after the dark transparent colour is set, so both settings apply before the config
        // is loaded.
        StatusBarHelper.makeStatusBarTransparent(getWindow());

        // load the vimeo video config
        loadVideoConfig();
    }
}
