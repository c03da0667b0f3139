/*
 * Runs one day's workout plan one exercise at a time. onCreate asks the server for the plan for
 * the date in the intent, parseWorkouts turns each returned group into one WorkoutProfile per
 * exercise, and showWorkout fills the screen and plays that exercise's video through one shared
 * ExoPlayer. The start button saves the typed result and a completed flag on the current item,
 * then either starts a rest countdown before the next item or, on the last item, asks whether to
 * submit. currentIndex and workoutItems are the shared state that every handler reads, and
 * submitWorkout sends every item back in one request.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.VideoDetailBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.WorkoutProfile;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.razorpay.R;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartWorkoutPlanActivityNew extends AppCompatActivity implements Player.EventListener {

    VideoDetailBinding binding;
    /**
     * Holds one JSON string per workout group; fetchWorkoutData clears it before filling it from
     * the response.
     */
    ArrayList<String> rawWorkouts = new ArrayList<>();
    /**
     * One entry per exercise across all groups, in response order. It stays empty until a fetch
     * succeeds, so every button handler checks its size before indexing.
     */
    ArrayList<WorkoutProfile> workoutItems = new ArrayList<>();
    /**
     * Created on the first playVideo call and reused for every item; it is null again only after
     * releasePlayer.
     */
    SimpleExoPlayer player;
    String videoUrl;
    ProgressDialog progressDialog;
    /**
     * Stays within 0 to size-1: the start button increments it only below the last index and the
     * share button decrements it only above 0.
     */
    int currentIndex = 0;
    /**
     * Keeps the latest rest countdown after it finishes, so onDestroy and a card tap can still
     * cancel it.
     */
    CountDownTimer countDownTimer;
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_start_workout_plan_new);

        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_start_workout_plan_new);
        UiUtils.StatusBarUtils.setStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(getApplicationContext(), com.cymeno.fitway.mycfitness.R.color.weight_dark));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());

        rawWorkouts = getIntent().getStringArrayListExtra("list");
        date = getIntent().getStringExtra("date");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(com.cymeno.fitway.mycfitness.R.string.loading));
        progressDialog.show();

        fetchWorkoutData(date);

        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (workoutItems.size() == 0) return;
                // The typed result and the completed flag are stored on the item being left, so
                // showWorkout shows them again when navigating back and submitWorkout sends them.
                workoutItems.get(currentIndex).setLevel(binding.commentInput.getText().toString());
                workoutItems.get(currentIndex).setActive(true);

                // On the last item the index does not move, so pressing again after answering No
                // reopens the dialog.
                if (currentIndex == workoutItems.size() - 1) {
                    showSaveDialog();
                } else {
                    // Unreachable with an empty list, because the check above would already have
                    // returned.
                    if (workoutItems.size() == 0) return;
                    if (currentIndex < workoutItems.size() - 1) {
                        currentIndex++;
                        try {
                            // A rest time on the next item starts a countdown before that item is
                            // shown. parseWorkouts stores 0 when restTime is missing, and a 0 ms
                            // CountDownTimer finishes right away, so such an item appears at once.
                            if (workoutItems.get(currentIndex).getDuration() != null) {
                                binding.actionLayout.setVisibility(View.VISIBLE);
                                // Both buttons are disabled so currentIndex cannot change while
                                // onFinish is still due to show it.
                                binding.startButton.setEnabled(false);
                                binding.shareButton.setEnabled(false);
                                startRestTimer();
                            } else
                                showWorkout(currentIndex);

                        } catch (Exception e) {
                            // If reading the rest time fails, the item is shown without a rest.
                            e.printStackTrace();
                            showWorkout(currentIndex);
                        }
                    }
                }
            }
        });

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (workoutItems.size() == 0) return;
                // Steps back without a rest and without saving the text typed for the item being
                // left.
                if (currentIndex > 0) {
                    currentIndex--;
                    showWorkout(currentIndex);
                }
            }
        });

        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest: the timer is cancelled and the same steps as onFinish run.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    showWorkout(currentIndex);
                    binding.actionLayout.setVisibility(View.GONE);
                    binding.startButton.setEnabled(true);
                    binding.shareButton.setEnabled(true);
                }
            }
        });

    }

    /**
     * Needs a non-null player, which playVideo ensures by calling initializePlayer first. Each
     * call loads the URL as a progressive file and starts playback, replacing the previous item's
     * media.
     */
    private void preparePlayer(Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
        com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.addListener(this);
    }

    /**
     * Sends the user id and date. On a successful response the groups are stored and parsed, and
     * the first exercise is shown.
     */
    private void fetchWorkoutData(String date) {


        rawWorkouts.clear();
        workoutItems.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            // If the profile lookup throws, the request is still posted with whatever fields were
            // already put.
            jsonObject.put("userId", UserWeightDao.getInstance(StartWorkoutPlanActivityNew.this).getProfile().getUserId());
            jsonObject.put("date", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(StartWorkoutPlanActivityNew.this, NetworkUtils2.workoutStatusByDateUrl, jsonObject,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("getWorkoutData", response.toString());

                            // Only a true success flag leads to parsing; otherwise the list stays
                            // empty and the buttons do nothing.
                            if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                                if (response.has("data"))
                                    try {
                                        JSONArray jsonArray = response.getJSONArray("data");
                                        if (jsonArray.length() != 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                // Each group is stored as its JSON text and read
                                                // back by parseWorkouts.
                                                rawWorkouts.add(jsonObject.toString());
                                            }
                                            parseWorkouts(rawWorkouts);
                                            // The first item is shown only if at least one
                                            // exercise parsed without error.
                                            if (workoutItems.size() != 0)
                                                showWorkout(0);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                            }
                            // The dialog is dismissed on every success path, including a false
                            // flag or an empty data array.
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(StartWorkoutPlanActivityNew.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void initializePlayer() {
        // Builds the player only once; later items reuse it through preparePlayer.
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(
                    new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory)).build();

            binding.playerView.setPlayer(player);
            binding.playerView.setUseController(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        releasePlayer();
    }

    @Override
    protected void onPause() {
        // The video stops when the activity goes to the background and starts again in onResume.
        super.onPause();
        pausePlayer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume follows onRestart, so playback is set to resume twice with the same result.
        resumePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayer();
    }

    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Reset to null so a later playVideo builds a new player.
            player = null;
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    private void showWorkout(int index) {


        // getSets holds the group's type as stored by parseWorkouts, and it picks the heading; a
        // type outside 0 to 3 leaves the previous heading.
        int type = workoutItems.get(index).getSets();

        switch (type) {
            case 0:
                // getRounds holds the group's time, so a rest group with time 45 shows "Rest For
                // 45 sec".
                binding.titleText.setText("Rest For " + workoutItems.get(index).getRounds() + " sec");
                break;
            case 1:
                binding.titleText.setText("Regular Workout");
                break;
            case 2:
                binding.titleText.setText("Circuit");
                break;
            case 3:
                binding.titleText.setText("Interval");
                break;
        }


        // The icon name holds the exercise's workoutName.
        binding.subtitleText.setText(workoutItems.get(index).getIconName());


        // The title holds the group's total set count as text. "0" shows only the current set, for
        // example "Set 2"; otherwise currentSet 2 with 4 sets shows "2 of 4 Sets".
        if (workoutItems.get(index).getTitle().equals("0"))
            binding.descriptionText.setText("Set " + workoutItems.get(index).getCount());
        else
            binding.descriptionText.setText(workoutItems.get(index).getCount() + " of " + workoutItems.get(index).getTitle() + " Sets");

        // The subtitle holds the target; parseWorkouts turns an empty or "null" target into "".
        if (workoutItems.get(index).getSubtitle().equals("") || workoutItems.get(index).getSubtitle().equals("null"))
            binding.levelText.setText("No Target");
        else
            binding.levelText.setText("Target : " + workoutItems.get(index).getSubtitle());
        // Restores the result typed earlier or loaded from the server's actualCompeted.
        binding.commentInput.setText("" + workoutItems.get(index).getLevel());


        try {
            // caloriesText is shown only for items marked completed.
            if (workoutItems.get(index).isActive())
                binding.caloriesText.setVisibility(View.VISIBLE);
            else
                binding.caloriesText.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The category holds the exercise's videoUrl.
        videoUrl = workoutItems.get(index).getCategory();

        playVideo();

    }

    private void startRestTimer() {

        // restTime is in seconds: 30 gives 30000 ms, and each tick shows the whole seconds left,
        // rounded down.
        long millisInFuture = workoutItems.get(currentIndex).getDuration().intValue() * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.categoryText.setText(String.valueOf((millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // currentIndex has already moved forward, so the next item is shown once the rest
                // ends.
                showWorkout(currentIndex);
                binding.actionLayout.setVisibility(View.GONE);
                binding.startButton.setEnabled(true);
                binding.shareButton.setEnabled(true);
            }
        }.start();
    }

    private void playVideo() {
        initializePlayer();
        // The player is still created, but with no URL the previous media stays loaded.
        if (videoUrl == null) {

            return;
        }
        Uri uri = Uri.parse(videoUrl);
        preparePlayer(uri);
    }


    /**
     * The player interface requires this callback; it does nothing here.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The spinner is shown only while buffering.
        switch (playbackState) {
            // Other states, such as idle or ended, leave the spinner as it was.
            case Player.STATE_BUFFERING:
                binding.progressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                binding.progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * Shown only from the start button on the last item.
     */
    private void showSaveDialog() {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(StartWorkoutPlanActivityNew.this);
        alert.setTitle(Html.fromHtml("<font color='#C62828'>Save Workout </font>")); // set title color
        alert.setMessage("Do you want save workout?");
        // No keeps the user on the last item with nothing sent.
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // Yes sends the plan; this dialog closes while the progress dialog stays up until the
        // response.
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitWorkout();
                dialog.dismiss();
            }
        });

        alert.create().show();
    }

    private void submitWorkout() {

        progressDialog.show();
        JSONObject completedData = new JSONObject();


        try {
            completedData.put("userId", UserWeightDao.getInstance(StartWorkoutPlanActivityNew.this).getProfile().getUserId());

            JSONArray workoutData = new JSONArray();
            // Every item goes into one group with id 0 and type 1. The group id, type, time and
            // sets read in parseWorkouts are not sent.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", 0);
            jsonObject.put("type", 1);

            JSONArray workoutsData = new JSONArray();


            for (int i = 0; i < workoutItems.size(); i++) {


                JSONObject workoutObj = new JSONObject();
                // Each field is written back under the key parseWorkouts read it from, so reps
                // holds the entry id and payload holds its sets.
                workoutObj.put("id", workoutItems.get(i).getReps());
                workoutObj.put("target", workoutItems.get(i).getSubtitle());
                workoutObj.put("sets", workoutItems.get(i).getPayload());
                workoutObj.put("time", workoutItems.get(i).getRank());
                workoutObj.put("restTime", workoutItems.get(i).getDuration());
                workoutObj.put("workoutId", workoutItems.get(i).getScore());
                workoutObj.put("workoutName", workoutItems.get(i).getIconName());
                workoutObj.put("imageUrl", workoutItems.get(i).getDescription());
                workoutObj.put("videoUrl", workoutItems.get(i).getCategory());
                workoutObj.put("currentSet", workoutItems.get(i).getCount());


                JSONObject jsonStatus = new JSONObject();
                // Carries the result text and the completed flag set by the start button.
                jsonStatus.put("actualCompeted", workoutItems.get(i).getLevel());
                jsonStatus.put("isCompleted", workoutItems.get(i).isActive());

                workoutObj.put("status", jsonStatus);
                workoutsData.put(workoutObj);
            }
            jsonObject.put("workouts", workoutsData);

            workoutData.put(jsonObject);

            completedData.put("workoutData", workoutData);
            Log.i("submitData", completedData.toString());


        } catch (Exception e) {
            // After a build failure the request is still posted with the fields put so far.
            e.printStackTrace();
        }


        ApiRequest.post(StartWorkoutPlanActivityNew.this, NetworkUtils2.updateWorkoutStatusUrl, completedData,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("getSubmitResponse", response.toString());

                            // On success the activity closes through onBackPressed; otherwise it
                            // stays open and only the dialog is dismissed.
                            if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                                Toast.makeText(StartWorkoutPlanActivityNew.this, "Workout submitted successfully!", Toast.LENGTH_LONG).show();
                                onBackPressed();
                            }
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(StartWorkoutPlanActivityNew.this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                });


    }

    /**
     * Rebuilds workoutItems from the group strings. A failure in one group does not stop the later
     * groups.
     */
    public void parseWorkouts(ArrayList<String> rawWorkouts) {

        workoutItems.clear();

        for (int i = 0; i < rawWorkouts.size(); i++) {
            // Group values that are absent or fail to read stay 0.
            int id = 0, type = 0, rounds = 0, set = 0;
            String workouts = rawWorkouts.get(i);
            try {
                JSONObject parentEntry = new JSONObject(workouts);

                // id and type are required; if either is missing the group is skipped before any
                // of its items are added.
                id = parentEntry.getInt("id");
                type = parentEntry.getInt("type");
                try {
                    rounds = parentEntry.getInt("time");
                } catch (Exception e) {
                }
                try {

                    set = parentEntry.getInt("sets");
                } catch (Exception e) {

                }
                int current = 0;
                try {

                    current = parentEntry.getInt("currentSet");
                } catch (Exception e) {

                }
                // A group without a workouts array adds no items.
                JSONArray jsonWorkoutNew = parentEntry.getJSONArray("workouts");


                // Each exercise becomes one item carrying copies of the group's values, so a group
                // with 3 exercises gives 3 items that share type, time and sets.
                for (int j = 0; j < jsonWorkoutNew.length(); j++) {

                    WorkoutProfile workoutItem = new WorkoutProfile();

                    workoutItem.logLap(id);
                    workoutItem.setRounds(rounds);
                    workoutItem.setSets(type);
                    workoutItem.logLap(id);
                    workoutItem.setTitle(set + "");
                    workoutItem.setCount(current);

                    JSONObject jsonObject = jsonWorkoutNew.getJSONObject(j);
                    workoutItem.setReps(jsonObject.getInt("id"));
                    // When the group has no currentSet, each entry must have one; otherwise that
                    // entry and the rest of the group are dropped.
                    if (current == 0)
                        workoutItem.setCount(jsonObject.getInt("currentSet"));
                    try {
                        workoutItem.setPayload(jsonObject.getInt("sets"));
                    } catch (Exception e) {
                        workoutItem.setPayload(0);
                    }
                    try {
                        workoutItem.setRank(jsonObject.getInt("time"));
                    } catch (Exception e) {
                        workoutItem.setRank(0);
                    }
                    try {
                        workoutItem.setDuration(jsonObject.getInt("restTime"));
                    } catch (Exception e) {
                        workoutItem.setDuration(0);
                    }
                    // a missing target leaves the subtitle unset
                    try {
                        String target = jsonObject.getString("target");
                        if (target == null || target.isEmpty() ||target.equals("null"))
                            workoutItem.setSubtitle("");
                        else
                            workoutItem.setSubtitle(jsonObject.getString("target"));
                    } catch (Exception e) {
                    }
                    // status and the fields after it are required. If the second of three
                    // exercises lacks videoUrl, only the first is kept, because items already
                    // added stay in the list.
                    JSONObject object = jsonObject.getJSONObject("status");
                    workoutItem.setLevel(object.getString("actualCompeted"));
                    workoutItem.setActive(object.getBoolean("isCompleted"));
                    workoutItem.setScore(jsonObject.getInt("workoutId"));
                    workoutItem.setIconName(jsonObject.getString("workoutName"));
                    workoutItem.setDescription(jsonObject.getString("imageUrl"));
                    workoutItem.setCategory(jsonObject.getString("videoUrl"));

                    workoutItems.add(workoutItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
