/*
 * Lists workout summaries as cards on the exercise screen, filling each card from one
 * WorkoutSummary. Four fractional values become weights of a five-part bar, and the fifth segment
 * takes the remainder. An integer type code picks the icon, label and tap target. The start time
 * becomes a "Today at" or day-month label, and a millisecond value becomes an mm:ss string. Taps
 * on repsText go to the listener given at construction, with the workout id as the view's tag.
 * Taps on the card open the activity's treadmill detail or WorkoutDetailsActivity. The list can be
 * replaced, appended to or trimmed by id, and none of these calls notifies the adapter.
 */
package com.cymeno.fitway.customer.ui.workouts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.WorkoutDetailsActivity;
import com.cymeno.fitway.customer.binding.ExerciseCardBinding;
import com.cymeno.fitway.customer.model.WorkoutSummary;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WorkoutAdapter extends RecyclerView.Adapter<WorkoutAdapter.WorkoutViewHolder> {

    private ExerciseActivity activity;
    /**
     * Shared across binds; each bind assigns it before Glide reads it, so it only holds the
     * current row's icon.
     */
    private Drawable icon;
    private List<WorkoutSummary> workouts = new ArrayList<>();
    private View.OnClickListener clickListener;

    public WorkoutAdapter(View.OnClickListener listener, ExerciseActivity activity) {
        this.clickListener = listener;
        this.activity = activity;
    }

    /**
     * Casts the view's current params, so the view must sit in a LinearLayout. The params object
     * is changed in place and returned for setLayoutParams, which requests the relayout.
     */
    private LinearLayout.LayoutParams applyWeight(View v, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.weight = weight;
        return params;
    }

    public class WorkoutViewHolder extends RecyclerView.ViewHolder {
        private ExerciseCardBinding binding;

        public WorkoutViewHolder(ExerciseCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void addWorkouts(List<WorkoutSummary> workouts) {
        // Appends to whichever list is held, including one handed in through setWorkouts.
        this.workouts.addAll(workouts);
    }

    @Override
    public void onBindViewHolder(final WorkoutViewHolder holder, final int position) {

        WorkoutSummary workout = workouts.get(position);

        Calendar date = Calendar.getInstance();
        // Calendar.setTime dereferences the date, so getStartDate must not return null.
        date.setTime(workout.getStartDate());

        try {
            // Each fraction is scaled to a percent before DateUtils2.roundFloat with 1, so 0.25
            // becomes a weight near 25.
            float level1 = DateUtils2.roundFloat(workout.getDistance() * 100,1);
            float level2 = DateUtils2.roundFloat(workout.getAvgSpeed() * 100,1);
            float level3 = DateUtils2.roundFloat(workout.getTotalWeightLifted() * 100,1);
            float level4 = DateUtils2.roundFloat(workout.getTotalVolume() * 100,1);
            // The fifth segment gets what the first four leave; for example, 30, 40, 20 and 5
            // leave 5.
            float level5 = DateUtils2.roundFloat(100 - (level1 + level2 + level3 + level4),1);

            // A remainder of exactly 100 means the four parts add to zero, and then the whole bar
            // is hidden.
            if(level5 == 100f) {
                holder.binding.exerciseCard.setVisibility(View.GONE);
            } else {
                holder.binding.exerciseCard.setVisibility(View.VISIBLE);

                holder.binding.tipText.setLayoutParams(applyWeight(holder.binding.tipText,level1));
                holder.binding.targetText.setLayoutParams(applyWeight(holder.binding.targetText,level2));
                holder.binding.restText.setLayoutParams(applyWeight(holder.binding.restText,level3));
                holder.binding.noteText.setLayoutParams(applyWeight(holder.binding.noteText,level4));
                holder.binding.descriptionText.setLayoutParams(applyWeight(holder.binding.descriptionText,level5));

                // A label is set only for segments above 25%, so narrow ones stay unlabeled. The
                // text is cleared otherwise, so a recycled holder does not keep an earlier label.
                if(level1 > 25) {
                    holder.binding.tipText.setText(String.format(holder.binding.getRoot().getResources().getString(R.string.hr_warm_up_with_data),Math.round(level1)));
                } else {
                    holder.binding.tipText.setText("");
                }

                if(level2 > 25) {
                    holder.binding.targetText.setText(String.format(holder.binding.getRoot().getResources().getString(R.string.hr_fat_burn_with_data),Math.round(level2)));
                } else {
                    holder.binding.targetText.setText("");
                }


                if(level3 > 25) {
                    holder.binding.restText.setText(String.format(holder.binding.getRoot().getResources().getString(R.string.hr_cardio_with_Data),Math.round(level3)));
                } else {
                    holder.binding.restText.setText("");
                }

                if(level4 > 25) {
                    holder.binding.noteText.setText(String.format(holder.binding.getRoot().getResources().getString(R.string.hr_peak_with_data),Math.round(level4)));
                } else {
                    holder.binding.noteText.setText("");
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The workout id rides along as the tag, so the shared clickListener can tell which card
        // was tapped from the view it receives.
        holder.binding.repsText.setTag(workout.getWorkoutId());
        holder.binding.repsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(holder.binding.repsText);
            }
        });

        Log.d("workoutType",workout.getSets()+" , "+workout.getNotes());
        String notes;
        // Types 7 and 9 get fixed labels. Types 5, 6 and 8 use the summary's notes with the group
        // icon, and any other code shows "UNKNOWN" with the dumbbell icon.
        if(workout.getSets()==7) {
            icon = ContextCompat.getDrawable(activity,R.drawable.ic_dumbbell);
            notes = "Treadmill";
        } else if(workout.getSets()==8 || workout.getSets() == 6) {
            notes = workout.getNotes();
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_group_workout_black_24dp);
        } else if(workout.getSets() == 9) {
            icon = ContextCompat.getDrawable(activity,R.drawable.ic_outdoor_workout);
            notes = "Outdoor";
        } else if(workout.getSets() == 5) {
            notes = workout.getNotes();
            icon = ContextCompat.getDrawable(activity, R.drawable.ic_group_workout_black_24dp);
        } else {
            icon = ContextCompat.getDrawable(activity,R.drawable.ic_dumbbell);
            notes = "UNKNOWN";
        }

        // getTitle is the thumbnail source, and the type icon shows while it loads or when it
        // fails.
        Glide.with(holder.binding.getRoot().getContext())
                .load(workout.getTitle())
                .apply(new RequestOptions().placeholder(icon).error(icon))
                .into(holder.binding.thumbnailImage);

        holder.binding.countText.setText(notes);

        String date_text;
        // Both timestamps go through DateUtils2.formatDate and are compared as strings; a match
        // gets the "Today at" label with the time only.
        if (DateUtils2.formatDate(date.getTimeInMillis()).equals(DateUtils2.formatDate(Calendar.getInstance(Locale.getDefault()).getTimeInMillis()))) {
            date_text = "Today at "+DateUtils2.formatDateWithPattern(date.getTimeInMillis(), "hh:mm a");
            holder.binding.levelText.setText(date_text);
        } else {
            // The quoted 'at' in the pattern is literal text between the day-month part and the
            // time.
            date_text = DateUtils2.formatDateWithPattern(date.getTimeInMillis(), "dd MMM 'at' hh:mm a");
            holder.binding.levelText.setText(date_text);
        }

        // duration as mm:ss
        String hms  = String.format(Locale.getDefault(),"%02d",
                TimeUnit.MILLISECONDS.toMinutes(workout.getRoutineId()))+
                ":"+String.format(Locale.getDefault(),"%02d",
                TimeUnit.MILLISECONDS.toSeconds(workout.getRoutineId()) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(workout.getRoutineId())));

        // getRoutineId is read as milliseconds: 125000 gives 2 minutes and 125 − 120 = 5 seconds,
        // shown as 02:05. Minutes are not capped, so 3700000 shows as 61:40.
        holder.binding.statusText.setText(hms);

        // Both values are rounded to whole numbers; the same rounded heart-rate text is sent as
        // the avgHeartRate extra.
        holder.binding.nameText.setText(String.valueOf(Math.round(workout.getMaxHeartRate())));
        holder.binding.setsText.setText(String.valueOf(Math.round(workout.getCalories())));

        holder.binding.exerciseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Types 7 and 9 go to the activity's treadmill detail by workout id, and 5, 6 and
                // 8 open WorkoutDetailsActivity. For any other type the tap does nothing.
                if(workout.getSets()==7 || workout.getSets() == 9) {
                    activity.showTreadmillWorkoutDetail(workout.getWorkoutId());
                } else if(workout.getSets()==8 || workout.getSets() == 6 || workout.getSets() == 5) {
                    Intent workoutMusicIntent = new Intent(activity, WorkoutDetailsActivity.class);
                    // The extras reuse the strings already shown on the card, so the detail screen
                    // gets the same date, label and duration text.
                    workoutMusicIntent.putExtra("dateAndTime",date_text);
                    workoutMusicIntent.putExtra("workoutName", notes);
                    workoutMusicIntent.putExtra("id", workout.getSessionId());
                    workoutMusicIntent.putExtra("time", hms);
                    workoutMusicIntent.putExtra("timeMillis", workout.getRoutineId());
                    workoutMusicIntent.putExtra("avgHeartRate", String.valueOf(Math.round(workout.getMaxHeartRate())));
                    workoutMusicIntent.putExtra("avgCalorie", String.valueOf(Math.round(workout.getCalories())));
                    // The raw fractions are sent as the zone extras, not the percent weights used
                    // for the bar.
                    workoutMusicIntent.putExtra("hrZone1", workout.getDistance());
                    workoutMusicIntent.putExtra("hrZone2", workout.getAvgSpeed());
                    workoutMusicIntent.putExtra("hrZone3", workout.getTotalWeightLifted());
                    workoutMusicIntent.putExtra("hrZone4", workout.getTotalVolume());

                    workoutMusicIntent.putExtra("workoutType", workout.getSets());

                    activity.startActivity(workoutMusicIntent);
                }
            }
        });
    }

    @Override
    public WorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExerciseCardBinding itemBinding = ExerciseCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WorkoutViewHolder(itemBinding);
    }

    /**
     * Removes only the first matching id and returns its former index, or -1 if absent. Nothing is
     * notified here, so the returned index is the position that left the list.
     */
    public int removeWorkout(int workoutId) {
        int positionToRemove = -1;

        for(int i = 0; i < workouts.size(); ++i) {
            if(workouts.get(i).getWorkoutId() == workoutId) {
                positionToRemove = i;
                break;
            }
        }

        if(positionToRemove >= 0) {
            workouts.remove(positionToRemove);
        }

        return positionToRemove;
    }

    public void setWorkouts(List<WorkoutSummary> workouts) {
        // Keeps the caller's list by reference, so later addWorkouts and removeWorkout calls
        // change that same list.
        this.workouts = workouts;
    }

    @Override
    public int getItemCount() {
        return workouts.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only delegates to the base class.
        super.onAttachedToRecyclerView(recyclerView);
    }
}
