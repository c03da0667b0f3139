/*
 * Shows on-demand session cards built from SessionDetails. The title comes from getStatus, the
 * trainer name from getEndTime, the thumbnail from getExternalRef and the trainer photo from
 * getLocation, each loaded by Glide with a placeholder. getNotes is parsed as an HH:mm:ss duration
 * and shown in hours and minutes. A tap opens PlayOnDemandVideoExoActivity with getTimezone as the
 * url extra. As in the free-style list, every position has its own view type.
 */
package com.cymeno.fitway.customer.workout.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.PlayOnDemandVideoExoActivity;
import com.cymeno.fitway.customer.model.SessionDetails;
import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OnDemandWorkoutAdapter extends RecyclerView.Adapter<OnDemandWorkoutAdapter.OnDemandViewHolder> {

    private ArrayList<SessionDetails> videos;
    private Context context;


    public OnDemandWorkoutAdapter(Context context, ArrayList<SessionDetails> videos) {
        this.context = context;
        this.videos = videos;

    }

    protected static class OnDemandViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailImage;
        protected View rootView;
        protected TextView titleText, durationText, trainerNameText;
        CircleImageView trainerImage;

        public OnDemandViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.thumbnailImage = view.findViewById(R.id.image1);
            this.titleText = view.findViewById(R.id.name);
            this.durationText = view.findViewById(R.id.total_time);
            this.trainerNameText = view.findViewById(R.id.trainer_name);
            this.trainerImage = view.findViewById(R.id.prof_img);


        }
    }

    @Override
    public void onBindViewHolder(OnDemandViewHolder holder, int position) {

        SessionDetails session = videos.get(position);

        holder.titleText.setText(session.getStatus());
        holder.trainerNameText.setText(session.getEndTime());

        Glide.with(context).load(session.getExternalRef()).placeholder(R.drawable.img_cymeno_logo).into(holder.thumbnailImage);
        Glide.with(context).load(session.getLocation()).placeholder(R.drawable.trainer_new).into(holder.trainerImage);

        String inputPattern = "HH:mm:ss";
        String outputLessPatern = "mm";
        String outputMorePatern = "HH";

        // The formats use the default locale and time zone and are rebuilt on every bind. Parsing
        // and formatting in the same zone makes the hour and minute fields read back as parsed.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputLessFormat = new SimpleDateFormat(outputLessPatern);
        SimpleDateFormat outputMoreFormat = new SimpleDateFormat(outputMorePatern);

        Date date = null;
        try {
            // Seconds are dropped. For example, "00:45:00" has hours "00" and shows "45 mins",
            // while "01:30:00" shows "01 hrs 30 mins".
            date = inputFormat.parse(session.getNotes());
            String output = outputMoreFormat.format(date);
            String hrs = "" + output;
            if(hrs.equals("00")){
                String minOutPut = outputLessFormat.format(date);
                holder.durationText.setText(minOutPut + " mins");
            }else{
                holder.durationText.setText(hrs + " hrs" + " " + outputLessFormat.format(date) + " mins");

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.rootView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PlayOnDemandVideoExoActivity.class);
            // The player receives the session's timezone value under the "url" key.
            intent.putExtra("url",session.getTimezone());
            context.startActivity(intent);
        });
    }


    @Override
    public OnDemandViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_on_demand_layout, viewGroup, false);
        return new OnDemandViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position gets its own view type, so holders are never shared between positions and
        // a new row is inflated for each one.
        return position;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
