/*
 * Shows trainers as cards with a name, a designation badge, a free-slot count, a background image
 * and a profile image. The list can be filtered by the code field. Tapping a card opens
 * TrainerIntroActivity with the bound trainer and a showButton flag, which is true only when the
 * trainer has free slots. When trainerId matches a trainer's index, binding that row opens the
 * same screen without a tap, guarded by introOpened. As in the other filtered lists, allTrainers
 * holds the full source and trainers holds the rows currently shown.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cymeno.fitway.customer.activities.TrainerIntroActivity;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class TrainerSlotsAdapter extends RecyclerView.Adapter<TrainerSlotsAdapter.TrainerSlotsViewHolder> implements Filterable {

    private Context context;
    private List<Measurement> trainers;
    private List<Measurement> allTrainers;
    /**
     * Compared with each trainer's index during binding. A value that matches no trainer means the
     * intro screen never opens automatically.
     */
    int trainerId;
    /**
     * This flag belongs to the whole adapter, so once any row triggers the automatic open, no row
     * does it again for the lifetime of this adapter.
     */
    private boolean introOpened;

    public TrainerSlotsAdapter(Context context, ArrayList<Measurement> trainerList, int trainerId) {
        this.context = context;
        this.trainers = trainerList;
        this.allTrainers = trainerList;
        this.trainerId = trainerId;
    }

    @Override
    public void onBindViewHolder(TrainerSlotsViewHolder holder, final int position) {
        final Measurement trainer = trainers.get(position);
        // Appending an empty string shows a null code as the text null.
        holder.nameText.setText(trainer.getCode() + "");

        holder.designationText.setText(trainer.getUnit());

        // The badge tint is chosen by exact match on the unit text. Senior Trainer gets red,
        // Personal Trainer gets orange, and anything else, including other spellings or letter
        // case, gets yellow.
        if (trainer.getUnit().equals("Senior Trainer")) {
            holder.designationText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.flat_red));
        } else if (trainer.getUnit().equals("Personal Trainer")) {
            holder.designationText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.orange_600));
        } else {
            holder.designationText.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.yellow_600));
        }

        // A minValue of 0 reads No slot available; any other count, such as 4, reads Slot
        // Available : 4.
        if (trainer.getMinValue() == 0) {
            holder.slotsText.setText("No slot available");
        } else {
            holder.slotsText.setText("Slot Available : " + trainer.getMinValue());
        }

        // The preselected trainer's intro screen opens as soon as its row is bound
        if (!introOpened && trainerId == trainer.getIndex()) {
            // This runs only on the first bind of the matching row. Scrolling the row back into
            // view or calling notifyDataSetChanged does not open the intro screen again.
            introOpened = true;
            Intent intent = new Intent(context, TrainerIntroActivity.class);
            Bundle bundle = new Bundle();
            // trainers.get(position) is the same record as trainer here, because both read the
            // shown list at the bound position.
            bundle.putSerializable("trainer", trainers.get(position));
            intent.putExtras(bundle);
            // showButton is false exactly when the slot count is 0.
            intent.putExtra("showButton", trainer.getMinValue() != 0);
            Log.d("TrainerSlots : ", trainer.getMinValue() + "");
            context.startActivity(intent);
        }

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TrainerIntroActivity.class);
                Bundle bundle = new Bundle();
                // Unlike trainer, which is fixed at bind time, this record is read at tap time
                // from whichever list is shown then.
                bundle.putSerializable("trainer", trainers.get(position));
                intent.putExtras(bundle);
                intent.putExtra("showButton", trainer.getMinValue() != 0);
                Log.d("TrainerSlots : ", trainer.getMinValue() + "");
                context.startActivity(intent);
            }
        });

        // A CustomTarget receives the drawable so it can become the card's background rather than
        // an ImageView's content. onLoadCleared puts the placeholder back when Glide clears the
        // request.
        Glide.with(context)
                .load(trainer.getGroup()).placeholder(R.drawable.trainer_new)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        holder.cardLayout.setBackground(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        holder.cardLayout.setBackground(resource);
                    }
                });

        // The profile image comes from the label field, while the card background above comes from
        // the group field.
        Glide.with(context)
                .load(trainer.getLabel()).placeholder(R.drawable.trainer_new)
                .into(holder.profileImage);
    }

    @NonNull
    @Override
    public TrainerSlotsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainers_new_list_item, parent, false);
        return new TrainerSlotsViewHolder(view);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the filter's worker thread and never changes allTrainers. The shown list
                // is swapped only in publishResults.
                String charString = charSequence.toString();
                List<Measurement> result;
                if (charString.isEmpty()) {
                    result = allTrainers;
                } else {
                    List<Measurement> filteredList = new ArrayList<>();

                    for (Measurement trainer : allTrainers) {
                        Log.i("yvalue", charString);

                        // Case-insensitive substring test on code. The query jo matches both John
                        // and Major.
                        if (trainer.getCode().toLowerCase().contains(charString.toLowerCase())) {
                            Log.i("yvalue2", trainer.getCode());
                            filteredList.add(trainer);
                        }
                    }

                    // The auto-open above fires at most once, so rebinding after filtering does
                    // not repeat it.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores a List<Measurement> in
                // values.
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
        // Every position is its own view type, so a card is only recycled into the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return trainers.size();
    }

    protected static class TrainerSlotsViewHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView nameText;
        protected TextView designationText;
        protected TextView slotsText;
        ImageView profileImage;
        LinearLayout mainLayout;
        ConstraintLayout cardLayout;

        public TrainerSlotsViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            profileImage = rootView.findViewById(R.id.image_prof);
            nameText = rootView.findViewById(R.id.name);
            designationText = rootView.findViewById(R.id.designation);
            slotsText = rootView.findViewById(R.id.slots);
            cardLayout = rootView.findViewById(R.id.layout);
            mainLayout = rootView.findViewById(R.id.mainLayout);
        }
    }
}
