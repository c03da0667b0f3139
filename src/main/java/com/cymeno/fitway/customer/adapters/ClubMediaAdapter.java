/*
 * Fills the pages of a ViewPager2 with club media from LabeledCount items. Type 2 items are videos
 * played by ExoPlayer, and all other items are images that Glide draws as the page background. One
 * SimpleExoPlayer is created on the first video bind, handed to ClubDetailsActivity through
 * setController, and then attached to each video page as it is bound. Binding a video page stores
 * its URL in videoUrl, and playVideo reads that field right away to prepare and start playback, so
 * each video bind replaces whatever the player was playing.
 */
package com.cymeno.fitway.customer.adapters;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ClubDetailsActivity;
import com.cymeno.fitway.customer.binding.AudioVideoItemBinding;
import com.cymeno.fitway.customer.model.LabeledCount;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.ArrayList;
import java.util.List;

public class ClubMediaAdapter extends RecyclerView.Adapter<ClubMediaAdapter.MediaHolder> implements com.google.android.exoplayer2.Player.EventListener {

    ArrayList<ClubMediaAdapter.MediaHolder> mediaHolderArrayList = new ArrayList<>();
    /**
     * Holds the URL of the most recently bound video page. playVideo reads it immediately after
     * onBindViewHolder sets it.
     */
    String videoUrl;
    ClubDetailsActivity activity;

    public class MediaHolder extends RecyclerView.ViewHolder {

        private AudioVideoItemBinding binding;

        public MediaHolder(AudioVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * One player is shared by all pages; it is made once and attached to each video view that is
     * bound.
     */
    com.google.android.exoplayer2.SimpleExoPlayer player;
    private List<LabeledCount> items;
    private ViewPager2 viewPager;

    /**
     * Keeps the item list that getItemCount and onBindViewHolder index into, and the activity used
     * as context for Glide and the player.
     */
    public ClubMediaAdapter(ClubDetailsActivity activity, List<LabeledCount> items, ViewPager2 viewPager) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        this.items = items;
        this.viewPager = viewPager;
        this.activity = activity;
    }


    // Media Playing Methods

    private void startPlayback(Uri mp4Url) {
        // Measures bandwidth during playback.
        DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter.Builder(activity).build();
// Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity,
                com.google.android.exoplayer2.util.Util.getUserAgent(activity, activity.getString(com.razorpay.R.string.app_name)), bandwidthMeterA);
// This is the MediaSource representing the media to be played.
        com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory factory = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory);
        // Wraps the URI in a progressive source, which plays a single plain file such as an MP4.
        // Preparing the player with it replaces any source prepared on an earlier bind.
        com.google.android.exoplayer2.source.ProgressiveMediaSource videoSource = factory.createMediaSource(mp4Url);
// Prepare the player with the source.
        player.prepare(videoSource);
        // With play-when-ready set, playback starts as soon as enough media has buffered, with no
        // further call needed.
        player.setPlayWhenReady(true);

        player.addListener(this);
    }


    /**
     * Builds the shared player only while the field is still null, using an adaptive track
     * selector, and passes it to the activity through setController. Later calls reuse the same
     * player. Every call attaches the given view to the player, zoomed to fill its bounds, with
     * the built-in controls hidden.
     */
    private void initPlayer(PlayerView video) {
        // Each call attaches the shared player to the given view.
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(activity).build();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelectionFactory = new DefaultTrackSelector(activity, videoTrackSelectionFactory);
            player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(activity).setTrackSelector(trackSelectionFactory).build();
            activity.setController(player);

        }
        // Attach player to the view.
        video.setPlayer(player);
        video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        video.setUseController(false);
    }


    /**
     * The view is attached to the player even when videoUrl is null. Only a non-null URL is parsed
     * and played.
     */
    private void playVideo(PlayerView video) {
        initPlayer(video);
        if (videoUrl == null) {
            return;
        }
        Uri mp4Uri = Uri.parse(videoUrl);
        startPlayback(mp4Uri);
    }



    @NonNull
    @Override
    public ClubMediaAdapter.MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The binding gives the holder typed access to playerView and rootLayout from the inflated
        // item layout.
        ClubMediaAdapter.MediaHolder holder = new ClubMediaAdapter.MediaHolder(AudioVideoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClubMediaAdapter.MediaHolder holder, int position) {
        LabeledCount item = items.get(position);

        // type 2 is a video, anything else is an image
        if (item.getType() == 2) {
            // The URL must be stored before playVideo runs, because playVideo takes it from the
            // field rather than from a parameter.
            holder.binding.playerView.setVisibility(View.VISIBLE);
            videoUrl = item.getUrl();
            playVideo(holder.binding.playerView);
        } else {
            // Image pages hide the player and draw the image as the root layout's background
            // instead of in an ImageView.
            holder.binding.playerView.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(item.getUrl())
                    .placeholder(R.drawable.img_cymeno_logo)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable drawable) {
                            // Runs when the request is cleared. The drawable passed in, which can
                            // be null, replaces the background.
                            holder.binding.rootLayout.setBackground(drawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            holder.binding.rootLayout.setBackground(resource);
                        }
                    });
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onRepeatModeChanged(int state) {

    }

    @Override
    public void onPositionDiscontinuity(int value) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public long getItemId(int position) {
        // Delegating to the base class keeps the defaults: no stable ids and a single view type,
        // so holders are recycled across pages.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters error) {

    }


}
