/*
 * Shows a read-only list of body measurements in a RecyclerView, with one row per ValueEntry in
 * the list passed to the constructor. The holder is an inner class, so its bind method reads the
 * adapter's measurements list directly by position.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.model.ValueEntry;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class BodyMeasurementAdapter extends RecyclerView.Adapter<BodyMeasurementAdapter.BodyMeasurementHolder> {

    /**
     * Kept as the reference given to the constructor, so the row count is whatever its size is at
     * each getItemCount call.
     */
    private final List<ValueEntry> measurements;

    public BodyMeasurementAdapter(List<ValueEntry> measurements, Context context) {
        this.measurements = measurements;
    }

    public class BodyMeasurementHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView thumbnailView;
        private ImageView dragView;
        private ImageView deleteView;
        private TextInputEditText targetView;

        public BodyMeasurementHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvWorkoutName);
            thumbnailView = view.findViewById(R.id.ivThumbnail);
            dragView = view.findViewById(R.id.ivDrag);
            deleteView = view.findViewById(R.id.ivDelete);
            targetView = view.findViewById(R.id.etTarget);
        }

        /**
         * Builds the label as the name, two spaces, then the measure text in brackets. For
         * example, name "Waist" and measure "cm" give "Waist  ( cm ) ". The target field is
         * disabled so the value can be seen but not edited, and the value becomes text through
         * concatenation with an empty string.
         */
        public void bind(int position) {
            nameView.setText(measurements.get(position).getName() + "  ( " + measurements.get(position).getMeasureText() + " ) ");

            targetView.setEnabled(false);
            targetView.setText(measurements.get(position).getValue()+"");
        }
    }

    /**
     * The holder reads from the adapter's list by position.
     */
    @Override
    public void onBindViewHolder(BodyMeasurementHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BodyMeasurementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_body_measurement, parent, false);
        return new BodyMeasurementHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return measurements.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only hands a
        // recycled holder back to the same position.
        return position;
    }

}
