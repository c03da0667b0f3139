/*
 * Shows trainers in a horizontal list in which rows with a valid video URL can play that clip
 * inline. All rows share one player and one set of "current" control icons held in fields. A play
 * press releases any earlier player, resets the previous row's icons, records the pressed row's
 * icons, then builds a fresh muted player on that row's view and starts the clip. Pause, mute and
 * unmute act on that shared player, and the adapter listens to it to bring back the play icon when
 * a clip ends. Tapping a card releases the player and opens the trainer's detail screen.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.TrainerDescriptionActivity;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.ArrayList;

public class TrainerVideoAdapter extends RecyclerView.Adapter<TrainerVideoAdapter.TrainerViewHolder> implements com.google.android.exoplayer2.Player.EventListener {

    /**
     * These four icons belong to the row whose video last started; they stay null until the first
     * play press and let the next press, or the end of playback, reset that row.
     */
    ImageView playImage = null;
    ImageView pauseImage = null;
    ImageView soundOffImage = null;
    ImageView soundOnImage = null;
    /**
     * The volume read from the player when it was built; every new player starts muted, and
     * unmuting restores this value.
     */
    float volume;
    /**
     * A single player is shared by all rows and is rebuilt on every play press.
     */
    com.google.android.exoplayer2.SimpleExoPlayer player;
    /**
     * URL of the clip chosen most recently, read by startPlayback.
     */
    String videoUrl;
    private Context context;
    private ArrayList<Measurement> trainers;

    public TrainerVideoAdapter(Context context, ArrayList<Measurement> trainers) {
        this.context = context;
        this.trainers = trainers;
    }

    private void playVideo(Uri mp4VideoUri){


        // The meter is passed to the data-source factory as its transfer listener, so it observes
        // the bytes loaded for the clip.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();

        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                com.google.android.exoplayer2.util.Util.getUserAgent(context, context.getString(com.razorpay.R.string.app_name)), bandwidthMeter
        );
        // This is the MediaSource representing the media to be played.
        com.google.android.exoplayer2.source.ProgressiveMediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mp4VideoUri);
        // The adapter registers itself as the listener only after the source is set;
        // onPlayerStateChanged then reacts to the end of this video.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.addListener(this);
    }

    private void initPlayer (PlayerView playerView){
        // Builds only when no player exists; the play handler clears the field first, so each play
        // gets a new player attached to the pressed row's view.
        if (player == null) {
            // 1. Create a default TrackSelector
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(context, videoTrackSelectionFactory);

            // 2. Create the player
            player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);
            // Zoom mode fills the view by cropping, and with the built-in controller off the row's
            // own icons are the only controls.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            playerView.setUseController(false);
            // The starting volume is saved before muting so that the unmute button can restore it.
            volume = player.getVolume();
            player.setVolume(0);
        }
    }


    /** Releases the shared player; the screen that shows the list calls this when it is destroyed. */
    public void releasePlayer() {
        if (player != null) {
            player.release();
        }
        // Clearing the field even when it was already null makes the next play build a fresh
        // player.
        player = null;
    }

    private void startPlayback(PlayerView playerView) {
        initPlayer(playerView);

        // With no URL the player is still built and attached to the view, but nothing is prepared.
        if (videoUrl == null){
            return;
        }
        Uri uri = Uri.parse(videoUrl);
        playVideo(uri);
    }


    @Override

    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, int reason) {
        // Delegates to the interface's default method.
        com.google.android.exoplayer2.Player.EventListener.super.onTimelineChanged(timeline, reason);
    }



    @Override
    public void onBindViewHolder(final TrainerViewHolder holder, final int position) {
        final Measurement trainer = trainers.get(position);
        // Concatenating with an empty string shows code and unit through their string form
        // whatever their type.
        holder.nameText.setText(""+trainer.getCode());
        holder.designationText.setText(""+trainer.getUnit());
        // Only a label that is a valid URL shows the player view; otherwise the play button,
        // player view and mute icon are hidden, so the row shows just name, designation and photo.
        if(URLUtil.isValidUrl(trainer.getLabel())){
            holder.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
            holder.playerView.setVisibility(View.VISIBLE);
        }else{
            holder.playButton.setVisibility(View.GONE);
            holder.playerView.setVisibility(View.GONE);
            holder.soundOffButton.setVisibility(View.GONE);
        }
        holder.cardView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any clip is stopped before leaving for the detail screen.
                if(player != null) {
                    player.release();
                }
                Intent intent = new Intent(context, TrainerDescriptionActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the whole trainer serialized under "trainer", plus an
                // isOnline extra set to 0.
                bundle.putSerializable("trainer",trainers.get(position));
                intent.putExtras(bundle);
                intent.putExtra("isOnline",0);
                context.startActivity(intent);
            }
        });
        Glide.with(context)
                .load(trainer.getGroup())
                .placeholder(R.drawable.img_male)
                .into(holder.profileImage);
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If another row was playing, its icons go back to play and muted before this row
                // takes over; the other three icons are set together with playImage, so one null
                // check covers them all.
                if(playImage != null){
                    playImage.setVisibility(View.VISIBLE);
                    pauseImage.setVisibility(View.GONE);
                    soundOnImage.setVisibility(View.GONE);
                    soundOffImage.setVisibility(View.VISIBLE);
                }
                playImage = holder.playButton;
                pauseImage = holder.pauseButton;
                soundOffImage = holder.soundOffButton;
                soundOnImage = holder.soundOnButton;
                playImage.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.VISIBLE);
                if(player != null) {
                    player.release();
                }
                // Releasing and clearing before startPlayback makes initPlayer build a new player
                // bound to this row's PlayerView instead of reusing one attached to another row.
                player = null;
                videoUrl = trainer.getLabel();
                startPlayback(holder.playerView);
                // A new player starts muted, so the icons show the muted state.
                holder.soundOnButton.setVisibility(View.GONE);
                holder.soundOffButton.setVisibility(View.VISIBLE);
            }
        });

        holder.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //call pause method
                if(player == null){
                    return;
                }
                holder.playButton.setVisibility(View.VISIBLE);
                holder.pauseButton.setVisibility(View.GONE);
                player.setPlayWhenReady(false);
                // Stopping drops the loaded clip, so playing again goes through the play button,
                // which rebuilds the player.
                player.stop();
            }
        });

        holder.soundOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(player == null){
                    return;
                }
                // The sound-on icon is visible while audio plays; pressing it mutes the player and
                // swaps to the sound-off icon.
                player.setVolume(0);
                holder.soundOnButton.setVisibility(View.GONE);
                holder.soundOffButton.setVisibility(View.VISIBLE);
            }
        });

        holder.soundOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(player == null){
                    return;
                }
                // Unmuting only works from the row whose clip is playing, so a sound-off icon on
                // another row cannot unmute the shared player.
                if(soundOffImage != holder.soundOffButton){
                    return;
                }
                player.setVolume(volume);
                holder.soundOnButton.setVisibility(View.VISIBLE);
                holder.soundOffButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public TrainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trainers_horizontal_list_item, parent, false);
        return new TrainerViewHolder(v);
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * STATE_ENDED is taken as playback finished; playImage and pauseImage are set by then because
     * the listener is only added after a play press.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if(playbackState == Player.STATE_ENDED){
            playImage.setVisibility(View.VISIBLE);
            pauseImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public int getItemViewType(int position) {
        // Each row is its own view type, so holders are not recycled across rows and one row's
        // visibility changes never show up on another.
        return position;
    }

    @Override
    public int getItemCount() {
        return trainers.size();
    }

    @Override
    public void onRepeatModeChanged(int prevRepeatMode) {
        com.google.android.exoplayer2.Player.EventListener.super.onRepeatModeChanged(prevRepeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean isShuffeOn) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int error) {}

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {}

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {}

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        com.google.android.exoplayer2.Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Holds a row's views, including the four playback icons that the adapter stores as the
     * current row's controls when play is pressed.
     */
    protected static class TrainerViewHolder extends RecyclerView.ViewHolder {

        public ImageView playButton;
        public ImageView pauseButton;
        public ImageView soundOffButton;
        public ImageView soundOnButton;

        protected TextView nameText;
        ImageView profileImage;
        protected TextView designationText;
        ConstraintLayout container;
        CardView cardView;
        protected View itemView;
        PlayerView playerView;

        public TrainerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            profileImage = itemView.findViewById(R.id.image_prof);
            nameText = itemView.findViewById(R.id.name);
            designationText = itemView.findViewById(R.id.designation);
            container = itemView.findViewById(R.id.layout);
            cardView = itemView.findViewById(R.id.topcard);
            playerView = itemView.findViewById(R.id.videoView);
            playButton = itemView.findViewById(R.id.play);
            pauseButton = itemView.findViewById(R.id.pause);
            soundOffButton = itemView.findViewById(R.id.soundOff);
            soundOnButton = itemView.findViewById(R.id.soundOn);

        }
    }

}
