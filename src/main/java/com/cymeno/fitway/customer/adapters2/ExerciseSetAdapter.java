/*
 * Lists the steps of one WorkoutProgram, fixed at construction, showing each step's image, name
 * and repeat count. Both the row count and the row content come from workout.getSteps(), so the
 * two always refer to the same list.
 */
package com.cymeno.fitway.customer.adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.binding.FreeStyleWorkoutItemBinding;
import com.cymeno.fitway.customer.model.ExerciseStep;
import com.cymeno.fitway.customer.model.WorkoutProgram;
import com.cymeno.fitway.mycfitness.R;

public class ExerciseSetAdapter extends RecyclerView.Adapter<ExerciseSetAdapter.ExerciseSetViewHolder> {

    /**
     * Set once in the constructor and never replaced, so showing a different program needs a new
     * adapter.
     */
    private WorkoutProgram workout;

    public ExerciseSetAdapter(WorkoutProgram workout) {
        this.workout = workout;
    }

    public class ExerciseSetViewHolder extends RecyclerView.ViewHolder {
        FreeStyleWorkoutItemBinding binding;

        public ExerciseSetViewHolder(FreeStyleWorkoutItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(ExerciseSetViewHolder holder, int position) {
        // The position indexes straight into the steps list, the same list whose size getItemCount
        // reports.
        final ExerciseStep step = workout.getSteps().get(position);

        Glide.with(holder.binding.getRoot().getContext().getApplicationContext())
                .load(workout.getImageSuffix() + step.getImageUrl())
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(holder.binding.iconImage);

        holder.binding.titleText.setText(step.getName());
        // getRepeat() is the single format argument of the reps_text string resource.
        holder.binding.subtitleText.setText(String
                .format(holder.binding.getRoot().getResources().getString(R.string.reps_text),
                step.getRepeat()));
    }

    @Override
    public ExerciseSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FreeStyleWorkoutItemBinding binding =
                FreeStyleWorkoutItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ExerciseSetViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return workout.getSteps().size();
    }
}
