/*
 * Shows trainer slots, each row giving a display name and a start and end time. The two times come
 * from getWeightKg and getHeightCm as timestamps in seconds, and formatTime turns each into a
 * 12-hour local clock string. The adapter sets no click handling.
 */
package com.cymeno.fitway.customer.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.BookTrainerSlotActivity;
import com.cymeno.fitway.customer.model.MemberStats;
import com.cymeno.fitway.mycfitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TrainerSlotAdapter extends RecyclerView.Adapter<TrainerSlotAdapter.SlotViewHolder> {

    private BookTrainerSlotActivity activity;
    private ArrayList<MemberStats> slots;

    public TrainerSlotAdapter(BookTrainerSlotActivity activity, ArrayList<MemberStats> slots) {
        this.activity = activity;
        this.slots = slots;
    }

    // Formats a timestamp in seconds as a local clock time
    private String formatTime(Long timeStamp) {
        // Uses the device's current default time zone, so the same slot shows different clock
        // times on devices in different zones.
        TimeZone tz = Calendar.getInstance().getTimeZone();
        Log.d("Time zone: ", tz.getDisplayName());
        // "h:mm a" gives a 12-hour time with no leading zero on the hour and an AM/PM marker from
        // the default locale, e.g. "9:05 PM". A new formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("h:mm a");
        format.setTimeZone(tz);
        // Multiplying by 1000 turns seconds into the milliseconds that Date expects, and the long
        // literal keeps the product in long arithmetic.
        String time = format.format(new Date(timeStamp * 1000L));
        Log.d("TimeStamp: ", time);
        return time;
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, int position) {
        final MemberStats slot = slots.get(position);
        holder.name.setText("" + slot.getDisplayName());
        // Start time on the first line and end time on the second; formatTime runs twice per bind.
        holder.time.setText(formatTime(Long.valueOf(slot.getWeightKg())) + "\n" + formatTime(Long.valueOf(slot.getHeightCm())));
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainer_pt_slot_list_item, parent, false);
        return new SlotViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    @Override
    public long getItemId(int position) {
        // The id and the view type are both the position, so each slot keeps its own holder.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    protected static class SlotViewHolder extends RecyclerView.ViewHolder {
        protected View root;
        protected TextView name;
        protected TextView time;
        ImageView profileImage;
        LinearLayout mainLayout;

        public SlotViewHolder(View view) {
            super(view);

            root = view;
            profileImage = view.findViewById(R.id.image_prof);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            mainLayout = view.findViewById(R.id.mainLayout);
        }
    }
}
