/*
 * Lists water intake records stored as ActivityRecord. Each record's distance is treated as
 * litres, as the ×1000 conversion to millilitres shows. Each card gets a title based on how its
 * end time relates to today, the formatted volume, and a water icon when the record reaches the
 * goal. Tapping a card reports its activity id through ValueCallback. updateEntry copies a new
 * amount into the matching record and returns its index for the caller's notify call.
 */
package com.cymeno.fitway.customer.water.adapters;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.binding.WaterCardBinding;
import com.cymeno.fitway.customer.callbacks.ValueCallback;
import com.cymeno.fitway.customer.model.ActivityRecord;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WaterHistoryAdapter extends RecyclerView.Adapter<WaterHistoryAdapter.WaterHistoryViewHolder> {

    /**
     * setEntries stores the caller's list by reference, so addEntries then appends into that same
     * list.
     */
    private List<ActivityRecord> entries;
    private ValueCallback listener;

    public WaterHistoryAdapter(ValueCallback listener) {
        entries = new ArrayList<>();
        this.listener = listener;
    }

    public void addEntries(List<ActivityRecord> newEntries) {
        entries.addAll(newEntries);
    }

    public int updateEntry(ActivityRecord value) {
        int index = -1;
        for (int i = 0; i < entries.size(); ++i) {
            ActivityRecord local = entries.get(i);
            // The argument's activity id is dereferenced, so a null id on value throws
            // NullPointerException.
            if (value.getActivityId().equals(local.getActivityId())) {
                index = i;
                // Only the distance is copied; every other field of the stored record stays as it
                // was.
                local.setDistance(value.getDistance());
                break;
            }
        }
        return index;
    }

    @Override
    public void onBindViewHolder(WaterHistoryViewHolder holder, int position) {
        ActivityRecord entry = entries.get(position);
        Calendar entryCalendar = Calendar.getInstance();
        entryCalendar.setTime(entry.getEndTime());

        holder.binding.getRoot().setOnClickListener(view -> {
            listener.onResult(entry.getActivityId());
        });

        Calendar todayCalendar = Calendar.getInstance(Locale.getDefault());

        // Cleared first so that a holder recycled from a Today row does not keep the goal text.
        holder.binding.amountText.setText("");
        // Today, weekday name within the current week, otherwise the date
        if (DateUtils2.formatDate(entryCalendar.getTimeInMillis())
                .equals(DateUtils2.formatDate(todayCalendar.getTimeInMillis()))) {
            holder.binding.titleText.setText("Today");
            holder.binding.amountText.setText("ml of your " +
                    DatabaseManager.getInstance().settingsDao.getProfile().getWaterIntakeGoal() + " ltr GOAL");
        } else if (Math.abs(todayCalendar.getTimeInMillis() - entryCalendar.getTimeInMillis()) < DateUtils.WEEK_IN_MILLIS
                && todayCalendar.get(Calendar.WEEK_OF_YEAR) == entryCalendar.get(Calendar.WEEK_OF_YEAR)) {
            holder.binding.titleText.setText(entryCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        } else {
            holder.binding.titleText.setText(DateUtils2.formatDateWithPattern(entryCalendar.getTimeInMillis(), "dd MMM"));
        }

        // Litres are converted to rounded millilitres: a distance of 0.25 gives 250, shown as "250
        // ml".
        holder.binding.goalText.setText(formatVolume(Math.round(entry.getDistance() * 1000)));

        // The goal here comes from UserWeightDao, whereas the Today text above uses
        // DatabaseManager. It is compared with distance directly, without the ×1000, and the icon
        // shows when the goal is at most the distance.
        if(UserWeightDao.getInstance(holder.binding.getRoot().getContext()).getProfile().getWaterIntakeGoal() <=entry.getDistance()){
            holder.binding.waterIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.waterIcon.setVisibility(View.GONE);
        }


    }

    @Override
    public WaterHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WaterCardBinding binding = WaterCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WaterHistoryViewHolder(binding);
    }

    /**
     * Values under 1000 stay in ml. At 1000 and above they switch to litres: 1500 gives
     * roundFloat(1.5, 2) followed by " ltr".
     */
    private String formatVolume(int volume) {
        if (volume < 1000) {
            return volume + " ml";
        }
        return DateUtils2.roundFloat((float)volume / 1000f, 2)  + " ltr";
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Stored by reference, with no notify.
     */
    public void setEntries(List<ActivityRecord> entries) {
        this.entries = entries;
    }


    public class WaterHistoryViewHolder extends RecyclerView.ViewHolder {
        public WaterCardBinding binding;

        public WaterHistoryViewHolder(WaterCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
