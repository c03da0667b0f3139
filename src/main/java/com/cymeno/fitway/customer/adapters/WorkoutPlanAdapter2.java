/*
 * Shows workout plan entries with an image, name, set count, rest time and target. Every row opens
 * WorkoutPlanActivity in "plan" mode whichever entry is tapped. Holders are marked non-recyclable
 * at bind, and each position has its own view type, so visibility changes made to one row do not
 * carry over to other rows.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.WorkoutPlanActivity;
import com.cymeno.fitway.customer.model.WorkoutProfile;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class WorkoutPlanAdapter2 extends RecyclerView.Adapter<WorkoutPlanAdapter2.WorkoutPlanViewHolder> {

    private ArrayList<WorkoutProfile> workouts = new ArrayList<>();
    private Context context;

    public WorkoutPlanAdapter2(Context context, ArrayList<WorkoutProfile> workouts) {
        this.context = context;
        this.workouts = workouts;
    }

    @Override
    public WorkoutPlanViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workout_list_item, parent, false);
        return new WorkoutPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkoutPlanViewHolder holder, int position) {
        WorkoutProfile workout = workouts.get(position);

        // The image URL comes from getDescription, and the row name from getIconName.
        Glide.with(context)
                .load(workout.getDescription())
                .placeholder(R.drawable.img_cymeno_logo)
                .into(holder.image);
        holder.nameText.setText(workout.getIconName());
        holder.setsText.setText(workout.getPayload() + " sets");

        // The int cast truncates, so a payload whose integer part is 0 hides the sets label.
        if((int)workout.getPayload() == 0){
            holder.setsText.setVisibility(View.GONE);
        }

        // A getDuration of 30 shows "Rest for 30 sec".
        holder.timeText.setText("Rest for " + workout.getDuration() + " sec");

        // An empty subtitle and the literal text "null" both count as having no target.
        if (workout.getSubtitle().equals("") || workout.getSubtitle().equals("null")) {
            holder.targetText.setText("No Target");
        } else {
            holder.targetText.setText("" + workout.getSubtitle());
        }

        // Stops RecyclerView from giving this holder to another position, so the GONE state of the
        // sets label stays with this row.
        holder.setIsRecyclable(false);

        // Opens the plan screen with the extra type set to "plan"; no data from this row is
        // passed.
        holder.rootView.setOnClickListener(view -> {
            context.startActivity(new Intent(context, WorkoutPlanActivity.class)
                    .putExtra("type","plan"));
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the row's views once per holder; targetList is looked up here but not bound by this
     * adapter.
     */
    protected class WorkoutPlanViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected TextView nameText;
        protected TextView setsText;
        protected TextView timeText;
        protected TextView targetText;
        ImageView image;
        RecyclerView targetList;

        public WorkoutPlanViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            setsText = itemView.findViewById(R.id.sets);
            targetText = itemView.findViewById(R.id.target);
            timeText = itemView.findViewById(com.razorpay.R.id.time);
            nameText = itemView.findViewById(R.id.name);
            image = itemView.findViewById(com.razorpay.R.id.image);
            targetList = itemView.findViewById(R.id.targetList);
        }
    }

}
