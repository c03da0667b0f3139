/*
 * Shows the summary of a finished workout from intent extras and lets the user send a star rating
 * with it. onCreate fills the text views, loads the workout icon and the stored profile picture
 * with Glide, and sets up two buttons: one closes the screen, the other sends the rating. The
 * workout name picks the endpoint: exactly "Live Pt" posts a PT booking rating, and any other name
 * posts a live class rating. Both send sessionId and the raw workoutData string. The live class
 * save closes on any reply that is not an error, and the PT save closes after showing the server's
 * message; a network error keeps the screen open with a message.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.binding.ReviewBinding;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamSummaryActivity extends AppCompatActivity {
    ReviewBinding binding;
    String workoutName;
    String workoutIcon;
    String date;
    String calory;
    String avgBpm;
    String time;
    /**
     * Taken from the intent, or 0 if absent. It is sent as workoutScheduleId or as ptBookingId,
     * depending on the endpoint.
     */
    int sessionId;
    /**
     * Sent to the server as received, without parsing.
     */
    String workoutData;

    /**
     * Posts the rating for a live class. The bar's float rating is rounded to a whole number: 3.5
     * becomes 4 and 2.4 becomes 2.
     */
    private void submitWorkoutSummary() {

        JSONObject jsonObject = new JSONObject();
        try {
            int rating = Math.round(binding.ratingBar.getRating());
            Log.i("ratingss", "" + rating + " " + sessionId + "   " + workoutData + "  ");

            jsonObject.put("workoutScheduleId", sessionId);
            // The user id comes from the stored user settings, not from the intent.
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("workoutData", workoutData);
            jsonObject.put("rating", rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(LiveStreamSummaryActivity.this, NetworkUtils2.saveLiveClassUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                Log.d("workoutSummary", jsonObject.toString());
                // The screen closes after any success response, without looking at its status; on
                // error it stays open and shows a message.
                finish();
            }

            @Override
            public void onError(VolleyError apiError) {
                Log.e("workoutSummary", "Rating could not be saved", apiError);
                Toast.makeText(LiveStreamSummaryActivity.this, "Rating could not be saved. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the same body as submitWorkoutSummary, except that sessionId is sent as ptBookingId,
     * and posts it to the PT endpoint.
     */
    private void submitPtSummary() {

        JSONObject jsonObject = new JSONObject();
        try {
            int rating = Math.round(binding.ratingBar.getRating());

            jsonObject.put("ptBookingId", sessionId);
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("workoutData", workoutData);
            jsonObject.put("rating", rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(LiveStreamSummaryActivity.this, NetworkUtils2.savePtClassUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                try {
                    // The screen closes only after the server's message is shown. A reply without
                    // a message key throws before finish, so the screen stays open with no toast.
                    Toast.makeText(LiveStreamSummaryActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError apiError) {
                Log.e("ptSummary", "Rating could not be saved", apiError);
                Toast.makeText(LiveStreamSummaryActivity.this, "Rating could not be saved. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is set before the content view is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_live_stream_summary);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_stream_summary);
        Intent intent = getIntent();
        intent.getStringExtra("gymLogo");
        sessionId = intent.getIntExtra("sessionId", 0);
        workoutName = intent.getStringExtra("workName");
        workoutIcon = intent.getStringExtra("workIcon");
        date = intent.getStringExtra("date");
        calory = intent.getStringExtra("calory");
        avgBpm = intent.getStringExtra("avgBpm");
        time = intent.getStringExtra("time");
        workoutData = intent.getStringExtra("workoutData");
        // The extras are shown exactly as received, with no formatting; a missing extra shows
        // empty text.
        binding.emailText.setText(calory);
        binding.nameText.setText(avgBpm);
        binding.valueText.setText(workoutName);
        binding.captionText.setText(time);

        // Only the part before the first T is shown, so a value in the form yyyy-MM-ddTHH:mm shows
        // its date part. A string with no T is shown whole.
        String[] separated = date.split("T");
        binding.dateText.setText(separated[0]);

        // The transforms run in order: the image is fitted inside the view, then its corners are
        // rounded with a 30-pixel radius. The workout drawable is used both while loading and on
        // failure.
        Glide.with(this).load(workoutIcon)
                .apply(new RequestOptions().placeholder(R.drawable.workout).error(R.drawable.workout)
                        .transform(new CenterInside(),
                                new RoundedCorners(30)))
                .into(binding.badgeImage);

        // The profile picture comes from the stored user settings instead of the intent.
        Glide.with(this).load(DatabaseManager.getInstance().getUserSettings().getProfilePic())
                .apply(new RequestOptions().placeholder(R.drawable.trainer_new).error(R.drawable.trainer_new)
                        .transform(new CenterInside(),
                                new RoundedCorners(30)))
                .into(binding.iconImage);

        binding.commentText.setOnClickListener(new
                                                       View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                              // Only an exact, case-sensitive match on the workout
                                                              // name chooses the PT endpoint.
                                                              if (workoutName.equals("Live Pt")){
                                                                  submitPtSummary();
                                                              }else {
                                                                  submitWorkoutSummary();

                                                              }
                                                           }
                                                       });

        binding.durationText.setOnClickListener(new
                                                        View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // Closes without sending a rating.
                                                                finish();
                                                            }
                                                        });
    }
}
