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
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.p;
import com.google.android.exoplayer2.upstream.r;

import h.g.a.c.m1.a;
import h.g.a.c.m1.c_2;
import h.g.a.c.m1.h_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One player is shared by every row; only the row whose play button was pressed last owns it, and
 * the four image fields point at that row's controls.
 */
public class TrainerVideoAdapter extends RecyclerView.Adapter<TrainerVideoAdapter.TrainerViewHolder> implements h.g.a.c.r0.a {

    /**
     * These stay null until the first play press, so callbacks that use them must not run before a
     * video has started.
     */
    ImageView playImage = null;
    ImageView pauseImage = null;
    ImageView soundOffImage = null;
    ImageView soundOnImage = null;
    /**
     * The player's volume from before it was muted, captured in initPlayer; the sound-off button
     * restores this value.
     */
    float volume;
    h.g.a.c.a1 player;
    String videoUrl;
    private Context context;
    private ArrayList<Measurement> trainers;

    public TrainerVideoAdapter(Context context, ArrayList<Measurement> trainers) {
        this.context = context;
        this.trainers = trainers;
    }

    /**
     * Expects initPlayer to have run, since it uses player without a null check.
     */
    private void playVideo(Uri mp4VideoUri){


        p bandwidthMeter = new p();

        // Produces DataSource instances through which media data is loaded.
        r dataSourceFactory = new r(context,
                h.g.a.c.n1.h0.N(context, context.getString(com.razorpay.R.string.app_name)), bandwidthMeter
        );
        // This is the MediaSource representing the media to be played.
        h.g.a.c.k1.p mediaSource = new h.g.a.c.k1.p.b(dataSourceFactory).a(mp4VideoUri);
        // The adapter registers itself as the listener only after the source is set; T then reacts
        // to the end of this video.
        player.B0(mediaSource);
        player.x(true);
        player.o(this);
    }

    /**
     * Does nothing while a player exists, so callers that want a fresh player must release it and
     * set the field to null first.
     */
    private void initPlayer (SimpleExoPlayerView playerView){
        if (player == null) {
            // 1. Create a default TrackSelector
            p bandwidthMeter = new p();
            a.d_2 videoTrackSelectionFactory =
                    new a.d_2(bandwidthMeter);
            c_2 trackSelector =
                    new c_2(videoTrackSelectionFactory);

            // 2. Create the player
            player = h.g.a.c.b0.f(context, trackSelector);
            playerView.setPlayer(player);
            // Attaches the new player to the given row's view; a later row gets the player only
            // after the old one is released and nulled.
            playerView.setResizeMode(4);
            playerView.setUseController(false);
            // Reads the default volume before muting, so every video starts silent and can be
            // unmuted to that level.
            volume = player.z0();
            player.J0(0);
        }
    }



    /**
     * With a null videoUrl the player is still created, but no media is loaded.
     */
    private void startPlayback(SimpleExoPlayerView playerView) {
        initPlayer(playerView);

        if (videoUrl == null){
            return;
        }
        Uri uri = Uri.parse(videoUrl);
        playVideo(uri);
    }


    @Override

    public void u(h.g.a.c.b1 timeline, int reason) {
        h.g.a.c.q0.j(this, timeline, reason);
    }



    /**
     * Views are recycled, so each visibility set here must also be undone in the other branch; the
     * valid branch never re-shows the play or sound-off buttons hidden for a row without a video.
     */
    @Override
    public void onBindViewHolder(final TrainerViewHolder holder, final int position) {
        final Measurement trainer = trainers.get(position);
        holder.nameText.setText(""+trainer.getCode());
        holder.designationText.setText(""+trainer.getUnit());
        // The label field is treated as the video URL, and only a valid URL shows the player.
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
                // Releases the shared player before leaving so that audio does not keep playing
                // behind the next screen.
                if(player != null) {
                    player.D0();
                }
                Intent intent = new Intent(context, TrainerDescriptionActivity.class);
                Bundle bundle = new Bundle();
                // Reads the list again at click time, so the position captured at bind time must
                // still match the list.
                bundle.putSerializable("trainer",(Serializable) trainers.get(position));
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
                // Puts the previously playing row's controls back to idle before this row takes
                // over the shared player.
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
                // Releases the old player and nulls it so initPlayer builds a new one bound to
                // this row's view.
                if(player != null) {
                    player.D0();
                }
                player = null;
                videoUrl = trainer.getLabel();
                startPlayback(holder.playerView);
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
                player.x(false);
                // The player is stopped after pausing, so pressing play again starts a new player
                // instead of resuming.
                player.r();
            }
        });

        holder.soundOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(player == null){
                    return;
                }
                player.J0(0);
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
                player.J0(volume);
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
    public void o0(h.g.a.c.k1.c0 trackGroups, h_2 trackSelections) {

    }

    @Override
    public void B(boolean isLoading) {

    }

    /**
     * State 4 is taken as playback finished; playImage and pauseImage are set by then because the
     * listener is only added after a play press.
     */
    @Override
    public void T(boolean playWhenReady, int playbackState) {
        if(playbackState == 4){
            playImage.setVisibility(View.VISIBLE);
            pauseImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void n(h.g.a.c.a0 error) {

    }

    @Override
    public void p() {

    }

    /**
     * Returning the position gives every row its own view type, so holders are never reused
     * between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return trainers.size();
    }

    @Override
    public void e(int prevRepeatMode) {
        h.g.a.c.q0.d(this, prevRepeatMode);
    }

    @Override
    public void g(boolean isShuffeOn) {}

    @Override
    public void h(int error) {}

    @Override
    public void Y(h.g.a.c.b1 timeline, Object manifest, int reason) {}

    @Override
    public void d(h.g.a.c.o0 playbackParameters) {}

    @Override
    public void F(int reason) {}

    @Override
    public void t0(boolean isPlaying) {
        h.g.a.c.q0.a(this, isPlaying);
    }

    /**
     * Ids are positions, so they shift whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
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
        SimpleExoPlayerView playerView;

        public TrainerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            profileImage = (ImageView) itemView.findViewById(R.id.image_prof);
            nameText = (TextView) itemView.findViewById(R.id.name);
            designationText = (TextView) itemView.findViewById(R.id.designation);
            container = (ConstraintLayout) itemView.findViewById(R.id.layout);
            cardView = itemView.findViewById(R.id.topcard);
            playerView = itemView.findViewById(R.id.videoView);
            playButton = itemView.findViewById(R.id.play);
            pauseButton = itemView.findViewById(R.id.pause);
            soundOffButton = itemView.findViewById(R.id.soundOff);
            soundOnButton = itemView.findViewById(R.id.soundOn);

        }
    }

}
