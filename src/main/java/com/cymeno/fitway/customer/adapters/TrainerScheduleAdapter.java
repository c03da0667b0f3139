/*
 * Renders one trainer schedule slot per RangeStats: its session cost, its opening and closing
 * times, and seven weekday labels tinted by per-day flags. onCreateViewHolder inflates
 * trainer_schedule_list_item, and ScheduleViewHolder resolves the nine text views once.
 * onBindViewHolder then fills them for the item at that position. Each bind sets the cost text and
 * every day's tint in both branches, so nothing a holder showed earlier survives a rebind.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.model.RangeStats;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class TrainerScheduleAdapter extends RecyclerView.Adapter<TrainerScheduleAdapter.ScheduleViewHolder> {

    Context context;

    /**
     * Kept by reference, so getItemCount and each bind see the list's contents at the moment they
     * run.
     */
    private ArrayList<RangeStats> items;

    public TrainerScheduleAdapter(Context context, ArrayList<RangeStats> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder viewHolder, int i) {
        final RangeStats item = items.get(i);

        // intValue() throws on a null cost and truncates a fraction, so a fractional Number such
        // as 0.5 also shows N/A. Any other cost is appended after "INR" through its own toString.
        if (item.getSessionCost().intValue()==0){
            viewHolder.sessionCost.setText("N/A");
        }else {
            viewHolder.sessionCost.setText("Session Cost : INR "+item.getSessionCost());
        }

        // Open and close time go on two lines of one view. A null part prints as the text "null".
        viewHolder.time.setText(item.getOpenTime()+"\n"+item.getCloseTime());

        // A day flag of 1 highlights that weekday, anything else greys it out
        if (item.getSunday().intValue()==1){
            // A flag of 2 or -1 greys the day out just like 0, and a null flag throws from
            // intValue(); the same holds for each day below. Both colours are resolved through
            // ContextCompat as ColorStateList tints on the label background.
            viewHolder.sunView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.colorPrimary));
        }else {
            viewHolder.sunView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.grey_400));
        }
        if (item.getMonday().intValue()==1){
            viewHolder.monView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.colorPrimary));
        }else {
            viewHolder.monView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.grey_400));
        }
        if (item.getTuesday().intValue()==1){
            viewHolder.tueView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.colorPrimary));
        }else {
            viewHolder.tueView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.grey_400));
        }
        if (item.getWednesday().intValue()==1){
            viewHolder.wedView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.colorPrimary));
        }else {
            viewHolder.wedView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.grey_400));
        }
        if (item.getThursday().intValue()==1){
            viewHolder.thuView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.colorPrimary));
        }else {
            viewHolder.thuView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.grey_400));
        }
        if (item.getFriday().intValue()==1){
            viewHolder.friView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.colorPrimary));
        }else {
            viewHolder.friView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.grey_400));
        }
        if (item.getSaturday().intValue()==1){
            viewHolder.satView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.colorPrimary));
        }else {
            viewHolder.satView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.grey_400));
        }
    }


    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainer_schedule_list_item, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it marks a slot rather than a particular schedule entry
        // and shifts when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means the recycled pool only hands a holder back to
        // the position it was created for.
        return position;
    }

    /**
     * Holds views only; all text and tints come from onBindViewHolder.
     */
    protected static class ScheduleViewHolder extends RecyclerView.ViewHolder {

        protected TextView time;

        protected TextView sessionCost;

        protected TextView monView;

        protected TextView tueView;

        protected TextView wedView;

        protected TextView thuView;
        protected TextView friView;

        protected TextView satView;

        protected TextView sunView;

        protected View rootView;

        public ScheduleViewHolder(View view) {
            super(view);
            this.rootView = view;
            sessionCost=(TextView) view.findViewById(R.id.sessionCost);
            time = (TextView) view.findViewById(R.id.time);
            // The ids sun through sat must be TextViews in the layout. A wrong type fails the cast
            // at creation, and a missing id leaves a null field that the first bind dereferences.
            sunView=(TextView) view.findViewById(R.id.sun);
            monView=(TextView) view.findViewById(R.id.mon);
            tueView=(TextView) view.findViewById(R.id.tue);
            wedView=(TextView) view.findViewById(R.id.wed);
            thuView=(TextView) view.findViewById(R.id.thu);
            friView=(TextView) view.findViewById(R.id.fri);
            satView=(TextView) view.findViewById(R.id.sat);
        }
    }

}
