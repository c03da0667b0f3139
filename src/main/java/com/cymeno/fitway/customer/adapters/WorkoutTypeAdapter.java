/*
 * Lists workout types inside a dialog opened from ExerciseHeartRateFragment2. Tapping a type
 * stores its id in the fragment's static workoutTypeId, shows its title through
 * setWorkoutTypeLabel and dismisses the dialog. The selection lives in a static field shared by
 * every instance of that fragment. The dialog passed in must be the one hosting this list.
 */
package com.cymeno.fitway.customer.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.exercise.fragments2.ExerciseHeartRateFragment2;
import com.cymeno.fitway.customer.model.ChallengeInfo;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class WorkoutTypeAdapter extends RecyclerView.Adapter<WorkoutTypeAdapter.WorkoutTypeViewHolder> {

    private List<ChallengeInfo> items;
    private ExerciseActivity activity;
    Dialog dialog;
    ExerciseHeartRateFragment2 selector;

    public WorkoutTypeAdapter(ExerciseActivity activity, ArrayList<ChallengeInfo> items,
                              ExerciseHeartRateFragment2 selector,Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
        this.selector = selector;
    }

    @Override
    public WorkoutTypeViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.workout_types_list_item, parent, false);
        return new WorkoutTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkoutTypeViewHolder holder, int position) {
        ChallengeInfo workoutType = items.get(position);

        // The label is the title, the icon URL comes from getDescription, and img_male shows while
        // the icon loads.
        holder.nameText.setText(workoutType.getTitle());
        Glide.with(activity)
                .load(workoutType.getDescription())
                .placeholder(R.drawable.img_male)
                .into(holder.iconImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLevel supplies the id. It is stored before the label is updated and the
                // dialog is dismissed, so anything that runs on dismissal already sees the new id.
                ExerciseHeartRateFragment2.workoutTypeId = workoutType.getLevel();
                selector.setWorkoutTypeLabel(workoutType.getTitle());
                dialog.dismiss();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so rows are not recycled across positions.
        return position;
    }

    /**
     * Holds the icon and name views, looked up once when the holder is created.
     */
    protected static class WorkoutTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        protected TextView nameText;

        public WorkoutTypeViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.workout_icon);
            nameText = itemView.findViewById(R.id.name);
        }
    }
}
