/*
 * Shows a list of Measurement objects as trainer cards, each with two text lines, a background
 * image and a badge marking the trainer saved in the gym data from PrefsHelper. Tapping a card
 * passes the whole Measurement, serialised, to TrainerIntroActivity. The list and the context are
 * fixed by the constructor. Each position is its own view type, so a holder is only reused for the
 * same row.
 */
package com.cymeno.fitway.customer.adapters2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cymeno.fitway.customer.activities.TrainerIntroActivity;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainersAdapter extends RecyclerView.Adapter<TrainersAdapter.TrainerViewHolder> {

    /**
     * Used for the prefs lookup, every Glide request and starting the intro screen.
     */
    private Context context;
    private ArrayList<Measurement> trainers;

    public TrainersAdapter(Context context, ArrayList<Measurement> measurements) {
        this.context = context;
        this.trainers = measurements;
    }

    protected static class TrainerViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        ImageView profileImage;
        protected TextView nameText;
        protected TextView descText;
        protected TextView selectedBadge;
        ConstraintLayout layout;

        public TrainerViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.profileImage = itemView.findViewById(R.id.prof_img);
            this.nameText = itemView.findViewById(R.id.name);
            this.descText = itemView.findViewById(R.id.desc);
            this.selectedBadge = itemView.findViewById(R.id.trinerSelected);
            this.layout = itemView.findViewById(R.id.layout);
        }
    }

    @Override
    public void onBindViewHolder(TrainerViewHolder holder, final int position) {
        Measurement measurement = trainers.get(position);
        // Appending "" turns the value into a String, so setText always receives text and never a
        // number that its int overload would treat as a resource id.
        holder.nameText.setText(measurement.getCode() + "");
        holder.descText.setText(measurement.getName() + "");

        holder.selectedBadge.setVisibility(View.GONE);
        try {
            JSONObject obj = PrefsHelper.loadGymData(context);
            // The badge is hidden above and only made visible here for the stored trainer.
            if(obj.getLong("trainerId") == measurement.getIndex()) {
                holder.selectedBadge.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, TrainerIntroActivity.class);
                Bundle args = new Bundle();
                // The position here is the one captured at bind time, and putSerializable requires
                // Measurement to be Serializable.
                args.putSerializable("trainer",trainers.get(position));
                i.putExtras(args);
                context.startActivity(i);
            }
        });

        // The image goes to a CustomTarget rather than an ImageView because it becomes the card
        // layout's background. onLoadCleared puts the placeholder back when Glide clears the
        // request.
        Glide.with(context)
                .load(measurement.getGroup())
                .placeholder(R.drawable.trainer_new)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        holder.layout.setBackground(placeholder);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        holder.layout.setBackground(resource);
                    }
                });
    }

    @Override
    public TrainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.trainers_list_item, parent, false);

        return new TrainerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return trainers.size();
    }

    @Override
    public long getItemId(int position) {
        // The row's position also serves as its id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so RecyclerView never gives a holder bound to one trainer to
        // another row.
        return position;
    }
}
