/*
 * Shows group classes as cards built from WorkoutPlan entries. Each card has two images loaded
 * with Glide, a time range formatted from epoch seconds in the device's time zone, a background
 * tint chosen from several flags and an optional session cost line. formatTime is called twice per
 * bind, once for the start and once for the end. Tapping any card starts GroupClassesActivity from
 * the stored context, with no extras.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.GroupClassesActivity;
import com.cymeno.fitway.customer.binding.CardProfileBinding;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.mycfitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GroupClassesAdapter extends RecyclerView.Adapter<GroupClassesAdapter.GroupClassHolder> {

    private List<WorkoutPlan> classes;
    private LayoutInflater inflater;
    private Context context;

    public GroupClassesAdapter(Context context, ArrayList<WorkoutPlan> classes) {
        this.context = context;
        this.classes = classes;
    }

    /**
     * Treats the value as seconds since the Unix epoch and multiplies it by 1000 to get Date's
     * milliseconds. It then formats hours and minutes in 24-hour form in the device's default
     * zone; for example, 3600 gives "01:00" in UTC and "06:30" in a zone five and a half hours
     * ahead. The zone name and the result are both written to the debug log.
     */
    private String formatTime(Long time) {
        TimeZone curTimeZone = Calendar.getInstance().getTimeZone();
        Log.d("Time zone: ", curTimeZone.getDisplayName());
        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
        displayFormat.setTimeZone(curTimeZone);
        String outputDateStr = displayFormat.format(new Date(time * 1000));
        Log.d("TimeStamp: ", outputDateStr);
        return outputDateStr;
    }

    @Override
    public void onBindViewHolder(GroupClassHolder holder, int position) {
        final WorkoutPlan workoutPlan = classes.get(position);
        Glide.with(context)
                .load(workoutPlan.getWarmup())
                .placeholder(R.drawable.trainer_new)
                .into(holder.binding.avatarImage);

        Glide.with(context)
                .load(workoutPlan.getImageUrl())
                .placeholder(R.drawable.workout)
                .into(holder.binding.recommended);
        holder.binding.valueText.setText(workoutPlan.getVideoUrl());
        holder.binding.thirdText.setText(workoutPlan.getEquipment());
        holder.binding.titleText.setText(workoutPlan.getSubtitle());
        // The start and end come from getDifficulty and getRestSeconds. Each is converted with
        // Long.valueOf and shown as "start to end".
        String startTime = formatTime(Long.valueOf(workoutPlan.getDifficulty()));
        String endTime = formatTime(Long.valueOf(workoutPlan.getRestSeconds()));
        holder.binding.secondText.setText(startTime + " to " + endTime);
        // The same getImageUrl value is loaded as the recommended image above, shown here as text,
        // and compared in the first tint check.
        holder.binding.subtitleText.setText(workoutPlan.getImageUrl() + "");
        // The three tint checks run in this order and do not exclude each other, so a later match
        // overwrites an earlier one. A card that passes all three ends up yellow.
        if(workoutPlan.getImageUrl().equals("Female Batch")){
            holder.binding.cardView.setBackgroundTintList(context.getResources().getColorStateList(R.color.pink_200));
        }
        if(workoutPlan.getCalories() == 1){
            holder.binding.cardView.setBackgroundTintList(context.getResources().getColorStateList(R.color.green_300));
        }
        if(workoutPlan.getDuration() > workoutPlan.getOrder()){
            holder.binding.cardView.setBackgroundTintList(context.getResources().getColorStateList(R.color.yellow_300));
        }
        // An intensity of exactly 1 shows the cost from getHeartRate after "Session Cost : INR ";
        // any other value hides the line.
        if(workoutPlan.getIntensity() == 1){
            holder.binding.firstText.setVisibility(View.VISIBLE);
            holder.binding.firstText.setText("Session Cost : INR "+workoutPlan.getHeartRate());
        } else {
            holder.binding.firstText.setVisibility(View.GONE);
        }
        holder.binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupClassesActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public GroupClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        final CardProfileBinding binding = DataBindingUtil.inflate(this.inflater, R.layout.group_classes_list_item, parent, false);
        return new GroupClassHolder(binding);
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    /**
     * Static holder that only keeps the binding; all views are reached through it in
     * onBindViewHolder.
     */
    protected static class GroupClassHolder extends RecyclerView.ViewHolder {

        private CardProfileBinding binding;

        public GroupClassHolder(CardProfileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
