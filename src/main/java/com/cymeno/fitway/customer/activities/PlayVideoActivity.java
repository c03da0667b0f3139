/*
 * Plays one video from the videoUrl extra full screen with ExoPlayer and closes itself when
 * playback ends. onCreate builds the player and prepares the source once. After that, the
 * lifecycle callbacks only switch play-when-ready on or off until onDestroy releases the player.
 * The activity is also its own player listener and uses state changes to show or hide the loading
 * spinner.
 */
package com.cymeno.fitway.customer.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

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

import java.util.Timer;

public class PlayVideoActivity extends AppCompatActivity implements Player.EventListener {
    PlayerView playerView;
    SimpleExoPlayer player;
    String videoUrl;
    String url;
    Timer timer = new Timer();
    ProgressBar loadingSpinner;
    Runnable pendingRunnable;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_play_video);
        videoUrl = getIntent().getStringExtra("videoUrl");
        playerView = findViewById(com.cymeno.fitway.mycfitness.R.id.videoFullScreenPlayer);
        loadingSpinner = findViewById(com.cymeno.fitway.mycfitness.R.id.spinnerVideoDetails);
        // startPlayback reads url, so a missing extra leaves a player that is created but has
        // nothing prepared.
        this.url = this.videoUrl;

        startPlayback();

    }


    /**
     * Creates the player once and attaches it with on-screen controls; unlike prepareMedia it
     * needs no URL.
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
            playerView.setUseController(true);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the spinner, ready hides it, and reaching the end finishes the activity;
        // the idle state changes nothing.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                loadingSpinner.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                loadingSpinner.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                finish();
                break;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }


    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onResume runs right after onRestart and resumes again; both calls only set
        // play-when-ready to true.
        resumePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only here, so it survives stop and restart and keeps its position
        // without a seek.
        releasePlayer();

        if (timer != null) {
            timer.cancel();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Pausing only clears play-when-ready, so the prepared source and position stay in place for
     * resumePlayer.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
        if (this.pendingRunnable != null) {
            handler.removeCallbacks(this.pendingRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes when the activity returns to the foreground after a pause without a stop.
        resumePlayer();
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    private void startPlayback() {
        initPlayer();
        if (url == null) {

            return;
        }

        Uri mediaUri = Uri.parse(url);

        prepareMedia(mediaUri);
    }

    /**
     * Builds a progressive media source for the URI and starts playing as soon as it is ready. The
     * listener is added here, after prepare, so spinner updates and the finish on end happen only
     * when a URL was given.
     */
    private void prepareMedia(Uri mediaUri) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
        com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory mediaSourceFactory = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory);
        com.google.android.exoplayer2.source.MediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaUri);


        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.addListener(this);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }
}
