/*
 * Binds attendance rows from two parallel lists: dates holds timestamp strings and types holds a
 * direction code for the same position, so types must be at least as long as dates, which alone
 * sets the row count. Each bind parses the timestamp as UTC, shows its date and time in the
 * device's zone, and marks code 1 as an "In" entry with a green tint.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder> {
    private ArrayList<String> dates;
    private ArrayList<Integer> types;
    private Context context;

    public AttendanceAdapter(Context context, ArrayList<Integer> types,ArrayList<String> dates) {
        this.context = context;
        this.types = types;
        this.dates = dates;

    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, final int position) {
        // Parses a UTC-style timestamp in UTC, because the quoted Z is treated as a literal
        // character rather than a zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            // If parsing fails, date stays null and the date and time are shown empty.
            date = simpleDateFormat.parse(dates.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These formats keep the device's default zone, so the instant parsed as UTC is shown in
        // local time; for example 20:00 UTC shows as 01:30 of the next day on a device at
        // UTC+5:30.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String currentDate = date != null ? dateFormat.format(date) : "";
        String currentTime = date != null ? timeFormat.format(date) : "";
        holder.dateText.setText("Date : "+currentDate);
        holder.timeText.setText("Time : "+currentTime);
        // Only code 1 changes the direction label; any other code leaves the text and tint that
        // the inflated layout gives it.
        if(types.get(position) == 1) {
            holder.directionText.setText("In");
            holder.directionText.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context,R.color.green_600));
        }
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attendance_list_item, parent, false);
        return new AttendanceViewHolder(v);
    }
    @Override
    public int getItemCount() {
        // The count follows dates only; types is read at the same positions.
        return dates.size();
    }@Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the row it was made for, and the conditional "In" styling is never carried over to
        // another row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    protected static class AttendanceViewHolder extends RecyclerView.ViewHolder {
        protected TextView dateText;
        protected TextView timeText;
        protected TextView directionText;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.date);
            timeText = (TextView) itemView.findViewById(com.razorpay.R.id.time);
            directionText = (TextView) itemView.findViewById(R.id.direction);
        }
    }

}
