/*
 * Plays an on-demand video full screen with ExoPlayer while taking heart-rate readings from a
 * bound Bluetooth service and turning them into a running calorie estimate. Each reading passes
 * through recordHeartRate, which stores it with a timestamp in samples, recomputes calories
 * through calculateCalories and averageHeartRate, and updates the screen. Once the mirror dialog
 * has been built, recordHeartRate also emits a type 5 message over the shared socket. A barcode
 * scan opens that dialog, pauses local playback and sends control messages typed 0 to 4 through
 * sendMirrorMessage. The field handler carries both the fallback reading chain and the service
 * bind retries, and onStop clears it.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.BaseApplication;
import com.cymeno.fitway.customer.ble_hr.SensorSelection.SensorSelectionActivity;
import com.cymeno.fitway.customer.ble_hr.service.BluetoothService;
import com.cymeno.fitway.customer.ble_hr.service.HeartRateListener;
import com.cymeno.fitway.customer.binding.VideoPlayerBinding3;
import com.cymeno.fitway.customer.model.HeartRateZones;
import com.cymeno.fitway.customer.model.ExerciseTimer;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.razorpay.R;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Acts as its own ExoPlayer event listener, registered in prepareMedia; its callbacks either do
 * nothing or defer to the interface defaults.
 */
public class PlayOnDemandVideoExoActivity extends AppCompatActivity implements Player.EventListener {

    VideoPlayerBinding3 binding;
     SimpleExoPlayer player;
    /**
     * Saved by releasePlayer in onStop and restored by the seekTo in prepareMedia, so a player
     * rebuilt in onResume continues from where the old one stopped.
     */
    private long playbackPosition;
    PlayerView playerView;
    View playerContentView;
    String url;

    /**
     * Null until the first barcode scan; prepareMedia checks it so that video does not auto-start
     * while the dialog is on screen.
     */
    Dialog mirrorDialog;
    private BluetoothService bluetoothService;
    io.socket.client.Socket socketClient;
    /**
     * Profile values read once in onCreate; calculateCalories uses one coefficient set for gender
     * 1 and the other set for any other value.
     */
    private int weight,age,gender;
    private Handler handler;
    TextView heartRateText,calorieText;
    /**
     * Set by the first recorded reading; zero means no reading yet, and every sample time is
     * counted in seconds from this moment.
     */
    private long startTime;
    private long lastSampleTime;
    private ExerciseTimer heartRateSample;
    {
        new OkHttpClient();
    }
    /**
     * Readings in arrival order; averageHeartRate weights each one by the gap to the next.
     */
    private ArrayList<ExerciseTimer> samples = new ArrayList<>();
    /**
     * Becomes true on the first sensor reading, which stops the 70 bpm fallback chain from
     * rescheduling itself.
     */
    boolean hasHeartRate = false;
    private Boolean serviceBound = false;
    private boolean sensorEnabled = false;
    String barcodeId="";
    /**
     * Last zone label chosen by applyHeartRateZone, sent as the zone field of type 5 messages.
     */
    String heartRateZone="h1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_play_on_demand_video);
        // DataBindingUtil.setContentView sets the content again, so this layout is the one in
        // place when the findViewById calls below run.
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_play_on_demand_video_exo);

        playerView = findViewById(com.cymeno.fitway.mycfitness.R.id.videoView);
        new AlertDialog.Builder(this);
        playerContentView = findViewById(com.cymeno.fitway.mycfitness.R.id.PlayerContentView);


        getSharedPreferences(NetworkUtils2.bambuserKey, Context.MODE_PRIVATE);
        age = UserWeightDao.getInstance(this).getProfile().calculateAge();
        weight = UserWeightDao.getInstance(this).getProfile().getWeight();
        gender = UserWeightDao.getInstance(this).getProfile().getGender();
        this.handler = new Handler();

        // Starts the fallback chain: one second from now a 70 bpm reading is recorded unless a
        // real one has arrived by then.
        scheduleHeartRateFallback();
        // The socket is shared through the application object, so it is connected only if not
        // already connected; onDestroy disconnects it.
        socketClient = ((BaseApplication) getApplication()).getSocket();
        if (!socketClient.connected()) {
            socketClient.connect();
        }

        binding.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlayOnDemandVideoExoActivity.this, SensorSelectionActivity.class));
            }
        });

        binding.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 300 links this scan to onActivityResult, which also expects result
                // code 300 before it starts mirroring.
                Intent i = new Intent(PlayOnDemandVideoExoActivity.this, ScannedBarcodeActivity.class);
                i.putExtra("from", "onDemand");
                startActivityForResult(i, 300);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 300/300 result starts mirroring. It announces type 0, opens the dialog (which
        // sends type 1), then stops local playback. Android delivers this result before onResume,
        // so a player released in onStop is later rebuilt paused, because the dialog is showing.
        if (requestCode == 300) {
            if (resultCode == 300) {
                barcodeId = data.getStringExtra("barcodeId");
                Log.i("barcodeId",barcodeId);
                sendMirrorMessage("0");
                showMirrorDialog();
                pausePlayer();
            }
        }
    }

    /**
     * Builds a progressive media source for the URI, seeks to the saved position, and plays only
     * when no mirror dialog is showing. It uses the player field, so initPlayer must run first.
     */
    private void prepareMedia(Uri mediaUri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
        com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory mediaSourceFactory = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory);
        com.google.android.exoplayer2.source.MediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaUri);


        player.prepare(mediaSource);
        player.seekTo(playbackPosition);
        player.setPlayWhenReady(mirrorDialog == null || !mirrorDialog.isShowing());
        // Each player built by initPlayer gets this activity as its listener here.
        player.addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The URL is read again on every resume so that a player rebuilt after onStop gets the
        // same source.
        this.url = getIntent().getStringExtra("url");
        startPlayback();
        bindHeartRateService();
    }

    /**
     * Computes a time-weighted mean heart rate: each sample's count is multiplied by the seconds
     * until the next sample, and the total is divided by the summed gaps. The last sample has no
     * following gap and is left out. Example: 70 at 0 s, 90 at 10 s and 100 at 15 s give (700 +
     * 450) / 15 = 76 in integer division. With fewer than two samples, or all samples in the same
     * second, timeSum is 0 and the division throws, which returns 0.
     */
    private long averageHeartRate(ArrayList<ExerciseTimer> list) {

        long sum = 0;
        long timeSum = 0;

        for (int i = 0; i < list.size() - 1; i++) {

            // Sample times are whole seconds, parsed back to int from their string form.
            int temptime = (Integer.parseInt(list.get(i + 1).getTime().toString()) - Integer.parseInt(list.get(i).getTime().toString()));
            sum = sum + list.get(i).getCount() * temptime;
            Log.i("avgHeartrate = ", "" + temptime);
            timeSum = timeSum + temptime;

        }
        try {
            Log.i("TempHeartrate = ", "" + sum / timeSum);
            return sum / timeSum;
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Creates the player if needed, then loads the URL; with a null URL the player stays attached
     * to the view with nothing prepared.
     */
    private void startPlayback() {
        initPlayer();
        if (url == null) {

            return;
        }

        Uri mediaUri = Uri.parse(url);

        prepareMedia(mediaUri);
    }


    @Override
    protected void onDestroy() {
        // Teardown runs in order: dismiss the dialog, disconnect and stop the Bluetooth service,
        // unbind if bound, then send type 4 before the socket is closed.
        super.onDestroy();
        if (mirrorDialog != null)
            mirrorDialog.dismiss();

        if (bluetoothService != null) {
            stopHeartRateService();
            bluetoothService.stopSelf();
        }
        // Any exception from unbinding is ignored so that the rest of the teardown still runs.
        try {
            if (serviceBound)
                unbindService(serviceConnection);
        } catch (Exception e) {

        }
        sendMirrorMessage("4");
        socketClient.disconnect();
    }

    private void stopHeartRateService() {
        bluetoothService.disconnect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here saves the playback position; onResume builds a new player and seeks back
        // to it.
        releasePlayer();
        // Removes callbacks on the field handler, which ends the fallback chain and any pending
        // bind retry from bindHeartRateService.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }




    /**
     * Estimates the calories burnt from the elapsed time in milliseconds and the average heart rate,
     * using the user's age and weight.
     */
    private double calculateCalories(int duration) {
        // Duration is truncated to whole seconds, then turned into fractional minutes; 90,500 ms
        // gives 90 s and 1.5 min.
        int elapsedTimeSec = duration / 1000;
        float min = elapsedTimeSec / 60.0F;
        long avgHeartRate = averageHeartRate(samples);

        double calorie = 0.0d;
        // The bracket is scaled by minutes and divided by 4.184. Example for gender 1, age 30,
        // weight 70 and average 120 over 1.5 min: (6.051 + 13.945 + 75.708 − 55.097) × 1.5 / 4.184
        // ≈ 14.56. The result is not clamped, so a low average, which is 0 with fewer than two
        // samples, can give a negative value.
        if (gender == 1)
            calorie = (age * 0.2017 + weight * 2.20462 * 0.09036 + avgHeartRate * 0.6309 - 55.0969) * min / 4.184;
        else
            calorie = (age * 0.074 + weight * 2.20462 * 0.05741 + avgHeartRate * 0.4472 - 20.4022) * min / 4.184;

        return calorie;

    }

    /**
     * Builds a player only when none exists, so calls between releases reuse it. Each new player
     * is attached with zoom resizing, which fills the view and crops the overflow.
     */
    private void initPlayer() {
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();

            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
                    new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

            playerView.setPlayer(player);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            playerView.setUseController(true);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onPositionDiscontinuity(int playbackState) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean playbackSuppressed) {
        Player.EventListener.super.onIsPlayingChanged(playbackSuppressed);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * The position is read before release, and nulling the field lets initPlayer build a fresh
     * player on the next resume.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
        }
    }

    /**
     * Clears play-when-ready and stops playback; a null player, already released in onStop, is
     * skipped.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    /**
     * Emits a setMirrorData event carrying the type, a room id made of the user id plus "_cus",
     * the current URL, the user id, a fixed time of "0" and the scanned barcode id. A JSON error
     * is printed and the partly filled object is still emitted.
     */
    private void sendMirrorMessage(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("userRoomId", DatabaseManager.getInstance().getUserSettings().getUserId() + "_cus");
            json.put("url", url);
            json.put("userId",""+DatabaseManager.getInstance().getUserSettings().getUserId());
            json.put("time", "0");

            json.put("barcodeId", barcodeId);



        } catch (Exception e) {
            e.printStackTrace();
        }
        socketClient.emit("setMirrorData",json);
    }

    /**
     * Sends type 1, then shows a full-width dialog pinned to the bottom of the screen. Its bpm and
     * calorie views become heartRateText and calorieText, and once they are set recordHeartRate
     * starts filling them and sending type 5 data.
     */
    public void showMirrorDialog() {
        sendMirrorMessage("1");
        mirrorDialog = new Dialog(this);
        mirrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses do not dismiss it; only the stop button or onDestroy does.
        mirrorDialog.setCancelable(false);
        mirrorDialog.setContentView(com.cymeno.fitway.mycfitness.R.layout.mirror_controll_dialog);

        mirrorDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mirrorDialog.getWindow().setGravity(Gravity.BOTTOM);
        mirrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        heartRateText = mirrorDialog.findViewById(com.cymeno.fitway.mycfitness.R.id.avgBpm);
        calorieText = mirrorDialog.findViewById(com.cymeno.fitway.mycfitness.R.id.avgCal);
        ImageView pause, play, stop,heart;
        pause = mirrorDialog.findViewById(com.cymeno.fitway.mycfitness.R.id.pause);
        play = mirrorDialog.findViewById(com.cymeno.fitway.mycfitness.R.id.play);
        stop = mirrorDialog.findViewById(com.cymeno.fitway.mycfitness.R.id.stop);
        heart = mirrorDialog.findViewById(com.cymeno.fitway.mycfitness.R.id.heart);

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mirrorDialog.dismiss();
                sendMirrorMessage("4");
                // Clearing barcodeId means later messages carry an empty barcode id until the next
                // scan.
                barcodeId = "";
            }
        });
        heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlayOnDemandVideoExoActivity.this, SensorSelectionActivity.class));
            }
        });
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause and play only swap which icon is visible and send types 2 and 3; local
                // playback is not touched.
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                sendMirrorMessage("2");
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                sendMirrorMessage("3");
            }
        });


        mirrorDialog.show();

    }

    /**
     * On connect, takes the service from its local binder, passes sensorEnabled as its restart
     * setting and installs a listener for readings. The listener records each reading, recolors
     * the zone and shows the raw value in durationText.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
            BluetoothService.LocalBinder binder = (BluetoothService.LocalBinder) service;
            bluetoothService = binder.getService();

            bluetoothService.setRestartOnStart(sensorEnabled);
            bluetoothService.setDataListener(new HeartRateListener() {
                @Override
                public void onDataReceived(String rate) {
                    Log.d("HeartRateData", rate);
                    // Set before recording, so that recordHeartRate does not schedule another
                    // fallback.
                    hasHeartRate = true;
                    recordHeartRate(rate);
                    applyHeartRateZone(rate);
                    binding.durationText.setText(rate);
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }

    };

    /**
     * Matches the given class name against every running service reported by the ActivityManager.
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
     * Called on each onResume; the bind uses BIND_AUTO_CREATE once the service is seen running.
     */
    void bindHeartRateService() {
        Intent intent = new Intent(this, BluetoothService.class);

        // When the service is not running yet, it is started and binding is retried every 1000 ms
        // until it appears. Each retry posts to the field handler.
        if (isServiceRunning(BluetoothService.class)) {
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            Log.e("SSSSS", "Service Is Running");
        } else {
            startService(intent);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindHeartRateService();
                }
            }, 1000);
        }
    }

    /**
     * Posts a one-shot check one second ahead. If no real reading has arrived, it records 70, and
     * recordHeartRate then schedules the next check. The fallback therefore repeats about every
     * second until a reading arrives or onStop clears the handler.
     */
    private void scheduleHeartRateFallback() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasHeartRate) {
                    recordHeartRate("70");
                }
            }
        }, 1000);
    }

    /**
     * Picks the first zone whose range, from its start up to but not including the next zone's
     * start, holds the rate. A rate at or above zone four's start is h4, and anything below zone
     * one's start falls through to h5 with zone one's blue tint. Example with starts 100, 120, 140
     * and 160: 130 gives h2 (green) and 95 gives h5. A rate string that is not a whole number
     * makes parseInt throw.
     */
    private void applyHeartRateZone(String rate) {
        HeartRateZones zones = HeartRateZoneManager.getInstance()
                .loadZones();
        int hr = Integer.parseInt(rate);
        if (hr >= zones.getZoneOneStart() && hr < zones.getZoneTwoStart()) {
            heartRateZone = "h1";
            binding.infoLayout.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, com.cymeno.fitway.mycfitness.R.color.blue_500));

        } else if (hr >= zones.getZoneTwoStart() && hr < zones.getZoneThreeStart()) {
            heartRateZone = "h2";
            binding.infoLayout.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, com.cymeno.fitway.mycfitness.R.color.green_500));

        } else if (hr >= zones.getZoneThreeStart() && hr < zones.getZoneFourStart()) {
            heartRateZone = "h3";
            binding.infoLayout.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, com.cymeno.fitway.mycfitness.R.color.orange_500));

        } else if (hr >= zones.getZoneFourStart()) {
            heartRateZone = "h4";
            binding.infoLayout.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, com.cymeno.fitway.mycfitness.R.color.red_500));

        } else {
            heartRateZone = "h5";
            binding.infoLayout.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(this, com.cymeno.fitway.mycfitness.R.color.blue_500));

        }

        // Integer percentage of the maximum heart rate, only logged; a rate of 150 with a maximum
        // of 190 gives 78.
        String progressPercent = hr * 100 / zones.getMaxHeartRate() + "";

        Log.d("HeartRateData", progressPercent);
    }

    /**
     * The calories field carries cycle and the hr field carries zone, which recordHeartRate fills
     * with the rounded calorie total and the raw rate; the zone field comes from heartRateZone.
     */
    private void sendMirrorData(int cycle, String zone) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "5");
            json.put("userRoomId", DatabaseManager.getInstance().getUserSettings().getUserId() + "_cus");
            json.put("hr", zone);
            json.put("userId", "" + DatabaseManager.getInstance().getUserSettings().getUserId());
            json.put("calories", "" + cycle);
            json.put("zone", "" + heartRateZone);


            json.put("barcodeId",barcodeId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        socketClient.emit("setMirrorData", json);
    }

    private void recordHeartRate(String rate) {
        // The first reading sets startTime, so it is stored at 0 s with a zero calorie duration.
        if (startTime == 0)
            startTime = System.currentTimeMillis();


        lastSampleTime = System.currentTimeMillis();
        long elapsedTimeMillis = lastSampleTime - startTime;
        TimeUnit.MILLISECONDS.toMinutes(elapsedTimeMillis);
        // Elapsed time is kept in whole seconds; a reading 65,400 ms after the first is stored at
        // 65 s.
        long timeSeconds = elapsedTimeMillis / 1000;
        long secondsOfMinute = timeSeconds % 60;
        heartRateSample = new ExerciseTimer();
        heartRateSample.setTime(timeSeconds);

        Log.i("Ytime", "" + elapsedTimeMillis);
        heartRateSample.setCount(Integer.parseInt(rate));
        // Calories are computed before this sample is added to samples, so the average covers only
        // earlier readings; the result is rounded to an int.
        int cycle = (int) (Math.round(calculateCalories((int) elapsedTimeMillis)));
        heartRateSample.setCycles(cycle);
        samples.add(heartRateSample);

        // heartRateText is set only in showMirrorDialog, so these views are updated and type 5
        // data is sent only after mirroring has started.
        if (heartRateText != null) {
            calorieText.setText("" + cycle);
            heartRateText.setText("" + rate);
            sendMirrorData(cycle, rate+"");
        }

        // The title shows the latest rounded calorie total.
        if (samples.size() != 0) {


            Log.i("YCalory", "" + cycle);
            binding.titleText.setText(String.valueOf(cycle));
        } else {

            binding.titleText.setText(String.valueOf(0));
        }


        // Only fallback readings reach here with hasHeartRate false, which keeps the one-second
        // chain going; sensor readings set the flag first.
        if (!hasHeartRate)
            scheduleHeartRateFallback();
    }
}
