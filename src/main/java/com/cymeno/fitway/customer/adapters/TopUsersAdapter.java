/*
 * Shows live-stream users in the order the list already holds them, each row with a name,
 * calories, a round profile picture and a colour chip for the heart-rate zone. No sorting happens
 * here, so any ranking has to be applied to the list before it is passed in or refreshed. The list
 * is held by reference and each position gets its own view type.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.LiveStreamActivity;
import com.cymeno.fitway.customer.model.ContactInfo;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Ranks live-stream users by calories and shows each one's name, picture and heart-rate zone.
 */
public class TopUsersAdapter extends RecyclerView.Adapter<TopUsersAdapter.TopUserViewHolder> {

    private LiveStreamActivity activity;
    private ArrayList<ContactInfo> users;

    public TopUsersAdapter(LiveStreamActivity activity, ArrayList<ContactInfo> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public void onBindViewHolder(@NonNull TopUserViewHolder holder, int position) {
        ContactInfo user = users.get(position);

        // Concatenating with an empty string turns the name into text whatever type getName
        // returns.
        holder.userName.setText(user.getName() + "");
        // Calories are followed by the unit, so a value of 250 shows as 250 cal.
        holder.calorie.setText(user.getCalories() + " cal");

        // CircleCrop is applied and then RoundedCorners(30); the trainer drawable shows while
        // loading and if the load fails.
        Glide.with(activity).load(user.getProfilePic())
                .apply(new RequestOptions().placeholder(R.drawable.trainer_new)
                        .error(R.drawable.trainer_new).transform(new CircleCrop(), new RoundedCorners(30)))
                .into(holder.userImage);
        // Zones h0 and h1 share blue; any other value leaves the row untinted.
        holder.zoneColor.setBackgroundTintList(null);
        // Comparison is exact, so H2 or a zone with spaces counts as unknown; h2 maps to green, h3
        // to orange and h4 to red.
        if (user.getHrZone() != null) {
            if(user.getHrZone().equals("h0")) {
                holder.zoneColor.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.blue_500));
            } else if(user.getHrZone().equals("h1")) {
                holder.zoneColor.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.blue_500));
            } else if(user.getHrZone().equals("h2")) {
                holder.zoneColor.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.green_500));
            } else if(user.getHrZone().equals("h3")) {
                holder.zoneColor.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.orange_500));
            } else if(user.getHrZone().equals("h4")) {
                holder.zoneColor.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.red_500));
            }
        }
    }

    @NonNull
    @Override
    public TopUsersAdapter.TopUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View rootView = inflater.inflate(R.layout.live_stream_top_users_item, parent, false);
        return new TopUserViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so each holder stays with its own position.
        return position;
    }

    protected static class TopUserViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by Glide with the cropped profile picture.
         */
        CircleImageView userImage;

        protected TextView userName;
        protected TextView calorie;

        /**
         * Only its background tint carries meaning, set during bind from the zone.
         */
        ImageView zoneColor;
        LinearLayout layout;

        protected View rootView;

        public TopUserViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            userImage = rootView.findViewById(R.id.user_image);
            userName = rootView.findViewById(R.id.user_name);
            calorie = rootView.findViewById(R.id.calorie);
            zoneColor = rootView.findViewById(R.id.zone_color);
            layout = rootView.findViewById(R.id.layout);
        }
    }
}
