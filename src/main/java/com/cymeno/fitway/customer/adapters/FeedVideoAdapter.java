/*
 * Shows the media of one feed post in a nested RecyclerView and coordinates with the host
 * FeedAdapter so that only the current post plays video. The field position holds this post's
 * index in the host feed. On bind, a video item (type 2) loads only when that index equals
 * host.currentPosition: host.stopVideo() runs first, then the item registers itself as
 * host.currentVideo and currentVideoPosition. Image items (type 1) load through Glide. A video
 * item of any other post is paused if it is playing.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.model.LabeledCount;
import com.cymeno.fitway.mycfitness.R;

import java.util.List;

public class FeedVideoAdapter extends RecyclerView.Adapter<FeedVideoAdapter.VideoViewHolder> {
    /**
     * Index of the owning post in the host feed, not an item index; bindItem compares it with
     * host.currentPosition.
     */
    int position = 0;
    List<LabeledCount> items;
    Context context;
    FeedAdapter host;

    public FeedVideoAdapter(Context context, List<LabeledCount> items, FeedAdapter host, int position) {
        this.items = items;
        this.context = context;
        this.host = host;
        this.position = position;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // This position parameter is the item index and picks the media; bindItem reads the field
        // of the same name instead.
        holder.bindItem(items.get(position), context);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.feeds_audio_video_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView;
        ImageView thumbnail;
        ProgressBar progressBar;
        boolean playing = false;

        public VideoViewHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.videoView2);
            thumbnail = view.findViewById(R.id.image);
            progressBar = view.findViewById(R.id.progress);

        }

        /**
         * The progress bar is shown first and hidden only once a video is prepared or an image
         * item is bound. A type other than 1 or 2 leaves it showing and the other views untouched.
         */
        void bindItem(LabeledCount media, Context context) {
            progressBar.setVisibility(View.VISIBLE);
            if (media.getType() == 2) {
                if (position == host.currentPosition) {
                    // Stops the video the host still tracks before replacing it. If one post holds
                    // several videos, each bind repeats this step, so the host ends up tracking
                    // the last video bound.
                    host.stopVideo();
                    videoView.setVisibility(View.VISIBLE);
                    thumbnail.setVisibility(View.GONE);

                    Log.i("alexViss", "" + media.getUrl());
                    videoView.setVideoPath(media.getUrl());
                    videoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A paused video continues where it stopped; one that played to
                            // its end (stopped, position 0) is reopened from the start.
                            if (playing)
                                videoView.pause();
                            else if (videoView.getCurrentPosition() > 0)
                                videoView.start();
                            else
                                videoView.resume();

                            playing = !playing;
                        }
                    });
                    Log.d("scrolled", "playing " + position);
                    Log.d("scrolled", "playing " + videoView.toString());
                    host.currentVideoPosition = FeedVideoAdapter.this.position;
                    host.currentVideo = videoView;
                    // Set as playing, so the first tap pauses.
                    playing = true;

                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            progressBar.setVisibility(View.GONE);
                            mediaPlayer.start();
                            // Stretch horizontally so the video keeps its aspect ratio in the view
                            float videoRatio = mediaPlayer.getVideoWidth() / (float) mediaPlayer.getVideoHeight();
                            float screenRatio = videoView.getWidth() / (float) videoView.getHeight();
                            // Example: a 1920x1080 video (ratio 1.78) in a 1080x1080 view (ratio
                            // 1.0) gets scaleX 1.78; a view with the video's own ratio keeps scale
                            // 1.
                            float scale = videoRatio / screenRatio;
                            videoView.setScaleX(scale);
                        }
                    });

                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Stops playback when the video ends; the click handler then sees
                            // position 0.
                            videoView.stopPlayback();
                        }
                    });
                } else {
                    // For posts that are not current, the video is only paused and its path stays
                    // set.
                    if (videoView != null && videoView.isPlaying())
                        videoView.pause();
                }
            } else if (media.getType() == 1) {
                progressBar.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                thumbnail.setVisibility(View.VISIBLE);
                // The image loads with no placeholder; the thumbnail keeps whatever it showed
                // until Glide delivers.
                Glide.with(context)
                        .load(media.getUrl())
                        .into(thumbnail);
            }
        }
    }
}
