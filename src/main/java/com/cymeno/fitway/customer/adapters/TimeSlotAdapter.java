/*
 * Binds UserProfile4 time slots into class_workout_time_item rows, each holding one time TextView.
 * Each bind reformats the slot's "HH:mm:ss" open time as "HH:mm" and then sets the background tint
 * in three steps. The tint is grey_200 by default, grey_500 for state 1 or 2, and green for the
 * position stored in the static TrainerDescriptionActivity.selectedSlotIndex. Because the green
 * check runs last, it wins. Taps on slots in states other than 1 and 2 pass the position to the
 * IntCallback.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.TrainerDescriptionActivity;
import com.cymeno.fitway.customer.callbacks.IntCallback;
import com.cymeno.fitway.customer.model.UserProfile4;
import com.cymeno.fitway.mycfitness.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows bookable time slots. Each UserProfile4 carries its start time as text in getOpenTime.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder> {
    private List<UserProfile4> slots;
    private TrainerDescriptionActivity activity;
    IntCallback clickListener;

    /**
     * The size and org arguments are not stored or used.
     */
    public TimeSlotAdapter(TrainerDescriptionActivity activity, List<UserProfile4> slots, int size, String org, IntCallback clickListener) {
        this.activity = activity;
        this.slots = slots;
        this.clickListener=clickListener;

    }

    @Override
    public void onBindViewHolder(TimeSlotViewHolder holder, final int position) {
        final UserProfile4 slot = slots.get(position);
        try {
            // For example, an open time of "07:30:00" parses and is shown as "07:30". A parse
            // failure is only printed, and the text keeps its previous value.
            SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm");

            Date date = inputFormat.parse(slot.getOpenTime());
            holder.timeView.setText("" + outputFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The default tint is set first so that a recycled view does not keep an earlier slot's
        // grey or green.
        holder.timeView.setBackgroundTintList(activity.getResources().getColorStateList(R.color.grey_200));

        if(slot.getState()==1||slot.getState()==2){
            holder.timeView.setBackgroundTintList(activity.getResources().getColorStateList(R.color.grey_500));
        }

        // The selected index is a static field on the activity, shared with every adapter instance
        // and compared to the raw position.
        if(position== TrainerDescriptionActivity.selectedSlotIndex){
            holder.timeView.setBackgroundTintList(activity.getResources().getColorStateList(R.color.green));
        }

        holder.timeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Slots in state 1 or 2 get the darker grey and ignore taps, so only other states
                // reach the callback.
                if(slot.getState()==1||slot.getState()==2){
                    //Not Clickable
                }
                else {
                    clickListener.onCount(position);
                }
            }
        });

    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_workout_time_item,
                parent, false);
        return new TimeSlotAdapter.TimeSlotViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so RecyclerView reuses a holder only for the same position.
        return position;
    }


    protected static class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        protected TextView timeView;

        public TimeSlotViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(com.razorpay.R.id.time);
        }
    }


}
