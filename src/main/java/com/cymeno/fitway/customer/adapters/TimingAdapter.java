/*
 * Lists gym time slots in a RecyclerView, each slot given as a JSON string that onBindViewHolder
 * parses on every bind. formatTime cuts the open and close times from HH:mm:ss to HH:mm, and the
 * numeric fields are shown as text. The seven flags day_0 to day_6 tint the Sunday to Saturday
 * chips in the primary colour when set to 1, or grey otherwise. Any parse failure or missing key
 * stops the bind at that point; the exception is only printed.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class TimingAdapter extends RecyclerView.Adapter<TimingAdapter.TimingViewHolder> {

    private Context context;
    /**
     * Raw JSON strings, one per slot; they are parsed again on every bind rather than once.
     */
    private ArrayList<String> slots;

    public TimingAdapter(Context context, ArrayList<String> slots) {
        this.context = context;
        this.slots = slots;
    }

    @Override
    public TimingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_timing_new, parent, false);
        return new TimingViewHolder(v);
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
        // Returning the position gives each row its own view type, so a holder is never rebound to
        // another slot, and values left by a failed bind cannot show up on a different row.
        return position;
    }


    /**
     * Turns "07:30:00" into "07:30". A value the HH:mm:ss pattern cannot parse, such as "07:30",
     * logs the ParseException and returns an empty string.
     */
    private String formatTime(String time) {
        // Formatters are created on each call, so no formatter state is shared between binds.
        SimpleDateFormat df_in = new SimpleDateFormat("HH:mm:ss");
        Date date1 = null;
        try {
            date1 = df_in.parse(time);
            SimpleDateFormat df_out = new SimpleDateFormat("HH:mm");
            String time2 = df_out.format(date1);
            return time2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBindViewHolder(TimingViewHolder holder, int position) {
        String slot = slots.get(position);
        try {
            // A slot string that is not valid JSON throws here and leaves every view of the row
            // unset.
            JSONObject jsonObject = new JSONObject(slot);

            String inString = jsonObject.getString("open_time");
            String outString = jsonObject.getString("close_time");

            // An unparsable time shows as empty text rather than stopping the bind.
            holder.inTimeText.setText(formatTime(inString));
            holder.outTimeText.setText(formatTime(outString));
            holder.slotTypeText.setText(jsonObject.getString("slot_type_name"));

            // getInt throws on a missing or non-numeric value, which ends the bind before the day
            // chips are tinted.
            holder.maxMembersText.setText(jsonObject.getInt("max_members") + "");
            holder.workoutDurationText.setText(jsonObject.getInt("workout_duration") + "");
            holder.sessionDurationText.setText(jsonObject.getInt("session_duration") + "");
            holder.sessionCostText.setText(jsonObject.getInt("session_cost") + "");

            // day_0 is Sunday through day_6, which is Saturday; only the value 1 counts as set,
            // and any other number greys the chip.
            if (jsonObject.getInt("day_0") == 1) {
                holder.sunText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            } else {
                holder.sunText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey_400));
            }

            if (jsonObject.getInt("day_1") == 1) {
                holder.monText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            } else {
                holder.monText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey_400));
            }

            if (jsonObject.getInt("day_2") == 1) {
                holder.tueText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            } else {
                holder.tueText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey_400));
            }

            if (jsonObject.getInt("day_3") == 1) {
                holder.wedText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            } else {
                holder.wedText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey_400));
            }
            if (jsonObject.getInt("day_4") == 1) {
                holder.thuText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            } else {
                holder.thuText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey_400));
            }
            if (jsonObject.getInt("day_5") == 1) {
                holder.friText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            } else {
                holder.friText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey_400));
            }
            if (jsonObject.getInt("day_6") == 1) {
                holder.satText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            } else {
                holder.satText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey_400));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the time, slot detail and day chip views found in list_item_timing_new, so each bind
     * only sets their text and tint.
     */
    protected static class TimingViewHolder extends RecyclerView.ViewHolder {

        protected View itemView;
        protected TextView inTimeText;
        protected TextView outTimeText;
        protected TextView slotTypeText;
        protected TextView maxMembersText;
        protected TextView sessionDurationText;
        protected TextView workoutDurationText;
        protected TextView sessionCostText;
        protected TextView satText;
        protected TextView friText;
        protected TextView thuText;
        protected TextView wedText;
        protected TextView tueText;
        protected TextView monText;
        protected TextView sunText;

        public TimingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            inTimeText = itemView.findViewById(R.id.in_time);
            outTimeText = itemView.findViewById(R.id.out_time);

            slotTypeText = itemView.findViewById(R.id.slotType);
            maxMembersText = itemView.findViewById(R.id.maxMembers);
            sessionDurationText = itemView.findViewById(R.id.sessionDuration);
            workoutDurationText = itemView.findViewById(R.id.workoutDuration);
            sessionCostText = itemView.findViewById(R.id.sessionCost);


            // Day chips are looked up by their day ids; their tint is set again on every bind.
            sunText = itemView.findViewById(R.id.sun);
            monText = itemView.findViewById(R.id.mon);
            tueText = itemView.findViewById(R.id.tue);
            wedText = itemView.findViewById(R.id.wed);
            thuText = itemView.findViewById(R.id.thu);
            friText = itemView.findViewById(R.id.fri);
            satText = itemView.findViewById(R.id.sat);
        }
    }
}
