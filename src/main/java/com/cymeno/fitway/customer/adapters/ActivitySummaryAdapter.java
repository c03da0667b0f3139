/*
 * Shows FitnessRecord entries as step cards in a RecyclerView. Each row gets a day label from the
 * record's start date, the step count formatted for the default locale, a rounded calorie value
 * from the record's details, and a goal icon when the steps reach the profile's step goal. Rows
 * come in through addItems, which appends, or setItems, which replaces the list reference. Neither
 * sends a change notification, so the caller refreshes the view after using them.
 */
package com.cymeno.fitway.customer.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.binding.StepCardBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.fitness.FitnessRecord;
import com.cymeno.fitway.mycfitness.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class ActivitySummaryAdapter extends RecyclerView.Adapter<ActivitySummaryAdapter.ActivitySummaryViewHolder>{
    /**
     * Backing list for every row. After setItems this is the caller's own list, so later addItems
     * calls append into that list.
     */
    List<FitnessRecord> items = new ArrayList<>();


    /**
     * Appends in order and keeps duplicates. A record added twice shows as two cards.
     */
    public void addItems(List<FitnessRecord> responseBeans){
        items.addAll(responseBeans);
    }

    /**
     * Binds in a fixed order: day label, steps, calories, visibility, then the goal icon. The step
     * goal is read from the UserWeightDao profile on each bind, not cached.
     */
    @Override
    public synchronized void onBindViewHolder(ActivitySummaryViewHolder holder, int position) {
        FitnessRecord item = items.get(position);
        holder.binding.setStepItem(item);
        // Both calendars use the default time zone and locale, so WEEK_OF_YEAR is counted by the
        // same week rules for the entry and for today.
        Calendar entryCalendar = Calendar.getInstance();
        entryCalendar.setTime(item.getStartDate());
        Calendar todayCalendar = Calendar.getInstance(Locale.getDefault());
        // Same formatted day as now shows "today"; otherwise the same WEEK_OF_YEAR shows the
        // weekday name, else "dd MMM". The week check also compares the year, so the same week
        // number from last year shows "dd MMM".
        if(DateUtils2.formatDate(entryCalendar.getTimeInMillis()).equals(DateUtils2.formatDate(todayCalendar.getTimeInMillis()))){
            holder.binding.label4.setText(R.string.today);
        } else if (todayCalendar.get(Calendar.YEAR) == entryCalendar.get(Calendar.YEAR)
                && todayCalendar.get(Calendar.WEEK_OF_YEAR) == entryCalendar.get(Calendar.WEEK_OF_YEAR)) {
            holder.binding.label4.setText(entryCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
        } else {
            holder.binding.label4.setText(DateUtils2.formatDateWithPattern(entryCalendar.getTimeInMillis(), "dd MMM"));
        }
        // Grouping follows the default locale, so 12345 steps shows as 12,345 in an English
        // locale.
        holder.binding.label5.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(item.getSteps()));
        try {
            // Calories are read from the second entry of details; if it is missing the
            // JSONException is caught and label1 is cleared.
            Double calories = Double.valueOf(""+item.getDetails().getJSONObject(1).get("calories"));
            // Math.round on a Double gives a long, so a stored 250.6 shows as 251 and 250.4 as
            // 250.
            holder.binding.label1.setText(""+Math.round(calories));
            Log.d("caloriY",""+item.getDetails().getJSONObject(1).get("calories"));
        } catch (JSONException e) {
            holder.binding.label1.setText("");
            e.printStackTrace();
        }
        Log.d("dataSout=rce", item.getSource()+ " "+item.getSteps());
        // Both labels are set visible on every bind, so a reused holder shows them whatever state
        // it had before.
        holder.binding.label1.setVisibility(View.VISIBLE);
        holder.binding.label2.setVisibility(View.VISIBLE);
        // The goal counts as met when steps equal or exceed it. With a goal of 8000, 8000 steps
        // shows icon2 and 7999 hides it. The else branch resets the icon for reused holders.
        if(UserWeightDao.getInstance(holder.binding.getRoot().getContext()).getProfile().getStepsGoal() <= item.getSteps()){
            holder.binding.icon2.setVisibility(View.VISIBLE);
        }else{
            holder.binding.icon2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ActivitySummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StepCardBinding itemBinding = StepCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ActivitySummaryViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the generated StepCardBinding, through which every view in the card is reached.
     */
    public class ActivitySummaryViewHolder extends RecyclerView.ViewHolder {
        private StepCardBinding binding;

        public ActivitySummaryViewHolder(StepCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to records show up at the
     * next bind.
     */
    public void setItems(List<FitnessRecord> records) {
        items = records;
    }
}
