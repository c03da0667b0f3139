/*
 * Runs a live or recorded fitness class screen that plays a video stream, records heart-rate
 * samples and shares live stats with other participants. Extras from the launching intent supply
 * the stream url, class and broadcast ids and a start time, and recorded classes seek to the
 * offset from that start. Each reading, whether from a bound BluetoothService or a 70 bpm fallback
 * fed about once a second until a real reading arrives, goes through onHeartRate. That method
 * appends a sample with a running calorie estimate and writes it to this user's Firebase
 * leaderboard node, and once the control dialog exists it also sends it to the socket. Firebase
 * listeners rebuild the top-three leaderboard and the chat list, while a shared socket.io
 * connection announces presence, receives member counts and carries status codes after a barcode
 * scan. Leaving with samples asks for confirmation and then opens a summary with average bpm,
 * calories, duration and the samples as JSON.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cymeno.fitway.customer.BaseApplication;
import com.cymeno.fitway.customer.adapters.CommentAdapter;
import com.cymeno.fitway.customer.adapters.TopUsersAdapter;
import com.cymeno.fitway.customer.binding.LiveStreamActivityBinding;
import com.cymeno.fitway.customer.ble_hr.SensorSelection.SensorSelectionActivity;
import com.cymeno.fitway.customer.ble_hr.service.BluetoothService;
import com.cymeno.fitway.customer.ble_hr.service.HeartRateListener;
import com.cymeno.fitway.customer.model.ChatMessage;
import com.cymeno.fitway.customer.model.ContactInfo;
import com.cymeno.fitway.customer.model.ExerciseTimer;
import com.cymeno.fitway.customer.model.HeartRateZones;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.firebase.database.FirebaseDatabase;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Player.EventListener only to show or hide the buffering spinner; the other callbacks
 * are empty.
 */
public class LiveStreamActivity extends AppCompatActivity implements
        Player.EventListener {
    String userId;
    LiveStreamActivityBinding binding;

    View playerContentView;
    TextView statusText;

    final OkHttpClient httpClient = new OkHttpClient();
    String broadcastId = null;
    String workName;
    String workIcon;
    String gymLogo = "";
    int sessionId;
    String classId;
    int isRecorded;
    /**
     * Class start as epoch seconds from the "startTime" extra, 0 when absent; it is subtracted
     * from System.currentTimeMillis() / 1000 to get the playback offset.
     */
    Long startTime;
    String date;
    String url;
    private Handler handler;
    private BluetoothService bluetoothService;
    /**
     * Wall-clock time of the first heart-rate reading; 0 means none yet, and every sample time
     * counts from it.
     */
    private long startMillis;
    private ExerciseTimer currentSample;
    /**
     * Set true in onServiceConnected and read by onStop before unbinding; only
     * onServiceDisconnected sets it back to false.
     */
    private Boolean serviceBound = false;
    private boolean autoPlay = false;
    private long lastSampleMillis = 0;
    /**
     * One entry per reading in arrival order: whole seconds since the first reading, bpm, and the
     * running calorie total stored in the cycles slot. It feeds the averages, the summary JSON and
     * the back-press check.
     */
    private ArrayList<ExerciseTimer> samples = new ArrayList<>();
    /**
     * Null until showMirrorDialog binds them; onHeartRate tests avgBpmView for null to decide
     * whether to push stats to the socket.
     */
    TextView avgBpmView, avgCalView;
    /**
     * Latest running calorie total, passed to the summary screen.
     */
    int calories;
    FirebaseDatabase database;
    com.google.firebase.database.DatabaseReference userRef, leaderBoardRef, commentRef;
    private ArrayList<ContactInfo> topUsers = new ArrayList<>();
    private TopUsersAdapter topAdapter;
    private ArrayList<ContactInfo> sortedUsers = new ArrayList<>();
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    private CommentAdapter chatAdapter;
    SimpleExoPlayer player;
    PlayerView playerView;

    Dialog mirrorDialog;
    private int weight, height, gender;
    private int age;
    private AlertDialog.Builder dialogBuilder;
    AlertDialog leaveDialog;
    /**
     * Set by the first sensor reading; while it is false, the one-second fallback keeps recording
     * 70 bpm.
     */
    boolean heartRateReceived = false;
    /**
     * Seconds since startTime, recomputed in onCreate and onResume for recorded classes and in
     * every sendStatus call; playUri seeks to it.
     */
    int elapsedSeconds = 0;
    long elapsedTime;

    /**
     * Empty unless a scan returned a value; while non-empty, loadMedia prepares nothing locally,
     * and the value travels with every socket status.
     */
    String barcodeId = "";
    io.socket.client.Socket socket;
    /**
     * Zone label last set by updateZone, sent in the stats payload.
     */
    String hrZone = "h1";

    /**
     * Prepares a progressive source, starts playing and seeks to elapsedSeconds so a recorded
     * class joins at its current point. The listener is added once per player instance, because
     * loadMedia only reaches this right after creating one.
     */
    private void playUri(Uri uri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
        com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.addListener(this);

        player.seekTo(elapsedSeconds * 1000);
    }

    /**
     * Time-weighted average bpm: each sample's bpm is weighted by the gap to the next sample's
     * time, so the last sample only closes the final interval. Example: (t=0, 60), (t=2, 90),
     * (t=3, 120) gives (60*2 + 90*1) / 3 = 70. Integer division truncates the result.
     */
    private long computeAvgHeartRate(ArrayList<ExerciseTimer> times) {
        long temp = 0;
        long totaltime = 0;
        for (int i = 0; i < times.size() - 1; i++) {
            int temptime = Integer.parseInt(times.get(i + 1).getTime().toString()) - Integer.parseInt(times.get(i).getTime().toString());
            temp += (times.get(i).getCount() * (temptime));
            Log.i("avgHeartrate = ", temptime + "");
            totaltime += temptime;
        }
        // With fewer than two samples, or all samples at the same second, totaltime is 0; the
        // division throws ArithmeticException and the catch returns 0.
        try {
            Log.i("TempHeartrate = ", temp / totaltime + "");
            return (temp / totaltime);

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Disconnects the sensor only; onStop also stops and unbinds the service, and checks that
     * bluetoothService is set before calling this.
     */
    private void stopSampling() {
        bluetoothService.disconnect();


    }

    /**
     * Plain mean of every sample's bpm, truncated, unlike the time-weighted computeAvgHeartRate
     * used for calories. It divides by the sample count, so it needs at least one sample. Its only
     * caller, openSummary, is reached through confirmLeave, which onBackPressed shows only when
     * samples is non-empty.
     */
    private int averageHeartRate() {
        int sum = 0;
        for (int i = 0; i < samples.size(); i++) {
            sum = sum + samples.get(i).getCount();
        }
        return sum / samples.size();
    }

    // Estimates calories burned from the average heart rate over the elapsed minutes
    private double calculateCalories(int time) {

        // Whole seconds, so the millisecond remainder is dropped before scaling; 59,999 ms counts
        // as 59 s.
        int seconds = time / 1000;
        double cal;
        int weightInKg = weight;
        int heightInCm = height;
        // Average over the samples recorded so far; onHeartRate calls this before appending the
        // current sample, so the newest reading is not yet included.
        long hr = computeAvgHeartRate(samples);
        // Both formulas use age, weight converted to pounds with 2.20462, and heart rate, gender 1
        // with its own coefficients. Both results are divided by 4.184.
        if (gender == 1) {
            // Example for gender 1: age 30, weight 70, hr 100 over 60 s gives (6.05 + 13.94 +
            // 63.09 - 55.10) / 4.184 ≈ 6.9 calories. Because the value scales with elapsed
            // minutes, it is a running total rather than a rate.
            cal = (age * 0.2017 + weightInKg * 2.20462 * 0.09036 + hr * 0.6309 - 55.0969) * (seconds / 60f) / 4.184;
        } else {
            // Example: age 30, weight 70, hr 100 over 60 s gives (2.22 + 8.86 + 44.72 -
            // 20.40) / 4.184 ≈ 8.5 calories.
            cal = (age * 0.074 + weightInKg * 2.20462 * 0.05741 + hr * 0.4472 - 20.4022) * (seconds / 60f) / 4.184;
        }
        return cal;
    }

    /**
     * Formats as minutes:seconds, padding each part to two digits when it is below 10; minutes are
     * not wrapped into hours. Examples: 65,000 ms gives "01:05", 754,000 ms gives "12:34",
     * 3,700,000 ms gives "61:40".
     */
    private String formatElapsed(long millis) {
        String timeString;
        if (TimeUnit.MILLISECONDS.toMinutes(millis) < 10) {
            if (TimeUnit.MILLISECONDS.toSeconds(millis) % 60 < 10) {
                timeString = "0" + TimeUnit.MILLISECONDS.toMinutes(millis) + ":0"
                        + TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
            } else {
                timeString = "0" + TimeUnit.MILLISECONDS.toMinutes(millis) + ":"
                        + TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
            }
        } else {
            if (TimeUnit.MILLISECONDS.toSeconds(millis) % 60 < 10) {
                timeString = TimeUnit.MILLISECONDS.toMinutes(millis) + ":0"
                        + TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
            } else {
                timeString = TimeUnit.MILLISECONDS.toMinutes(millis) + ":"
                        + TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
            }
        }
        return timeString;
    }

    /**
     * Serialises samples as [{"tm": seconds, "hr": bpm, "cl": calories}, ...] in recording order.
     * An object whose put fails is still appended, partly filled.
     */
    private String workoutJson() {
        JSONArray jsonArray = new JSONArray();
        for (ExerciseTimer timerData : samples) {
            JSONObject chlidObj = new JSONObject();
            try {
                chlidObj.put("tm", timerData.getTime());
                chlidObj.put("hr", timerData.getCount());
                chlidObj.put("cl", timerData.getCycles());
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(chlidObj);
        }
        Log.i("workoutData", jsonArray.toString());
        return jsonArray.toString();
    }

    /**
     * Builds the summary from samples and the shared fields and starts LiveStreamSummaryActivity;
     * the caller finishes this screen afterwards.
     */
    private void openSummary() {
        // Drops any pending fallback runnable so no further 70 bpm samples are added while
        // leaving.
        handler.removeCallbacksAndMessages(null);
        // Sample times are seconds since the first reading, so the last one is the session length;
        // formatElapsed takes milliseconds, hence the * 1000. Example: 754 becomes "12:34".
        elapsedTime = samples.get(samples.size() - 1).getTime();
        Log.i("totalTime", "" + elapsedTime);
        String hours = formatElapsed(elapsedTime * 1000);
        int avgBpm = averageHeartRate();
        String workoutData = workoutJson();

        Intent in = new Intent(this, LiveStreamSummaryActivity.class);
        // Calories and average bpm travel as strings, and sessionId as an int extra.
        in.putExtra("calory", "" + calories);
        in.putExtra("avgBpm", "" + avgBpm);
        in.putExtra("time", hours);
        in.putExtra("workName", workName);
        in.putExtra("workIcon", workIcon);
        in.putExtra("date", date);
        in.putExtra("sessionId", sessionId);
        in.putExtra("workoutData", workoutData);

        startActivity(in);
    }

    /**
     * Creates the player only once, with an adaptive track selector, and attaches it to playerView
     * with on-screen controls hidden; later calls do nothing while the instance exists.
     */
    private void initPlayer() {
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(
                    new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory());
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);
            playerView.setUseController(false);


        }

    }

    /**
     * Matches running services by class name; connectBluetooth uses it to choose between binding
     * now and starting the service first.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops playback but keeps the instance, so the player != null check in loadMedia still
     * returns early. Local playback only restarts after onStop releases the player and onResume
     * reloads.
     */
    private void stopPlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    /**
     * Sends a status code with the stream url, the offset into the class in milliseconds and
     * barcodeId on the "setMirrorData" event. Codes used in this class: "0" after a scan, "1" when
     * the control dialog opens, "2" pause, "3" play, "4" stop and onDestroy.
     */
    private void sendStatus(String status) {
        // Also refreshes elapsedSeconds as a side effect. Example: a startTime 1000 s before now
        // gives elapsedSeconds 1000 and a "time" of "1000000".
        elapsedSeconds = (int) (Long.valueOf(System.currentTimeMillis() / 1000) - startTime);

        int intMilli = elapsedSeconds * 1000;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", status);
            // The room id is the user id with "_cus" appended, the same suffix used in the
            // leaderboard key.
            jsonObject.put("userRoomId", DatabaseManager.getInstance().getUserSettings().getUserId() + "_cus");
            jsonObject.put("url", url);
            jsonObject.put("userId", "" + DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("time", "" + intMilli);
            jsonObject.put("barcodeId", barcodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        socket.emit("setMirrorData", jsonObject);
    }


    /**
     * Nulls the field so the next loadMedia builds a fresh player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
    /**
     * Bound from connectBluetooth. Once connected, every sensor reading goes through onHeartRate,
     * updateZone, the heart-rate text and this user's leaderboard node.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBound = true;
            BluetoothService.LocalBinder binder = (BluetoothService.LocalBinder) iBinder;
            bluetoothService = binder.getService();
            // autoPlay is never changed in this class, so this always passes false.
            bluetoothService.setRestartOnStart(autoPlay);
            bluetoothService.setDataListener(new HeartRateListener() {

                @Override
                public void onDataReceived(String hr) {
                    Log.d("HeartRateData", hr);
                    // Setting this stops the fallback chain, because both the pending runnable and
                    // onHeartRate check it.
                    heartRateReceived = true;
                    // onHeartRate runs before updateZone, so the stats it sends carry the hrZone
                    // set by the previous reading. Readings must be integer strings, since both
                    // methods parse them.
                    LiveStreamActivity.this.onHeartRate(hr);

                    updateZone(hr);
                    binding.heartRateText.setText(hr);

                    // Name and profile picture are rewritten with every reading, alongside the
                    // bpm.
                    userRef.child("heartRate").setValue("" + hr);
                    userRef.child("name").setValue(DatabaseManager.getInstance().getUserSettings().getName());
                    userRef.child("profilePic").setValue(DatabaseManager.getInstance().getUserSettings().getProfilePic());

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };
    /**
     * Posts one check a second later; if no sensor reading has arrived by then, it records 70 bpm.
     * That onHeartRate call schedules the next check, so 70 bpm samples keep arriving about once a
     * second until heartRateReceived turns true or openSummary clears the handler.
     */
    private void scheduleHeartRateFallback() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!heartRateReceived) {
                    onHeartRate("70");
                }
            }
        }, 1000);
    }

    /**
     * Maps a bpm value onto the saved zone minimums: from zone one min up to zone two min is h1,
     * and so on up to h4 for zone four min and above; anything below zone one min becomes h5.
     * Example with minimums 100/120/140/160: 130 gives h3 with an orange tint, and 90 gives h5.
     */
    private void updateZone(String avgBpm) {
        HeartRateZones zones = HeartRateZoneManager.getInstance().loadZones();
        int max = Integer.parseInt(avgBpm);
        if (max >= zones.getZoneOneMin() && max < zones.getZoneTwoMin()) {
            hrZone = "h1";
            binding.zoneIndicator.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, R.color.blue_500));
        } else if (max >= zones.getZoneTwoMin() && max < zones.getZoneThreeMin()) {
            hrZone = "h2";
            binding.zoneIndicator.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, R.color.green_500));
        } else if (max >= zones.getZoneThreeMin() && max < zones.getZoneFourMin()) {
            hrZone = "h3";
            binding.zoneIndicator.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, R.color.orange_500));
        } else if (max >= zones.getZoneFourMin()) {
            hrZone = "h4";
            binding.zoneIndicator.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, R.color.red_500));
        } else {
            hrZone = "h5";
            binding.zoneIndicator.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, R.color.blue_500));
        }
        // Logs the reading as a truncated percentage of the saved maximum; 150 of 190 logs 78.
        Log.d("HeartRateData", "" + ((max * 100) / zones.getMaxHeartRate()));
    }

    /**
     * Pushes the latest calories, bpm and zone on the same "setMirrorData" event as sendStatus,
     * tagged type "5"; only onHeartRate calls it, once the control dialog has bound its views.
     */
    private void sendMirrorStats(int calLocal, String avgBpm) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "5");
            jsonObject.put("userRoomId", DatabaseManager.getInstance().getUserSettings().getUserId() + "_cus");
            jsonObject.put("hr", avgBpm);
            jsonObject.put("userId", "" + DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("calories", "" + calLocal);
            jsonObject.put("zone", "" + hrZone);
            jsonObject.put("barcodeId", barcodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        socket.emit("setMirrorData", jsonObject);

    }

    /**
     * Records one sample per reading, real or fallback, and refreshes the calorie text, the
     * leaderboard entry and, after a scan, the socket stats.
     */
    private void onHeartRate(String bpm) {
        // The first reading fixes time zero, so it is stored at 0 s with 0 calories.
        if (startMillis == 0) {
            startMillis = System.currentTimeMillis();
        }
        lastSampleMillis = System.currentTimeMillis();
        long elapsedMs = lastSampleMillis - startMillis;
        long elapsedMin = TimeUnit.MILLISECONDS.toMinutes(elapsedMs);
        long elapsedSec = TimeUnit.MILLISECONDS.toSeconds(elapsedMs);

        long elapsedSecondsInMin = elapsedSec % 60;

        currentSample = new ExerciseTimer();
        // Whole seconds since the first reading; two readings within the same second share a time,
        // so their gap adds nothing to the weighted average.
        currentSample.setTime(elapsedSec);
        Log.i("Ytime", elapsedMs + "");
        currentSample.setCount(Integer.parseInt(bpm));

        // Rounded running total since the first reading, computed before samples.add, so the
        // average behind it covers earlier readings only.
        int calCulatedcalories = (int) (Math.round(calculateCalories((int) elapsedMs)));

        currentSample.setCycles(calCulatedcalories);
        samples.add(currentSample);

        // avgBpmView is only assigned in showMirrorDialog, so socket stats start with the first
        // reading after a scan; they continue after the dialog is dismissed, because the field is
        // not cleared.
        if (avgBpmView != null) {
            avgCalView.setText("" + calCulatedcalories);
            avgBpmView.setText("" + bpm);
            sendMirrorStats(calCulatedcalories, bpm);
        }

        calories = calCulatedcalories;

        elapsedTime = elapsedMs;
        int cal = calCulatedcalories;
        if (samples.size() != 0) {
            Log.i("YCalory", "" + cal);
            binding.caloriesText.setText(String.valueOf(cal));
            // Leaderboard calories are stored as strings, and the sort in onCreate parses them
            // back.
            userRef.child("calories").setValue("" + cal);
        } else {
            binding.caloriesText.setText(String.valueOf(0));
        }

        // Keeps the fallback chain going while only fallback readings arrive; after a real reading
        // no further checks are posted.
        if (!heartRateReceived) {
            scheduleHeartRateFallback();
        }


    }

    /**
     * Called from onResume; it does nothing while a player exists, which holds from the first
     * resume until onStop releases the player.
     */
    private void loadMedia() {
        if (player != null) {
            return;
        }
        initPlayer();
        // The player is still created, but when there is no url, or once a scan has set barcodeId,
        // nothing is prepared locally.
        if (url == null || !"".equals(barcodeId)) {
            return;
        }
        Uri uri = Uri.parse(url);
        playUri(uri);
    }

    /**
     * Opens a non-cancelable bottom dialog with live bpm and calories, and pause, play, stop and
     * sensor buttons; pause, play and stop each send their status code over the socket.
     */
    private void showMirrorDialog() {
        sendStatus("1");

        mirrorDialog = new Dialog(this);
        mirrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mirrorDialog.setCancelable(false);
        mirrorDialog.setContentView(R.layout.mirror_controll_dialog);
        mirrorDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mirrorDialog.getWindow().setGravity(Gravity.BOTTOM);
        mirrorDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        // Assigning these views turns on socket stats in onHeartRate.
        avgBpmView = mirrorDialog.findViewById(R.id.avgBpm);
        avgCalView = mirrorDialog.findViewById(R.id.avgCal);
        ImageView pause = mirrorDialog.findViewById(R.id.pause);
        ImageView play = mirrorDialog.findViewById(R.id.play);
        ImageView stop = mirrorDialog.findViewById(R.id.stop);
        ImageView scanSensor = mirrorDialog.findViewById(R.id.heart);

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing barcodeId lets loadMedia play locally again once onStop has released
                // the player.
                mirrorDialog.dismiss();
                sendStatus("4");
                barcodeId = "";

            }
        });

        scanSensor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(LiveStreamActivity.this, SensorSelectionActivity.class);
                startActivity(in);
            }
        });

        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one of pause and play is visible at a time, and pressing one swaps them.
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                sendStatus("2");
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                sendStatus("3");
            }
        });

        mirrorDialog.show();
    }

    /**
     * The argument becomes the title, while the question is fixed text. The builder is created
     * once in onCreate and reconfigured on every call.
     */
    private void confirmLeave(String message) {

        dialogBuilder.setMessage("Do you want to leave this session?");
        dialogBuilder.setTitle(message);
        dialogBuilder.setCancelable(false);
        // Starts the summary before finishing, so the summary activity is launched while this one
        // is still open.
        dialogBuilder.setPositiveButton(getString(R.string.yes), (dialog, id) -> {

            openSummary();
            dialog.cancel();
            finish();

        });
        dialogBuilder.setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.cancel());
        leaveDialog = dialogBuilder.create();
        leaveDialog.show();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 3: // ready
                binding.bufferingProgress.setVisibility(View.GONE);
                break;
            case 2: // buffering
                binding.bufferingProgress.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean isPlaying) {

    }

    /**
     * Binds only once the service appears in the running list. Otherwise it starts the service and
     * retries every second until it does or the screen stops. The retries use a fresh Handler and are not cancelled by
     * openSummary.
     */
    void connectBluetooth() {
        Intent intent = new Intent(this, BluetoothService.class);
        if (isServiceRunning(BluetoothService.class)) {
            // Binding invokes onServiceConnected, which sets bluetoothService and installs the
            // reading listener; onResume calls this on every resume, and onStop unbinds.
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            Log.e("SSSSS", "Service Is Running");
        } else {
            startService(intent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                        connectBluetooth();
                    }
                }
            },1000);

        }

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int shuffleModeEnabled) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters error) {

    }

    /**
     * Reads the extras, seeds this user's leaderboard entry and a "Joined" chat message, joins the
     * socket room, starts the fallback chain and wires the Firebase listeners and buttons.
     * Playback and the sensor start later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live_stream);
        // This second inflation replaces the first content view, so the findViewById lookups below
        // find views in the bound layout.
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_live_stream);
        dialogBuilder = new AlertDialog.Builder(this);

        binding.topUsersList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        topAdapter = new TopUsersAdapter(this, topUsers);
        binding.topUsersList.setAdapter(topAdapter);

        binding.commentsList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new CommentAdapter(this, messages);
        binding.commentsList.setAdapter(chatAdapter);

        getSharedPreferences(NetworkUtils2.bambuserKey, 0);
        playerView = findViewById(R.id.videoView);
        statusText = findViewById(R.id.PlayerStatusTextView);
        playerContentView = findViewById(R.id.PlayerContentView);
        getWindowManager().getDefaultDisplay();

        Intent intent = getIntent();
        broadcastId = intent.getStringExtra("broadId");
        classId = intent.getStringExtra("id");
        gymLogo = intent.getStringExtra("gymLogo");
        sessionId = intent.getIntExtra("sessionId", 0);
        workName = intent.getStringExtra("workName");
        workIcon = intent.getStringExtra("workIcon");
        date = intent.getStringExtra("date");
        isRecorded = intent.getIntExtra("is_recorded", 0);
        // A missing extra defaults to 0, and the offset then equals the current epoch seconds.
        startTime = intent.getLongExtra("startTime", 0);
        url = intent.getStringExtra("url");


        Log.i("isRecorded =", "" + isRecorded);
        // Recorded classes start playback at the time passed since startTime and hide chat and
        // leaderboard. Example: a startTime 90 s ago gives elapsedSeconds 90, so playUri seeks to
        // 90,000 ms.
        if (isRecorded == 1) {
            elapsedSeconds = (int) (Long.valueOf(System.currentTimeMillis() / 1000) - startTime);
            binding.commentsList.setVisibility(View.GONE);
            binding.topUsersList.setVisibility(View.GONE);
            binding.commentInputLayout.setVisibility(View.GONE);
            binding.chatToggle.setVisibility(View.GONE);
        }
        Log.i("isRecod", "" + isRecorded);

        // Profile values feed calculateCalories; age comes from calculateAge.
        weight = UserWeightDao.getInstance(this).getProfile().getWeight();
        height = UserWeightDao.getInstance(this).getProfile().getHeight();
        gender = UserWeightDao.getInstance(this).getProfile().getGender();
        age = UserWeightDao.getInstance(this).getProfile().calculateAge();
        userId = "" + DatabaseManager.getInstance().getUserSettings().getUserId();

        database = FirebaseDatabase.getInstance();
        // Every path sits under LiveStreaming/<broadcastId>; this user's entry key inside
        // LeaderBoard is userid_<userId>_cus.
        userRef = database.getReference("LiveStreaming").child(broadcastId).child("LeaderBoard").child("userid_" + userId + "_cus");
        leaderBoardRef = database.getReference("LiveStreaming").child(broadcastId).child("LeaderBoard");
        commentRef = database.getReference("LiveStreaming").child(broadcastId).child("comment");

        Map<String, Object> joinedMap = new HashMap<>();
        joinedMap.put("message", "Joined");
        joinedMap.put("name", DatabaseManager.getInstance().getUserSettings().getName());
        joinedMap.put("profilePic", DatabaseManager.getInstance().getUserSettings().getProfilePic());
        commentRef.push().setValue(joinedMap);
        // Resets this user's leaderboard entry using string values, which the leaderboard listener
        // casts to Map<String, String>.
        userRef.child("heartRate").setValue("0");
        userRef.child("name").setValue(DatabaseManager.getInstance().getUserSettings().getName());
        userRef.child("profilePic").setValue(DatabaseManager.getInstance().getUserSettings().getProfilePic());
        userRef.child("HRPercentage").setValue("0");
        userRef.child("calories").setValue("0");

        BaseApplication app = (BaseApplication) getApplication();
        socket = app.getSocket();
        // The socket is shared through the application; onDestroy removes this listener and
        // disconnects it.
        socket.on("connect", connectListener);
        if (!socket.connected()) {
            socket.connect();
        }
        // classId is passed as joinSocketRoom's userId parameter.
        joinSocketRoom("" + classId);

        // Announces this user in the class collection with a timestamp in seconds; onStop sends
        // the matching deleteLiveStreaming.
        String timestampInSec = Long.valueOf(System.currentTimeMillis() / 1000).toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collectionName", "classId_" + classId);
            jsonObject.put("name", "" + DatabaseManager.getInstance().getUserSettings().getName());
            jsonObject.put("userId", "" + userId);
            jsonObject.put("timestamp", "" + timestampInSec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        socket.emit("setLiveStreaming", jsonObject);


        // The handler must exist before scheduleHeartRateFallback posts to it.
        handler = new Handler();
        scheduleHeartRateFallback();
        // Each change rebuilds the whole leaderboard from the snapshot and keeps the three entries
        // with the most calories.
        leaderBoardRef.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {

                topUsers.clear();
                sortedUsers.clear();
                for (com.google.firebase.database.DataSnapshot snapshot1 : dataSnapshot.getChildren()) {
                    // Each child value is cast to a String map, which holds for entries written as
                    // strings, as this class writes them.
                    Map<String, String> map = (Map<String, String>) snapshot1.getValue();
                    ContactInfo user = new ContactInfo();
                    user.setName(map.get("name"));
                    user.setCalories(map.get("calories"));
                    user.setHeartRate(map.get("heartRate"));
                    user.setProfilePic(map.get("profilePic"));
                    user.setHrZone(map.get("HRZone"));
                    sortedUsers.add(user);
                }

                try {
                    // Sorts by calories, highest first; pairs where either value is null compare
                    // equal. A non-numeric value throws NumberFormatException, which the catch
                    // logs, and the top three are then taken from the list as it stands.
                    Collections.sort(sortedUsers, new Comparator<ContactInfo>() {
                        @Override
                        public int compare(ContactInfo o1, ContactInfo o2) {
                            if (o1.getCalories() != null && o2.getCalories() != null) {
                                int one = Integer.parseInt(o1.getCalories());
                                int two = Integer.parseInt(o2.getCalories());
                                if (one > two) {
                                    return -1;
                                } else if (one < two) {
                                    return 1;
                                }
                            }
                            return 0;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: calories "120", "80", "200", "50" put 200, 120 and 80 into topUsers.
                for (int i = 0; i < sortedUsers.size(); i++) {
                    if (i < 3) {
                        topUsers.add(sortedUsers.get(i));
                    }
                }
                topAdapter.notifyDataSetChanged();

            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {

            }
        });

        // Rebuilds the whole chat list on each change and scrolls to the last message.
        commentRef.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {

                messages.clear();
                try {
                    for (com.google.firebase.database.DataSnapshot snapshot1 : dataSnapshot.getChildren()) {
                        Map<String, String> map = (Map<String, String>) snapshot1.getValue();
                        ChatMessage chtMsg = new ChatMessage();

                        chtMsg.setName(map.get("name"));
                        chtMsg.setMessage(map.get("message"));
                        chtMsg.setProfilePic(map.get("profilePic"));
                        messages.add(chtMsg);
                    }
                    binding.commentsList.scrollToPosition((int) (dataSnapshot.getChildrenCount() - 1));
                    chatAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {

            }
        });

        // Switches between chat and leaderboard; the toggle is hidden for recorded classes.
        binding.chatToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.commentsList.getVisibility() != View.VISIBLE) {
                    binding.commentsList.setVisibility(View.VISIBLE);
                    binding.commentInputLayout.setVisibility(View.VISIBLE);
                    binding.topUsersList.setVisibility(View.GONE);
                } else {
                    binding.commentsList.setVisibility(View.GONE);
                    binding.commentInputLayout.setVisibility(View.GONE);
                    binding.topUsersList.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String message = binding.messageInput.getText().toString();
                // Empty input is ignored; the pushed message comes back through the comment
                // listener, which redraws the list.
                if (!message.equals("")) {
                    Map<String, String> msgMap = new HashMap<>();
                    msgMap.put("message", message);
                    msgMap.put("name", DatabaseManager.getInstance().getUserSettings().getName());
                    msgMap.put("profilePic", DatabaseManager.getInstance().getUserSettings().getProfilePic());
                    commentRef.push().setValue(msgMap);
                    binding.messageInput.setText("");
                }
            }
        });

        binding.sensorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(LiveStreamActivity.this, SensorSelectionActivity.class);
                startActivity(in);
            }
        });

        binding.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent barcodeIntent = new Intent(LiveStreamActivity.this, ScannedBarcodeActivity.class);
                barcodeIntent.putExtra("from", "onDemand");
                // Request code 300 must match the check in onActivityResult; the "from" extra is
                // "onDemand".
                startActivityForResult(barcodeIntent, 300);
            }
        });
    }

    /**
     * Only logs the connection; it is registered in onCreate and removed in onDestroy.
     */
    private io.socket.emitter.Emitter.Listener connectListener = new io.socket.emitter.Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("ChatActivity", "connected");
                }
            });
        }
    };

    /**
     * Subscribes to the event named "classId_" plus the argument and shows each payload's
     * memberCount times 8 in memberCountText; 5 shows 40. If the socket is not connected yet, the
     * subscription waits for the next connect through once.
     */
    public void joinSocketRoom(String userId) {
        String socketRoomId = "classId_" + userId;
        if (!socket.connected()) {
            socket.connect();
            socket.once("connect", new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(Object... objects) {
                    // Calling off before on drops any earlier handler for the room, so repeated
                    // calls do not stack handlers.
                    socket.off(socketRoomId);
                    socket.on(socketRoomId, new io.socket.emitter.Emitter.Listener() {
                        @Override
                        public void call(final Object... args) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The socket client calls back on its own event thread, so
                                    // view updates are posted with runOnUiThread. A payload
                                    // without memberCount throws JSONException, which is logged.
                                    JSONObject messageData = (JSONObject) args[0];
                                    Log.i("messageData = ", messageData + "");
                                    try {
                                        int memberCount = Integer.parseInt(messageData.getString("memberCount"));
                                        binding.memberCountText.setText("" + (memberCount * 8));

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    });

                }
            });
        } else {
            socket.off(socketRoomId);
            socket.on(socketRoomId, new io.socket.emitter.Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject messageData = (JSONObject) args[0];
                            Log.i("messageData = ", messageData + "");
                            try {
                                int memberCount = Integer.parseInt(messageData.getString("memberCount"));
                                binding.memberCountText.setText("" + (memberCount * 8));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            });
        }

    }

    /**
     * Only request 300 with result code 300 is handled; any other result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 300) {
            if (resultCode == 300) {
                barcodeId = intent.getStringExtra("barcodeId");
                Log.i("barcodeId", barcodeId);
                // Sends "0" for the scan, then "1" from showMirrorDialog, and then stops local
                // playback.
                sendStatus("0");
                showMirrorDialog();
                stopPlayer();


            }
        }

    }

    /**
     * Touch events on the activity itself are reported as not handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when no sample exists; because the fallback adds one about a second
        // after onCreate, the confirmation usually appears.
        if (samples.size() == 0) {
            finish();
        } else {
            confirmLeave("Leave session");
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends "4" before the listeners are removed and the shared socket is disconnected.
        sendStatus("4");
        socket.off("connect", connectListener);
        socket.off("classId_" + classId);
        socket.disconnect();

    }

    /**
     * Cancels queued and running calls on httpClient.
     */
    @Override
    protected void onPause() {
        super.onPause();
        httpClient.dispatcher().cancelAll();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Extras are re-read on every resume. Media is reloaded only after onStop has released
        // the player.
        statusText.setText("Loading latest broadcast");
        Intent intent = getIntent();
        broadcastId = intent.getStringExtra("broadId");
        gymLogo = intent.getStringExtra("gymLogo");
        sessionId = intent.getIntExtra("sessionId", 0);
        workName = intent.getStringExtra("workName");
        workIcon = intent.getStringExtra("workIcon");
        date = intent.getStringExtra("date");
        isRecorded = intent.getIntExtra("is_recorded", 0);
        startTime = intent.getLongExtra("startTime", 0);
        url = intent.getStringExtra("url");
        // On the first resume, elapsedSeconds already holds the offset computed in onCreate; on
        // later resumes the seek uses the value computed earlier, because the refresh below runs
        // after loadMedia.
        loadMedia();
        Log.i("isRecorded =", "" + isRecorded);
        if (isRecorded == 1) {
            elapsedSeconds = (int) (Long.valueOf(System.currentTimeMillis() / 1000) - startTime);
            binding.commentsList.setVisibility(View.GONE);
            binding.topUsersList.setVisibility(View.GONE);
            binding.commentInputLayout.setVisibility(View.GONE);
            binding.chatToggle.setVisibility(View.GONE);
        }

        // Loads the gym logo, centre-cropped with 30 px rounded corners, and shows the app logo
        // while loading or on error.
        com.bumptech.glide.Glide.with(this).load(gymLogo)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.img_cymeno_logo)
                        .error(R.drawable.img_cymeno_logo).transforms(new CenterCrop(), new RoundedCorners(30)))
                .into(binding.gymLogoImage);

        // Reconnects the sensor service on every resume, matching the stop and unbind in onStop.
        connectBluetooth();


    }

    /**
     * Runs after an onStop that sent deleteLiveStreaming, so this announces the user again with a
     * fresh timestamp.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collectionName", "classId_" + classId);
            jsonObject.put("name", "" + DatabaseManager.getInstance().getUserSettings().getName());
            jsonObject.put("userId", "" + userId);
            jsonObject.put("timestamp", "" + System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        socket.emit("setLiveStreaming", jsonObject);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Disconnects and stops the service, so the next onResume starts it again through
        // connectBluetooth.
        if (bluetoothService != null) {
            stopSampling();
            bluetoothService.stopSelf();
        }
        // The catch absorbs the IllegalArgumentException that unbindService raises when this
        // connection is no longer bound.
        try {
            if (serviceBound) {

                unbindService(serviceConnection);
            }
        } catch (Exception ex) {

        }


        // Releasing here makes loadMedia in the next onResume build and prepare a new player.
        releasePlayer();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("collectionName", "classId_" + classId);
            jsonObject.put("userId", "" + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removes this user from the class's live list. This mirrors the "setLiveStreaming" call
        // made in onCreate and onRestart.
        socket.emit("deleteLiveStreaming", jsonObject);
    }

}
