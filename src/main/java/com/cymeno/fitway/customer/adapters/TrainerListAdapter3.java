/*
 * Lists trainers from Measurement records, with a text filter over their code field. Tapping a row
 * opens TrainerDescriptionActivity for the trainer bound to it. Two references are kept:
 * allTrainers is the full source that every filter pass reads, and trainers is what the rows show.
 * Both start as the caller's list, and trainers is replaced each time a filter result is
 * published. Profile images come from the record's group field through Glide, with a placeholder
 * shown until they load.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.TrainerDescriptionActivity;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class TrainerListAdapter3 extends RecyclerView.Adapter<TrainerListAdapter3.TrainerViewHolder> implements Filterable {

    private Context context;
    private List<Measurement> trainers;
    /**
     * Never reassigned after construction, so each query filters the complete list rather than the
     * result of the previous query.
     */
    private List<Measurement> allTrainers;

    public TrainerListAdapter3(Context context, ArrayList<Measurement> trainerList) {
        this.context = context;
        this.trainers = trainerList;
        this.allTrainers = trainerList;
    }

    @Override
    public void onBindViewHolder(TrainerViewHolder holder, final int position) {
        final Measurement trainer = trainers.get(position);
        // Appending an empty string turns a null code into the text null instead of passing null
        // to setText.
        holder.nameText.setText(trainer.getCode() + "");
        // The position field is shown after the word Level; for example, a position of 3 reads
        // Level 3.
        holder.designationText.setText("Level " + trainer.getPosition());
        holder.slotsText.setText(trainer.getUnit());
        holder.descriptionText.setText(trainer.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TrainerDescriptionActivity.class);
                Bundle bundle = new Bundle();
                // This passes the trainer that was bound to this row.
                bundle.putSerializable("trainer", trainer);
                intent.putExtras(bundle);
                // Rows from this list always send isOnline as 1.
                intent.putExtra("isOnline", 1);
                context.startActivity(intent);
            }
        });

        Glide.with(context)
                .load(trainer.getGroup()).placeholder(R.drawable.trainer_new)
                .into(holder.profileImage);
    }

    @NonNull
    @Override
    public TrainerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctors_list_item, parent, false);
        return new TrainerViewHolder(view);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on the filter's worker thread. It builds a new list rather
                // than changing the one the rows are reading.
                String charString = charSequence.toString();
                List<Measurement> result;
                // An empty query restores the full list by reference, not as a copy.
                if (charString.isEmpty()) {
                    result = allTrainers;
                } else {
                    List<Measurement> filteredList = new ArrayList<>();

                    for (Measurement trainer : allTrainers) {
                        Log.i("yvalue", charString);

                        // Case-insensitive substring match on the code field. The query ab matches
                        // the codes Abby and Cabin, but not Bob.
                        if (trainer.getCode().toLowerCase().contains(charString.toLowerCase())) {
                            Log.i("yvalue2", trainer.getCode());
                            filteredList.add(trainer);
                        }
                    }

                    // The field is replaced in publishResults on the main thread, just before
                    // notifyDataSetChanged is called.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast relies on performFiltering always storing a List<Measurement>
                // in values.
                trainers = (List<Measurement>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts the currently shown list, so after a filter it reports only the matches.
        return trainers.size();
    }

    protected static class TrainerViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView nameText;
        protected TextView designationText;
        protected TextView descriptionText;
        protected TextView slotsText;
        ImageView profileImage;

        public TrainerViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            profileImage = itemView.findViewById(R.id.image_prof);
            nameText = itemView.findViewById(R.id.name);
            designationText = itemView.findViewById(R.id.designation);
            slotsText = itemView.findViewById(R.id.slots);
            descriptionText = itemView.findViewById(R.id.description);
        }
    }
}
