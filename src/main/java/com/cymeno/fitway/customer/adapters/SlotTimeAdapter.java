/*
 * Shows the time slots for HomeSlotBookingActivity as tinted time labels and reports taps on
 * selectable slots through an IntCallback with the row position. The highlighted slot comes from
 * the activity's static selectedSlotIndex. The caller must update that field and rebind the rows
 * for the highlight to move. Slots in state 1 or 2 are greyed out and ignore taps.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.HomeSlotBookingActivity;
import com.cymeno.fitway.customer.callbacks.IntCallback;
import com.cymeno.fitway.customer.model.UserProfile4;
import com.cymeno.fitway.mycfitness.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;


public class SlotTimeAdapter extends RecyclerView.Adapter<SlotTimeAdapter.SlotTimeViewHolder> {

    private List<UserProfile4> slots;
    private HomeSlotBookingActivity activity;
    /**
     * Receives the tapped row's position, not the slot object.
     */
    IntCallback listener;

    public SlotTimeAdapter(HomeSlotBookingActivity activity,
                           List<UserProfile4> slots,
                           IntCallback listener) {
        this.activity = activity;
        this.slots = slots;
        this.listener = listener;
    }

    @Override
    public SlotTimeViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.class_workout_time_item, parent, false);
        return new SlotTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SlotTimeViewHolder holder, int position) {
        UserProfile4 info = slots.get(position);
        // Parses getOpenTime as HH:mm:ss and shows it as HH:mm, so "18:30:00" becomes "18:30".
        // Both formatters are created on every bind.
        SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm:ss");

        SimpleDateFormat sdfs2 = new SimpleDateFormat("HH:mm");

        try {
            Date dt = sdfs.parse(info.getOpenTime());
            holder.timeText.setText(""+sdfs2.format(dt));
        } catch (ParseException e) {
            // On a ParseException the stack trace is printed and the time text is not set on this
            // bind.
            e.printStackTrace();
        }
        // Tints are applied in sequence and the last one wins: grey_200 by default, grey_500 for
        // state 1 or 2, then green for the selected position. Green therefore overrides even a
        // blocked slot's grey.
        holder.timeText.setBackgroundTintList(activity.getResources().getColorStateList(R.color.grey_200));

        // Status 1 or 2 marks a slot that cannot be picked
        if(info.getState() == 1 || info.getState() == 2){
            holder.timeText.setBackgroundTintList(activity.getResources().getColorStateList(R.color.grey_500));
        }

        if (position == HomeSlotBookingActivity.selectedSlotIndex){
            holder.timeText.setBackgroundTintList(activity.getResources().getColorStateList(R.color.green));
        }

        holder.timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on slots in state 1 or 2 do nothing; a slot in any other state passes its
                // position to the listener.
                if(info.getState() == 1 || info.getState() == 2){

                }else{
                    listener.onCount(position);
                }

            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position, so each slot row keeps a holder of its own type.
        return position;
    }

    protected static class SlotTimeViewHolder extends RecyclerView.ViewHolder {

        protected TextView timeText;

        public SlotTimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(com.razorpay.R.id.time);
        }
    }

}
