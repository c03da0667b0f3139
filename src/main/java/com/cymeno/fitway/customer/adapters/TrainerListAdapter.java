/*
 * Lists trainers from UserProfile3 records with a name, designation, booking line and photo.
 * Tapping a trainer opens HomeSlotBookingActivity. The whole trainer object is passed to that
 * screen as a Serializable extra under "trainer", together with an isOnline int extra of 1.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.HomeSlotBookingActivity;
import com.cymeno.fitway.customer.model.UserProfile3;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;


public class TrainerListAdapter extends RecyclerView.Adapter<TrainerListAdapter.TrainerViewHolder> {

    private List<UserProfile3> trainers;
    private Context context;

    public TrainerListAdapter(Context context, ArrayList<UserProfile3> trainers) {
        this.context = context;
        this.trainers = trainers;
    }

    @Override
    public TrainerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctors_list_item, parent, false);
        return new TrainerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrainerViewHolder holder, int position) {
        UserProfile3 trainer = trainers.get(position);

        // Fields come straight from the getters used here: getFirstName as the name and
        // getAvatarUrl as the designation.
        holder.nameText.setText("" + trainer.getFirstName());
        holder.designationText.setText(trainer.getAvatarUrl());
        // If getGoal returns 3 and getWeight returns 10, this reads "3 of 10 booked & valid till "
        // followed by the value of getGender.
        holder.slotsText.setText(trainer.getGoal() + " of " + trainer.getWeight() + " booked & valid till " + trainer.getGender());
        // The description view is hidden on every row.
        holder.descriptionText.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeSlotBookingActivity.class);
                Bundle bundle =new Bundle();
                // putSerializable takes the UserProfile3 directly, so this compiles only because
                // that class implements Serializable.
                bundle.putSerializable("trainer",trainer);
                intent.putExtras(bundle);
                intent.putExtra("isOnline",1);
                context.startActivity(intent);
            }
        });

        // The photo URL comes from getLastName, and trainer_new shows while the image loads.
        Glide.with(context)
                .load(trainer.getLastName())
                .placeholder(R.drawable.trainer_new)
                .into(holder.profileImage);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return trainers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so holders are not shared between positions.
        return position;
    }

    protected static class TrainerViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected TextView nameText;
        protected TextView designationText;
        protected TextView descriptionText;
        protected TextView slotsText;
        ImageView profileImage;

        public TrainerViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            profileImage = (ImageView) itemView.findViewById(R.id.image_prof);
            nameText = (TextView) itemView.findViewById(R.id.name);
            designationText = (TextView) itemView.findViewById(R.id.designation);
            slotsText = (TextView) itemView.findViewById(R.id.slots);
            descriptionText = (TextView) itemView.findViewById(R.id.description);
        }
    }

}
