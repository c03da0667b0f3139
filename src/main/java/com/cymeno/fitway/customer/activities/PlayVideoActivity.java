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
import com.google.android.exoplayer2.upstream.p;
import com.google.android.exoplayer2.upstream.r;
import com.razorpay.R;

import h.g.a.c.a0;
import h.g.a.c.a1;
import h.g.a.c.b0;
import h.g.a.c.b1;
import h.g.a.c.k1.c0;
import h.g.a.c.m1.h_2;
import h.g.a.c.n1.h0;
import h.g.a.c.o0;
import h.g.a.c.q0;
import h.g.a.c.r0;

import java.util.Timer;

/**
 * Full-screen player for the "videoUrl" extra. It closes itself when playback ends.
 */
public class PlayVideoActivity extends AppCompatActivity implements r0.a {
    PlayerView playerView;
    a1 player;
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
        // If the extra is missing, url stays null and startPlayback builds the player but loads
        // nothing.
        videoUrl = getIntent().getStringExtra("videoUrl");
        playerView = findViewById(com.cymeno.fitway.mycfitness.R.id.videoFullScreenPlayer);
        loadingSpinner = (ProgressBar) findViewById(com.cymeno.fitway.mycfitness.R.id.spinnerVideoDetails);
        this.url = this.videoUrl;

        startPlayback();

    }


    private void initPlayer() {
        if (player == null) {
            p bandwidthMeter = new p();
            h.g.a.c.m1.a.d_2 videoTrackSelectionFactory =
                    new h.g.a.c.m1.a.d_2(bandwidthMeter);

            h.g.a.c.m1.c_2 trackSelector =
                    new h.g.a.c.m1.c_2(videoTrackSelectionFactory);
            player = b0.f(this, trackSelector);

            playerView.setPlayer(player);
            playerView.setUseController(true);
        }
    }

    @Override
    public void T(boolean playWhenReady, int playbackState) {
        // Only these three states affect the UI. The fourth finishes the activity, so the player
        // is released through onDestroy.
        switch (playbackState) {
            case 2: // buffering
                loadingSpinner.setVisibility(View.VISIBLE);
                break;
            case 3: // ready
                loadingSpinner.setVisibility(View.GONE);
                break;
            case 4: // ended
                finish();
                break;
        }
    }

    @Override
    public void d(o0 parameters) {

    }

    @Override
    public void F(int playbackState) {
    }

    @Override
    public void g(boolean shuffleModeEnabled) {

    }

    @Override
    public void o0(c0 trackGroups, h_2 trackSelections) {

    }

    @Override
    public void B(boolean isLoading) {

    }


    @Override
    public void h(int reason) {

    }

    @Override
    public void n(a0 error) {

    }

    @Override
    public void p() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes on return from the stopped state. The player is built only in onCreate, so this
        // relies on it not having been released.
        resumePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy. The field is nulled so no other method here touches a
        // released player.
        releasePlayer();

        // The timer is cancelled so its thread does not outlive the activity.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.D0();
            player = null;
        }
    }

    private void pausePlayer() {
        if (player != null) {
            player.x(false);
            player.r();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground. Any pending runnable is
        // removed so it cannot fire while paused.
        pausePlayer();
        if (this.pendingRunnable != null) {
            handler.removeCallbacks(this.pendingRunnable);
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.x(true);
            player.r();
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

    private void prepareMedia(Uri mediaUri) {
        // A fresh meter and factory are created per media item, separate from the ones built in
        // initPlayer.
        p bandwidthMeter = new p();
        r dataSourceFactory = new r(this,
                h0.N(this, getString(R.string.app_name)), bandwidthMeter);
        h.g.a.c.k1.p.b mediaSourceFactory = new h.g.a.c.k1.p.b(dataSourceFactory);
        h.g.a.c.k1.p mediaSource = mediaSourceFactory.a(mediaUri);


        player.B0(mediaSource);
        player.x(true);
        player.o(this);
    }

    @Override
    public void e(int repeatMode) {
        q0.d(this, repeatMode);
    }

    @Override
    public void t0(boolean playbackSuppressed) {
        q0.a(this, playbackSuppressed);
    }

    @Override
    public void u(b1 timeline, int reason) {
        q0.j(this, timeline, reason);
    }

    @Override
    public void Y(b1 timeline, Object manifest, int reason) {

    }
}
