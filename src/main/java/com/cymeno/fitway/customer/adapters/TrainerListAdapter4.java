/*
 * Lists Measurement entries as trainer cards, each showing getCode() as the name, getName() as the
 * description, and the image from getGroup() as the card background. The card whose getIndex()
 * equals the "trainerId" stored in the saved gym data gets a "selected" marker. Tapping a card
 * opens PackageSummaryActivity with that entry, the first SessionData in packages and the type
 * string. packages must hold at least one item, because both binding and the click read index 0.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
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
import com.cymeno.fitway.customer.activities.PackageSummaryActivity;
import com.cymeno.fitway.customer.activities.TrainerSelectListActivity;
import com.cymeno.fitway.customer.model.SessionData;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

import org.json.JSONException;

public class TrainerListAdapter4 extends RecyclerView.Adapter<TrainerListAdapter4.TrainerViewHolder> {
    private TrainerSelectListActivity activity;
    private ArrayList<Measurement> trainers;
    private ArrayList<SessionData> packages;

    /**
     * Passed unchanged to PackageSummaryActivity as the "type" extra.
     */
    String type = "";

    public TrainerListAdapter4(TrainerSelectListActivity activity, ArrayList<Measurement> salespersons,ArrayList<SessionData> packages , String type) {
        this.activity = activity;
        this.trainers = salespersons;
        this.packages = packages;
        this.type = type;
    }



    protected static class TrainerViewHolder extends RecyclerView.ViewHolder {
        protected TextView nameText, descText,selectedText;
        protected View itemView;
        ImageView profileImage;
        ConstraintLayout layout;

        public TrainerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            profileImage = itemView.findViewById(R.id.prof_img);
            nameText = itemView.findViewById(R.id.name);
            descText = itemView.findViewById(R.id.desc);
            selectedText = itemView.findViewById(R.id.trinerSelected);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final TrainerViewHolder holder, final int position) {
        final Measurement salesperson = trainers.get(position);
        // Reads packages.get(0) on every bind, so an empty packages list throws here before
        // anything is shown.
        Log.i("tester",packages.get(0).getName());

        holder.nameText.setText("" + salesperson.getCode());
        holder.descText.setText("" + salesperson.getName());
        try {
            // The marker compares the saved trainerId with getIndex(); if the saved data lacks
            // that key, the JSONException leaves the marker's visibility as it was.
            if (PrefsHelper.loadGymData(activity).getLong("trainerId") == salesperson.getIndex()) {
                holder.selectedText.setVisibility(View.VISIBLE);
            } else {
                holder.selectedText.setVisibility(View.GONE);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent goIntent = new Intent(activity, PackageSummaryActivity.class);
                Bundle bundle = new Bundle();
                // Uses the position captured at bind time, so the entry sent matches the one shown
                // when the row was bound.
                bundle.putSerializable("trainer", trainers.get(position));
                bundle.putSerializable("package",packages.get(0));
                goIntent.putExtras(bundle);
                goIntent.putExtra("type", type);
                activity.startActivity(goIntent);

            }
        });


            // Loads into a CustomTarget instead of an ImageView so the image becomes the whole
            // card's background; onLoadCleared puts the placeholder back when Glide releases the
            // image.
            Glide.with(activity).load(salesperson.getGroup())
                    .placeholder(R.drawable.trainer_new).into(new CustomTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                    holder.layout.setBackground(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    holder.layout.setBackground(placeholder);
                }

            });

    }

    @Override
    public TrainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainers_list_item, parent, false);
        return new TrainerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return trainers.size();
    }

}
