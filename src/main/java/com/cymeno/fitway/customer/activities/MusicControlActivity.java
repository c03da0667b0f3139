/*
 * Plays one meditation (type 1) or guided workout (type 2) item through a bound MediaPlayerService
 * and shows its progress. onCreate reads music_index and music_type from the intent, picks the
 * item from WorkoutRepository, styles the views for that type and binds the service.
 * onServiceConnected hands the source to the service, shows the total time and starts a one-second
 * timer that updates the elapsed text and the seek bar. EventBus events received between onStart
 * and onStop reveal the controls or close the screen. The buttons and seek bar call play, pause,
 * stop and seekTo on the service once it is connected.
 */
package com.cymeno.fitway.customer.activities;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cymeno.fitway.customer.binding.BlurProgressBinding;
import com.cymeno.fitway.customer.session.WorkoutRepository;
import com.cymeno.fitway.customer.event.TitleHolder;
import com.cymeno.fitway.customer.model.GuidedWorkout;
import com.cymeno.fitway.customer.model.ListItem;
import com.cymeno.fitway.customer.model.MeditationItem;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.utils.BlurHelper;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicControlActivity extends AppCompatActivity {

    private BlurProgressBinding binding;

    /**
     * 1 selects the programs list and meditation layout, 2 selects the workouts list and guided
     * layout, and any other value ends the screen.
     */
    private int musicType;
    private ListItem musicItem;
    private int musicIndex;
    private Timer progressTimer;
    private MediaPlayerService playerService;
    /**
     * Set only at the end of onServiceConnected, and it guards the playerService calls in
     * onBackPressed and the seek listener.
     */
    private boolean serviceBound = false;
    /**
     * Set right after bindService, so onDestroy unbinds only when a bind was actually issued; the
     * early finish paths return before it.
     */
    private boolean bindRequested = false;


    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MediaPlayerService.LocalBinder binder = (MediaPlayerService.LocalBinder) service;
            playerService = binder.getService();
            // Called before player is read below, since the timer is scheduled only if the service
            // already has a player.
            playerService.setSource(musicType, musicIndex);


            // The item id is treated as a duration in milliseconds. For example, 185000 becomes
            // 185 s, which is 3 min 5 s and is shown as "03" and "05" in the music_time format.
            final long minutes = (musicItem.getId() / 1000) / 60;
            final int seconds = (int) ((musicItem.getId() / 1000) % 60);

            binding.text2.setText(String.format(getResources().getString(R.string.music_time),
                    String.format(Locale.getDefault(), "%02d", minutes),
                    String.format(Locale.getDefault(), "%02d", seconds)));

            // If the player is still null at connect time, no timer is scheduled and the elapsed
            // text keeps its default.
            if (playerService.player != null) {
                // Timer tasks run on the Timer's own thread, so view updates go through
                // runOnUiThread. The task first runs immediately and then every 1000 ms.
                progressTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            // Whole seconds, matching the seek bar max that was also set in
                            // seconds. For example, 61500 ms gives 61, shown as 01:01 with
                            // progress 61.
                            long position = playerService.player.getCurrentPosition() / 1000L;
                            long minutes = position / 60L;
                            int seconds = (int) (position % 60L);
                            binding.text1.setText(String.format(getResources().getString(R.string.music_time),
                                    String.format(Locale.getDefault(), "%02d", minutes),
                                    String.format(Locale.getDefault(), "%02d", seconds)));
                            binding.seekBar.setProgress((int) position);
                        });
                    }
                }, 0, 1000);
            }
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Only clears the flag; the timer keeps running.
            serviceBound = false;
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getBooleanExtra("hide_progress", false);
        }
    };

    /**
     * Registers a one-shot pre-draw listener that removes itself first, so the blur runs once. It
     * takes the view's drawing-cache bitmap and blurs it into backgroundParent, using the light
     * blur when id is 2. Returning true lets that frame draw.
     */
    private void applyBlurBackground(ImageView view, View backgroundParent, int id) {
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);

                        view.buildDrawingCache();
                        Bitmap bmp = view.getDrawingCache();
                        if (id == 2) {
                            BlurHelper.blurLight(MusicControlActivity.this, bmp, backgroundParent);

                        } else {
                            BlurHelper.blur(MusicControlActivity.this, bmp, backgroundParent);

                        }


                        return true;
                    }
                });
    }

    public void showGuidedViews() {
        binding.card1.setVisibility(View.VISIBLE);
        binding.text3.setVisibility(View.VISIBLE);
        binding.text4.setVisibility(View.VISIBLE);
    }

    public void showRelaxViews() {
        binding.image2.setVisibility(View.VISIBLE);
        binding.card2.setVisibility(View.VISIBLE);
        binding.text5.setVisibility(View.VISIBLE);
    }

    /**
     * Posting to the root view moves the visibility changes onto the UI thread whatever thread
     * delivers the event.
     */
    public void onPlaybackStarted() {
        binding.getRoot().post(() -> {
            binding.image5.setVisibility(View.GONE);
            binding.image3.setVisibility(View.VISIBLE);
            binding.image4.setVisibility(View.VISIBLE);
        });

    }

    @Override
    public void onBackPressed() {
        // Only guided workouts are stopped here when leaving the screen; other items are not
        // stopped by this method.
        if (serviceBound && playerService.item instanceof GuidedWorkout) {
            playerService.stop(); // stop playback when exiting the screen
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_control);


        progressTimer = new Timer();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("musicBroadcast"));

        // read data from intent
        if (getIntent().hasExtra("music_index") && getIntent().hasExtra("music_type")) {
            musicIndex = getIntent().getIntExtra("music_index", -1);
            musicType = getIntent().getIntExtra("music_type", 0);
            // -1 is the default for a missing index, and finishing here returns before binding,
            // listeners or the service are set up.
            if (musicIndex == -1) {
                finish();
                return;
            } else {
                if (musicType == 2) {
                    musicItem = (ListItem) WorkoutRepository.getInstance(getApplicationContext()).getWorkouts().get(musicIndex);
                } else {
                    musicItem = (ListItem) WorkoutRepository.getInstance(getApplicationContext()).getPrograms().get(musicIndex);
                }
            }
        }

        // binding is assigned here, so every binding access below must stay after this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_music_control);
        StatusBarUtils.setupWindow(getWindow());
        binding.image3.setOnClickListener(v -> {
            // Pausing shows the play icon and hides the stop button; resuming restores both.
            if(playerService.isPlaying()) {
                playerService.pause();
                binding.image3.setImageResource(R.drawable.ic_play_arrow_black_24dp);
                binding.image4.setVisibility(View.GONE);
            } else {
                playerService.play();
                binding.image3.setImageResource(R.drawable.ic_pause_black_24dp);
                binding.image4.setVisibility(View.VISIBLE);
            }
        });
        binding.image4.setOnClickListener(v -> {
            // Stop is sent only while the service reports playback.
            if(playerService.isPlaying()) {
                playerService.stop();
            }
        });
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this.getBaseContext(), R.color.transparentnew));
        // The seek bar max for a meditation item is its id divided by 1000, the same seconds unit
        // the timer uses for progress.
        if (musicType == 1) {
            MeditationItem meditationItem =
                    (MeditationItem) WorkoutRepository.getInstance(getApplicationContext()).getPrograms().get(musicIndex);

            if (meditationItem != null) {
                showRelaxViews();
                binding.text1.setText(getString(R.string.default_time_text));
                binding.blurBackground.setVisibility(View.INVISIBLE);

                binding.seekBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.seek_bar_relax_drawable));
                binding.seekBar.setMax((int) (musicItem.getId() / 1000));

                binding.image1.setAlpha(0.7F);
                Glide.with(binding.getRoot().getContext().getApplicationContext()).load(meditationItem.getImageUrl())
                        .apply(new RequestOptions().transform(new CenterCrop())).into(binding.image6);


                // A second load of the same image into the hidden blurBackground. When it is
                // ready, its drawn pixels are blurred into image1, and returning false still lets
                // Glide place the image in the target.
                RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext())
                        .load(meditationItem.getImageUrl())
                        .apply(new RequestOptions().transform(new CenterCrop()));

                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        applyBlurBackground(binding.blurBackground, binding.image1, 1);

                        return false;

                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                });
                requestBuilder.into(binding.blurBackground);
                binding.text6.setText(getResources().getString(R.string.relax_text));
                binding.text5.setText(meditationItem.getTitle());
            }
        } else if (musicType == 2) {

            GuidedWorkout guidedWorkoutItem =
                    (GuidedWorkout) WorkoutRepository.getInstance(getApplicationContext()).getWorkouts().get(musicIndex);

            if (guidedWorkoutItem != null) {
                showGuidedViews();
                binding.text1.setText(getString(R.string.default_time_text));
                binding.text1.setTextColor(ContextCompat.getColor(binding.getRoot().getContext().getApplicationContext(),R.color.black));
                binding.text2.setTextColor(ContextCompat.getColor(binding.getRoot().getContext().getApplicationContext(),R.color.black));
                binding.blurBackground.setVisibility(View.INVISIBLE);
                binding.image1.setAlpha(0.2f);

                binding.seekBar.setProgressDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.seek_bar_guided_workout_drawable));
                binding.seekBar.setMax((int) (musicItem.getId() / 1000));

                Glide.with(binding.getRoot().getContext().getApplicationContext()).load(guidedWorkoutItem.getSummary()).into(binding.image7);
                Drawable placeholder;
                // "Beginner" and "Intermediate" pick their own banners; any other badge gets the
                // advanced banner.
                if(guidedWorkoutItem.getBadge().equals("Beginner"))
                     placeholder=ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_beginner_player_banner);
                else if(guidedWorkoutItem.getBadge().equals("Intermediate"))
                    placeholder=ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_intermediate_player_banner);

                else
                    placeholder= ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_advance_player_banner);

                // The chosen banner is circle-cropped into the hidden blurBackground and then
                // blurred with the light variant (id 2).
                RequestBuilder<Drawable> requestBuilder = Glide.with(getApplicationContext())
                        .load(placeholder)
                        .apply(new RequestOptions().transform(new CircleCrop()));

                requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        applyBlurBackground(binding.blurBackground, binding.image1, 2);
                        return false;

                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                });
                requestBuilder.into(binding.blurBackground);
                binding.divider.setVisibility(View.VISIBLE);
                binding.text6.setText(guidedWorkoutItem.getSubtitle());
                binding.text3.setTextColor(ContextCompat.getColor(binding.getRoot().getContext().getApplicationContext(),R.color.black));
                binding.text4.setTextColor(ContextCompat.getColor(binding.getRoot().getContext().getApplicationContext(),R.color.black));
                binding.text6.setTextColor(ContextCompat.getColor(binding.getRoot().getContext().getApplicationContext(),R.color.black));
                binding.text3.setText(guidedWorkoutItem.getTitle());
                binding.text4.setText(guidedWorkoutItem.getImageUrl());

            }
        } else {
            // Reached for any type other than 1 or 2. It returns before bindService, so
            // bindRequested stays false and onDestroy skips unbinding.
            Toast.makeText(getBaseContext(), "Can't find music",
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding.image2.setOnClickListener((View v) -> {

            onBackPressed();
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int seekProgress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only while bound and playing. Progress is in seconds, so 90 becomes
                // seekTo(90000) milliseconds.
                if (serviceBound && playerService.isPlaying()) {
                    playerService.seekTo(seekBar.getProgress() * 1000);
                }
            }
        });

        Intent intent = new Intent(this, MediaPlayerService.class);
        // BIND_AUTO_CREATE starts the service if it is not running, and onServiceConnected arrives
        // later on the main thread.
        bindService(intent, connection, BIND_AUTO_CREATE);
        bindRequested = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding whenever a bind was requested; the timer is cancelled either way so no
        // ticks touch destroyed views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (bindRequested)
            unbindService(connection);

        try {
            // Cancelling stops future timer ticks, so none touch the destroyed views.
            progressTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(TitleHolder event) {
        // Both checks run independently: "playing" reveals the playback controls and "stopped"
        // closes the screen.
        if (event.title.equals("playing"))
            onPlaybackStarted();
        if (event.title.equals("stopped"))
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slide animations are applied on every resume, not only the first.
        overridePendingTransition(R.anim.slide_up_animation, R.anim.slide_down_animation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events sent while the screen is stopped
        // are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
