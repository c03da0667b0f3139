/*
 * Lists booked training slots, each row showing the slot's day and its start and end times. A
 * plan's cooldown field carries the day as yyyy-MM-dd, and its difficulty and rest-seconds fields
 * carry the start and end as epoch seconds. formatTime renders those seconds as HH:mm in the
 * device's zone. Rows are built from a data-bound layout whose binding the holder keeps for later
 * binds.
 */
package com.cymeno.fitway.customer.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.PtPaymentSummaryActivity;
import com.cymeno.fitway.customer.binding.TextRowBinding;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.mycfitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PtPaymentSummaryAdapter extends RecyclerView.Adapter<PtPaymentSummaryAdapter.PtSummaryViewHolder> {

    private List<WorkoutPlan> slots;
    private PtPaymentSummaryActivity activity;

    private LayoutInflater inflater;

    public PtPaymentSummaryAdapter(PtPaymentSummaryActivity activity, ArrayList<WorkoutPlan> slots) {
        this.activity = activity;
        this.slots = slots;
    }

    @Override
    public void onBindViewHolder(PtSummaryViewHolder holder, final int position) {
        final WorkoutPlan workoutPlan = slots.get(position);
        // If the day string is null or not in yyyy-MM-dd form, the exception is only logged and
        // the title keeps the text it already had; otherwise the day is shown as day, short month
        // name and year.
        try {
            String tableDate = workoutPlan.getCooldown();
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            Date oneWayTripDate = input.parse(tableDate);
            SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");
            String slot = output.format(oneWayTripDate);
            holder.binding.titleText.setText("Slot : "+slot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both values are read as seconds since the epoch; for example 3600 becomes 01:00 on a UTC
        // device and 06:30 on one at UTC+5:30.
        String startTime = formatTime((long) workoutPlan.getDifficulty());
        String endTime = formatTime((long) workoutPlan.getRestSeconds());
        String timeRange = startTime +" - "+ endTime;
        holder.binding.subtitleText.setText("time : "+startTime +" to "+ endTime);
    }

    @Override
    public PtSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        final TextRowBinding binding = DataBindingUtil.inflate(inflater, R.layout.pt_summary_list_item, parent, false);
        return new PtSummaryViewHolder(binding);
    }
    /**
     * Multiplies by 1000 because Date takes milliseconds, and formats in the zone of a fresh
     * Calendar, which is the device default; the logs record that zone and the formatted result.
     */
    private String formatTime(Long time){
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        Log.d("Time zone: ", tz.getDisplayName());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        simpleDateFormat.setTimeZone(tz);
        String timeStamp = simpleDateFormat.format(new Date(time*1000L));
        Log.d("TimeStamp: ",timeStamp);
        return timeStamp;
    }
    @Override
    public int getItemCount() {
        return slots.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so holders are not reused
        // across rows.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    protected static class PtSummaryViewHolder extends RecyclerView.ViewHolder {

        private TextRowBinding binding;

        public PtSummaryViewHolder(TextRowBinding binding ) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
