/*
 * Shows WorkoutSummary2 items in row_history_view rows with the workout name, target and actual
 * values, and a thumbnail. The mode string is read in each holder's constructor to decide whether
 * the target and actual inputs are editable: "Edit" disables them and any other value enables
 * them. Binding reads every field from the item at the given position. The thumbnail is loaded
 * through Glide with a workout placeholder, and both source and transformed images are cached on
 * disk.
 */
package com.cymeno.fitway.customer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cymeno.fitway.customer.model.WorkoutSummary2;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class WorkoutHistoryAdapter extends RecyclerView.Adapter<WorkoutHistoryAdapter.WorkoutHistoryViewHolder> {

    private final List<WorkoutSummary2> items;
    /**
     * Must be non-null, because each holder calls equals on it when it is created.
     */
    String mode;

    /**
     * The list is kept by reference, so item count and bound values follow the caller's list.
     */
    public WorkoutHistoryAdapter(List<WorkoutSummary2> items,String mode) {
        this.items = items;
        this.mode=mode;
    }

    @Override
    public void onBindViewHolder(WorkoutHistoryViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public WorkoutHistoryAdapter.WorkoutHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_view, parent, false);
        return new WorkoutHistoryAdapter.WorkoutHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder and its input states are never shared
        // between positions.
        return position;
    }

    public class WorkoutHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView thumbnailView,dragView,deleteView;
        private TextInputEditText targetInput,actualInput;

        public WorkoutHistoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvWorkoutName);
            thumbnailView = itemView.findViewById(R.id.ivThumbnail);
            dragView = itemView.findViewById(R.id.ivDrag);
            deleteView = itemView.findViewById(R.id.ivDelete);
            targetInput = itemView.findViewById(R.id.etTarget);
            actualInput = itemView.findViewById(R.id.etActual);
            // Checked once per holder at creation time, so changing mode afterwards does not
            // affect holders that already exist.
            if(mode.equals("Edit")){
                targetInput.setEnabled(false);
                actualInput.setEnabled(false);
            }
            else{
                targetInput.setEnabled(true);
                actualInput.setEnabled(true);
            }
        }

        /**
         * Reads the name, target and actual strings from the item at this position and writes them
         * into the row's views.
         */
        public void bind(int position) {
            nameView.setText(items.get(position).getWorkoutName());
            targetInput.setText(items.get(position).getTarget());
            actualInput.setText(items.get(position).getActual());

            // The placeholder is shown while the image URL loads. DiskCacheStrategy.ALL keeps both
            // the downloaded data and the resized result on disk.
            RequestBuilder<?> request = Glide.with(itemView).asDrawable();
            request.load(items.get(position).getImageUrl());
            request.placeholder(R.drawable.workout)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(thumbnailView);

        }
    }

}
