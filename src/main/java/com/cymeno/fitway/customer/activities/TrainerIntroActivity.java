/*
 * Shows one trainer's profile from a serialized Measurement passed in the launching intent: it
 * plays the trainer's video, fills text and image views, and fires three independent POST requests
 * whose callbacks fill the languages, specializations and average rating. Taps on the profile
 * views rate the trainer, share a Firebase dynamic link, open the packages screen, or start a
 * chat. For chat, the click emits createUser and then createRoom over the application's Socket.IO
 * socket before opening ChatActivity. The ExoPlayer is created lazily, released in onStop and
 * rebuilt in onRestart. A looping alpha animation runs until onDestroy detaches its restart
 * listener.
 */
package com.cymeno.fitway.customer.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.BaseApplication;
import com.cymeno.fitway.customer.adapters.SpecsAdapter;
import com.cymeno.fitway.customer.binding.PlayerFeedBinding;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.android.volley.VolleyError;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import io.socket.client.Socket;
import io.socket.emitter.Emitter.Listener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainerIntroActivity extends AppCompatActivity implements Player.EventListener {
    /**
     * Null until initPlayer builds it and set back to null by releasePlayer, so initPlayer's null
     * check decides whether a new player is built after onStop.
     */
    SimpleExoPlayer player;
    PlayerView playerView;
    /**
     * Read from the "trainer" extra in onCreate; every request, link, room id and extra here uses
     * its getIndex value as the trainer id.
     */
    Measurement trainer;
    /**
     * Taken from trainer.getLabel(); when it is null, playTrailer still creates the player but
     * prepares no media.
     */
    String videoUrl;
    AnimatorSet animatorSet;
    PlayerFeedBinding binding;
    /**
     * Shared by both SpecsAdapter instances; loadSpecializations appends to it and loadRating
     * empties it at call time.
     */
    ArrayList<String> specializations = new ArrayList<>();
    SpecsAdapter specializationAdapter;
    /**
     * Comes from the "showButton" extra, false when absent; false hides the packages button.
     */
    boolean showButton;

    /**
     * Assigned only in the cover image click handler, so createRoom and createUser need that
     * handler to have run first, and onDestroy checks it for null.
     */
    private Socket socket;

    /**
     * Kept as one instance so the click handler can remove it with off before adding it with on,
     * keeping at most one registration on the shared socket however often chat is opened.
     */
    private Listener connectCallback = new Listener() {
        @Override
        public void call(Object... args) {
            Log.i("ChatActivity", "connected");
        }
    };

    // Builds the shareable link that opens this trainer
    private String buildDeepLink() {
        // The link is assembled locally by buildDynamicLink, not shortened over the network, so
        // the method returns synchronously.
        com.google.firebase.dynamiclinks.DynamicLink.Builder builder = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink();
        builder.setDomainUriPrefix("https://applink.example");
        // The target link carries the trainer id as a query parameter, e.g. index 42 gives a link
        // ending in "?trainerId=42".
        builder.setLink(Uri.parse("http://trainerapp.example//?trainerId=" + trainer.getIndex()));
        com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder linkParams = new com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder();
        builder.setAndroidParameters(linkParams.build());
        // iOS parameters carry the bundle id, store id and minimum app version used when the link
        // is opened on iOS.
        com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder appParams = new com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder("BUNDLE_ID_PLACEHOLDER");
        appParams.setAppStoreId("APP_STORE_ID_PLACEHOLDER");
        appParams.setMinimumVersion("1.1.14");
        builder.setIosParameters(appParams.build());

        // Title and description become the social preview metadata shown where the link is shared.
        com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder siB = new com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder();
        siB.setTitle("Check this trainer");
        siB.setDescription("blabla");
        builder.setSocialMetaTagParameters(siB.build());

        com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters.Builder iosA = new com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters.Builder();
        iosA.setSource("AndroidApp");
        builder.setGoogleAnalyticsParameters(iosA.build());

        // getUri() returns the long-form dynamic link that encodes all the parameters set above.
        String deepLink = builder.buildDynamicLink().getUri().toString();
        Log.i("DeepLink = ",deepLink);
        return deepLink;
    }

    /**
     * Requires a non-null player, so it is reached only through playTrailer after initPlayer. The
     * media source is progressive, meaning a single file read from start to end rather than an
     * adaptive stream. prepare followed by setPlayWhenReady(true) starts playback as soon as
     * enough is buffered.
     */
    private void playVideo(Uri vid) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The user agent string sent with each media request is built from the app_name string
        // resource referenced here.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, getString(com.razorpay.R.string.app_name)), bandwidthMeter
        );

        com.google.android.exoplayer2.source.MediaSource videoSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(vid);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        // Registered once per player instance, because each new player built after onStop passes
        // through here a single time via playTrailer.
        player.addListener(this);

    }

    /**
     * Posts the trainer id and joins each "language" field with commas, e.g. ["English","Hindi"]
     * gives "Speaks : English,Hindi". The text is rewritten on every iteration, so the last write
     * shows the full list. An empty array leaves the view unchanged.
     */
    private void loadLanguages(){
        JSONObject data = new JSONObject();
        try {
            data.put("trainerId", trainer.getIndex());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.trainerLanguagesUrl, data, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTrainers", response.toString());
                    // A response counts only when the status key is present and true; otherwise,
                    // and on network errors, the view keeps its layout text.
                    if (response.has(NetworkUtils2.successStatus)
                            && response.getBoolean(NetworkUtils2.successStatus)) {

                        JSONArray responseObject = response.getJSONArray("data");
                        // This local String shadows the trainer field inside the callback and
                        // accumulates the joined language names.
                        String trainer = "";
                        for (int i = 0; i < responseObject.length(); i++) {
                            JSONObject obj = responseObject.getJSONObject(i);
                            if (trainer.equals(""))
                                trainer = trainer + obj.getString("language");
                            else
                                trainer = trainer + "," + obj.getString("language");
                            binding.timeText.setText("Speaks : " + trainer);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * Takes the id as a parameter, unlike the other loaders. It shows the first element's
     * avg_rating as text, e.g. 4.5 gives "4.5". An empty data array makes getJSONObject(0) throw
     * JSONException, which is caught, so the view is left as it was.
     */
    private void loadRating(int trainerId){
        specializations.clear();
        JSONObject data = new JSONObject();
        try {
            data.put("trainerId", trainerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.ratingByTrainerUrl, data, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTrainersRating", response.toString());
                    if (response.has(NetworkUtils2.successStatus)
                            && response.getBoolean(NetworkUtils2.successStatus)) {

                        JSONArray responseObject = response.getJSONArray("data");
                        JSONObject obj = responseObject.getJSONObject(0);
                        binding.captionText.setText(obj.getDouble("avg_rating") + "");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            @Override
            public void onError(VolleyError error) {
            }
        });
    }


    /**
     * Appends each returned "specialization" to the shared list, hides countText when none come
     * back, then attaches a fresh adapter over the same list.
     */
    private void loadSpecializations(){
        JSONObject data = new JSONObject();
        try {
            data.put("trainerId", trainer.getIndex());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.specializationsUrl, data, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTrainers", response.toString());
                    if (response.has(NetworkUtils2.successStatus)
                            && response.getBoolean(NetworkUtils2.successStatus)) {

                        JSONArray responseObject = response.getJSONArray("data");
                        for (int i = 0; i < responseObject.length(); i++) {
                            JSONObject obj = responseObject.getJSONObject(i);
                            specializations.add(obj.getString("specialization"));
                        }
                        if(responseObject.length()==0){
                            binding.countText.setVisibility(View.GONE);
                        }
                        // Setting a new adapter makes the RecyclerView rebind from the list, so
                        // the appended items appear without a separate change notification.
                        specializationAdapter = new SpecsAdapter(TrainerIntroActivity.this, specializations);
                        binding.commentsList.setAdapter(specializationAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            @Override
            public void onError(VolleyError error) {
            }
        });
    }


    /**
     * Does nothing while a player exists, so playTrailer can call it on every start. Zoom resize
     * crops the video to fill the view, and the controller is disabled, so no playback controls
     * are shown.
     */
    private void initPlayer() {
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(trackSelectionFactory);
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            playerView.setUseController(false);
        }
    }

    /**
     * Releasing frees the decoders and other player resources; nulling the field lets the next
     * initPlayer build a fresh instance.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Called from onCreate and onRestart, so a restarted activity plays the video again from the
     * beginning on a new player.
     */
    private void playTrailer() {
        initPlayer();
        if (videoUrl == null)
            return;
        Uri parse = Uri.parse(videoUrl);
        playVideo(parse);
    }

    /**
     * Builds a dialog whose add button validates its input before submitting. A dialog that fails
     * validation stays open so the user can correct it.
     */
    private void showRatingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.rating_review_dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        TextView btn_add = (TextView) dialog.findViewById(com.razorpay.R.id.add);
        TextView name = dialog.findViewById(R.id.name);
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
        final EditText review = dialog.findViewById(R.id.review);
        name.setText("Rate Trainer");

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stars are rounded to an int, e.g. 3.5 becomes 4 and 0.4 becomes 0. Zero stars or
                // an empty review only shows a toast.
                int rating = Math.round(ratingBar.getRating());
                if (rating == 0 || review.getText().toString().equals("")) {
                    Toast.makeText(TrainerIntroActivity.this, "Please Fill all fields", Toast.LENGTH_LONG).show();
                } else {
                    submitRating(rating, review.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * If the socket is not yet connected, the emit is deferred with once("connect") so it fires a
     * single time on connection; otherwise it is sent immediately.
     */
    public void createRoom(final JSONObject jsonObject) {
        if (!socket.connected()) {
            socket.once("connect", new Listener() {
                @Override
                public void call(Object... args) {
                    socket.emit("createRoom", jsonObject);
                }
            });
        } else {
            socket.emit("createRoom", jsonObject);
        }
    }

    /**
     * Uses the same deferral as createRoom. The click handler calls this first, so the user record
     * is queued before the room.
     */
    public void createUser(final JSONObject jsonObject) {
        if (!socket.connected()) {
            socket.once("connect", new Listener() {
                @Override
                public void call(Object... args) {
                    socket.emit("createUser", jsonObject);
                }
            });
        } else {
            socket.emit("createUser", jsonObject);
        }
    }


    /**
     * Sends the user id from the stored profile, the trainer index as ratingId, fixed userType 1
     * and ratingType 2, and the rounded rating and review text. Only a successful response gives
     * feedback, as a toast; errors are silent.
     */
    public void submitRating(int rating, String review){
        JSONObject data = new JSONObject();
        try {
            data.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            data.put("ratingId", trainer.getIndex());
            data.put("userType", 1);
            data.put("ratingType", 2);
            data.put("rating", rating);
            data.put("review", review);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(TrainerIntroActivity.this, NetworkUtils2.insertRatingUrl, data, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getRating", response.toString());
                    if (response.has(NetworkUtils2.successStatus)
                            && response.getBoolean(NetworkUtils2.successStatus)) {
                        Toast.makeText(TrainerIntroActivity.this, "Review Submitted Successfully!", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * Sends the prefixed dynamic link as plain text with ACTION_SEND, letting the system pick the
     * receiving app.
     */
    public void shareTrainer() {
        Intent sendIntent = new Intent();
        String link = "Check this trainer: " + buildDeepLink();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding supplies most views; playerView is looked up separately further down.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trainer_intro_old);

        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        // Expects the launching intent to carry extras with a serializable "trainer" entry.
        trainer = (Measurement) b.getSerializable("trainer");
        showButton = intent.getBooleanExtra("showButton", false);
        // A transparent status bar combined with FLAG_LAYOUT_NO_LIMITS on API 19 and above lets
        // the layout draw behind the system bars.
        StatusBarUtils.setStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.transparentnew));
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (!showButton) {
            binding.fab.setVisibility(View.GONE);
        }
        // The first animator lowers tagsLayout alpha from 0.5 to 0.1 over one second and the
        // second raises it back. play(fadeOut).after(fadeIn) runs them in sequence, giving a
        // two-second pulse.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(binding.tagsLayout, "alpha", 0.5f, 0.1f);
        fadeIn.setDuration(1000);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(binding.tagsLayout, "alpha", 0.1f, 0.5f);
        fadeOut.setDuration(1000);
        animatorSet = new AnimatorSet();
        animatorSet.play(fadeOut).after(fadeIn);
        // restart the set when it ends so the alpha pulse loops
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animatorSet.start();
            }
        });

        animatorSet.start();
        // Must be assigned before playTrailer runs, because initPlayer attaches the player to this
        // view.
        playerView = findViewById(R.id.videoView);
        // Measurement fields map to screen content here: label is the video URL, code the
        // displayed name, group the picture URL, and name the title.
        videoUrl = trainer.getLabel();
        binding.durationText.setText(trainer.getCode());
        // Both avatar views load the same picture, each showing the bundled trainer drawable until
        // it arrives.
        Glide.with(this)
                .load(trainer.getGroup())
                .placeholder(R.drawable.trainer_new).into(binding.avatarImage);

        Glide.with(this)
                .load(trainer.getGroup())
                .placeholder(R.drawable.trainer_new).into(binding.ownerAvatar);

        binding.titleText.setText(trainer.getName());
        binding.commentsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        specializationAdapter = new SpecsAdapter(this, specializations);
        binding.commentsList.setAdapter(specializationAdapter);
        // A non-null unit is shown as is; otherwise the view shows "Fitness Level : " followed by
        // the position.
        if (trainer.getUnit() != null)
            binding.dateText.setText(trainer.getUnit());
        else
            binding.dateText.setText("Fitness Level : " + trainer.getPosition());
        // Hands the trainer's position, index, code and picture to PTrainerPackagesActivity as
        // extras.
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(TrainerIntroActivity.this, PTrainerPackagesActivity.class);
                i.putExtra("level", trainer.getPosition());
                i.putExtra("id", trainer.getIndex());
                i.putExtra("name", trainer.getCode());
                i.putExtra("pic", trainer.getGroup());
                startActivity(i);
            }
        });
        binding.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTrainer();
            }
        });
        binding.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room id is fixed for each user and trainer pair, e.g. user 7 and trainer 42
                // give "userId_7_trnId_42", so repeated clicks target the same room.
                String roomId = "userId_"+DatabaseManager.getInstance().getUserSettings().getUserId()+"_trnId_"+trainer.getIndex();
                BaseApplication app = (BaseApplication) getApplication();
                socket = app.getSocket();
                socket.off("connect", connectCallback);
                socket.on("connect", connectCallback);
                // Connecting is only started here. If the connection is still pending, createUser
                // and createRoom queue their emits until the connect event fires.
                if (!socket.connected()) {
                    socket.connect();
                }

                JSONObject user = new JSONObject();
                try {
                    user.put("collectionName","users");
                    user.put("name", trainer.getCode());
                    user.put("userId", trainer.getIndex()+"");
                    // A missing picture is sent as an empty string rather than being omitted.
                    if (trainer.getGroup() != null) {
                        user.put("profilePic", trainer.getGroup());
                    } else {
                        user.put("profilePic", "");
                    }
                    user.put("title", "trn");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                createUser(user);
                // createRoom
                JSONObject room = new JSONObject();
                try {
                    JSONObject cus = new JSONObject();
                    JSONObject trn = new JSONObject();
                    cus.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId()+"");
                    cus.put("title", "cus");
                    trn.put("title", "trn");
                    trn.put("userId", trainer.getIndex() + "");
                    room.put("roomId", roomId);
                    // The room starts with both per-side counts set to the string "0". Its user
                    // list holds one customer entry and one trainer entry.
                    room.put("cus_count", "0");
                    room.put("trn_count", "0");
                    JSONArray userIds = new JSONArray();
                    userIds.put(cus);
                    userIds.put(trn);
                    room.put("userList", userIds);
                    // The room is wrapped with its collection name, matching the shape of the user
                    // payload sent above.
                    JSONObject data = new JSONObject();
                    data.put("collectionName","conversations");
                    data.put("data", room);
                    createRoom(data);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The chat screen opens immediately, without waiting for the socket emits to be
                // delivered.
                Intent i = new Intent(TrainerIntroActivity.this, ChatActivity.class);
                i.putExtra("roomName", trainer.getCode());
                i.putExtra("trainerId", trainer.getIndex() + "");
                i.putExtra("roomId", roomId);
                startActivity(i);
            }
        });
        // Playback starts first, then three requests are sent whose callbacks may complete in any
        // order.
        playTrailer();
        loadLanguages();
        loadSpecializations();
        loadRating(trainer.getIndex());
        // The sheet starts hidden. A tap on the avatar expands it when collapsed and collapses it
        // from any other state, so the first tap reveals it collapsed.
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet));
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        sheetBehavior.addBottomSheetCallback(new SheetStateLogger());

        binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        binding.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the description text is what opens the rating dialog.
                showRatingDialog();
            }
        });

    }

    /**
     * The player is released whenever the activity is no longer visible; onRestart rebuilds it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        playTrailer();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before cancel because cancel triggers onAnimationEnd, and that
        // callback would otherwise start the set again.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        // The socket is set only if chat was opened. Removing connectCallback keeps the
        // application-wide socket from holding this activity's listener.
        if (socket != null) {
            socket.off("connect", connectCallback);
        }
        super.onDestroy();
    }

    /**
     * The player callbacks here only delegate to the interface defaults or do nothing, so playback
     * events, including errors, have no effect on the screen.
     */
    @Override
    public void onRepeatModeChanged(int i) {
        Player.EventListener.super.onRepeatModeChanged(i);
    }

    @Override
    public void onPlayerStateChanged(boolean x, int w) {
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
        Player.EventListener.super.onIsPlayingChanged(z);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters exoPlaybackException) {
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onLoadingChanged(boolean z) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        Player.EventListener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Logs each of the five handled states by name; any other state value is not logged. onSlide
     * logs every offset change while the sheet moves.
     */
    class SheetStateLogger extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_COLLAPSED");
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_HIDDEN");
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_DRAGGING");
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_SETTLING");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    Log.i("BottomSheetCallback", "BottomSheetBehavior.STATE_EXPANDED");
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            Log.i("BottomSheetCallback", "slideOffset: " + slideOffset);
        }
    }

}
