/*
 * Adapts a list of DataPoint2 sleep records to cards inflated through SleepCardItemBinding, one
 * card per record.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.SleepActivity;
import com.cymeno.fitway.customer.binding.SleepCardItemBinding;
import com.cymeno.fitway.customer.model.DataPoint2;

import java.util.ArrayList;
import java.util.List;

public class SleepListAdapter extends RecyclerView.Adapter<SleepListAdapter.SleepViewHolder> {

    /**
     * The field starts empty, but the constructor replaces it with the caller's list itself. Later
     * changes to that list show once the adapter is notified.
     */
    private List<DataPoint2> sleepRecords = new ArrayList<>();
    SleepActivity activity;

    public SleepListAdapter(SleepActivity activity,ArrayList<DataPoint2> sleep) {
        this.activity = activity;
        this.sleepRecords = sleep;
    }

    @NonNull
    @Override
    public SleepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The binding is inflated against the parent without attaching it, as RecyclerView
        // requires.
        SleepCardItemBinding binding = SleepCardItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return  new SleepViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SleepViewHolder holder, int position) {
        DataPoint2 activeRecord = sleepRecords.get(position);

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in.
        return sleepRecords.size();
    }

    public class SleepViewHolder extends RecyclerView.ViewHolder{
        public SleepViewHolder(SleepCardItemBinding binding) {
            super(binding.getRoot());
        }
    }
}
