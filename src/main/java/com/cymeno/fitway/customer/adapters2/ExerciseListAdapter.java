/*
 * Shows a list of WorkoutProgram entries as cards, each with a center-cropped portrait image, a
 * title and a rounded minute count. Tapping a card opens ExerciseFreeStyleWorkoutActivity for that
 * program. The list starts empty and is replaced as a whole through setItems, which redraws every
 * row. onCreateViewHolder inflates the item binding, and onBindViewHolder fills it from the item
 * at that position.
 */
package com.cymeno.fitway.customer.adapters2;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.ExerciseFreeStyleWorkoutActivity;
import com.cymeno.fitway.customer.binding.ExerciseFreestyleItemBinding;
import com.cymeno.fitway.customer.model.WorkoutProgram;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter.ExerciseListViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 until setItems is first called.
     */
    private List<WorkoutProgram> items = new ArrayList<>();

    public class ExerciseListViewHolder extends RecyclerView.ViewHolder {

        ExerciseFreestyleItemBinding binding;

        public ExerciseListViewHolder(ExerciseFreestyleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(ExerciseListViewHolder holder, int position) {
        final WorkoutProgram workoutProgram = items.get(position);

        // Glide is given the application context, so the image request follows the app's lifecycle
        // rather than the hosting screen's.
        Glide.with(holder.binding.getRoot().getContext().getApplicationContext())
                .load(workoutProgram.getPortraitImage())
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(holder.binding.icon);

        holder.binding.label1.setText(workoutProgram.getTitle());
        // getLevel() is read as milliseconds, cut to whole seconds, then divided by 60 as a float
        // and rounded: 90000 gives 90 s, then 1.5, shown as 2.
        holder.binding.label2.setText(String.format(holder.binding.getRoot().getResources()
                .getString(R.string.data_with_minute_unit), Math.round(TimeUnit.MILLISECONDS
                .toSeconds(workoutProgram.getLevel()) / 60f)));

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ExerciseFreeStyleWorkoutActivity.class);
                // Only the program id goes to the workout screen, under the key "program_id".
                intent.putExtra("program_id", workoutProgram.getId());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public ExerciseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExerciseFreestyleItemBinding binding =
                ExerciseFreestyleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ExerciseListViewHolder(binding);
    }

    public void setItems(List<WorkoutProgram> items) {
        // The caller's list is held as it is, and notifyDataSetChanged rebinds every row because
        // no per-item diff is computed.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
