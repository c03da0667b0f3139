/*
 * Lists treadmill workout videos: each bind sets the name and loads the thumbnail through Glide
 * with a logo placeholder. Playback belongs to TreadmillVideosActivity, which receives the URL
 * through playOnlineVideo. The adapter holds only the list and that activity.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.TreadmillVideosActivity;
import com.cymeno.fitway.customer.model.Address2;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Each row shows a video thumbnail and title; tapping a row hands the video's URL to the
 * activity to open.
 */
public class TreadmillVideosAdapter extends RecyclerView.Adapter<TreadmillVideosAdapter.TreadmillVideoViewHolder> {
    private ArrayList<Address2> videos;
    private TreadmillVideosActivity activity;

    public TreadmillVideosAdapter(TreadmillVideosActivity activity, ArrayList<Address2> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(TreadmillVideoViewHolder holder, int position) {

        // Final so that the click listener captures this row's entry; a tap plays the video bound
        // here, not one looked up again by position.
        final Address2 video = videos.get(position);
        holder.addressText.setText(video.getName());
        Glide.with(activity)
                .load(video.getThumbnailUrl())
                .placeholder(R.drawable.img_cymeno_logo)
                .into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter keeps no record of which video was opened; the activity handles
                // everything after the tap.
                activity.playOnlineVideo(video.getVideoUrl());
            }
        });
    }

    @Override
    public TreadmillVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.treadmill_video_list_item, parent, false);
        return new TreadmillVideoViewHolder(v);
    }
    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return videos.size();
    }@Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are not reused across rows.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected static class TreadmillVideoViewHolder extends RecyclerView.ViewHolder {
        protected TextView addressText;
        protected View itemView;
        CircleImageView imageView;

        public TreadmillVideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            addressText = itemView.findViewById(R.id.address);
            imageView = itemView.findViewById(com.razorpay.R.id.image);
        }
    }

}
