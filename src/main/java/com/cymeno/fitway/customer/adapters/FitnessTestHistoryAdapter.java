/*
 * Lists fitness test entries by name and by the date part of their creation time, and passes a
 * tapped row's entry to the listener given at construction. onBindViewHolder fills the holder
 * through bind and then sets a click handler for the same position.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.model.NamedEntry;
import com.cymeno.fitway.mycfitness.R;

import java.util.List;

public class FitnessTestHistoryAdapter extends RecyclerView.Adapter<FitnessTestHistoryAdapter.HistoryViewHolder> {

    private List<NamedEntry> tests;
    private OnHistoryClickListener listener;

    public FitnessTestHistoryAdapter(List<NamedEntry> tests, OnHistoryClickListener listener) {
        this.tests = tests;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.bind(position);
        // The click handler captures the bound position and reports whichever entry sits at that
        // index in the list when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              listener.onTestSelected(tests.get(position));
            }
        });
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_fitness_test_history, parent, false);
        return new HistoryViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    public interface OnHistoryClickListener {
        void onTestSelected(NamedEntry test);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView dateView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tvTestName);
            this.dateView = itemView.findViewById(R.id.tvDate);
        }

        public void bind(int position ) {
            this.titleView.setText(tests.get(position).getName());
            // Shows only the text before the first "T" of the creation timestamp; a timestamp with
            // no "T" is shown whole.
            this.dateView.setText(tests.get(position).getCreatedAt().split("T")[0]);
        }
    }
}
