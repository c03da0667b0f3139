/*
 * Shows a row of water glasses: glassCount filled glasses numbered from 1, followed by one empty
 * glass. Tapping any item reports its zero-based position through ValueCallback. setGlassCount
 * only stores the count, so the caller must notify for the row to change.
 */
package com.cymeno.fitway.customer.water.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.binding.WaterGlassBinding;
import com.cymeno.fitway.customer.callbacks.ValueCallback;

public class WaterGlassAdapter extends RecyclerView.Adapter<WaterGlassAdapter.WaterGlassViewHolder> {

    private int glassCount;
    private ValueCallback listener;

    public WaterGlassAdapter(ValueCallback listener) {
        glassCount = 0;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(WaterGlassViewHolder holder, int position) {
        // Positions past the filled glasses show the empty glass image
        if (position >= glassCount) {
            holder.binding.amountText.setVisibility(View.GONE);
            holder.binding.glassImage.setVisibility(View.VISIBLE);
        }  else {
            holder.binding.glassImage.setVisibility(View.GONE);
            // Numbering is one-based: position 0 shows "1".
            holder.binding.amountText.setText(String.valueOf(position + 1));
            holder.binding.amountText.setVisibility(View.VISIBLE);
        }

        holder.binding.getRoot().setOnClickListener(view -> {
            // Reports the position captured at bind. For example, with glassCount 3, tapping the
            // trailing empty glass reports 3.
            listener.onResult(position);
        });
    }

    @Override
    public WaterGlassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WaterGlassBinding binding = WaterGlassBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WaterGlassViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The extra item is the empty glass. A glassCount of 3 gives 4 items: positions 0–2 filled
        // and 3 empty. A glassCount of -1 gives no items.
        return glassCount + 1;
    }

    public void setGlassCount(int glassCount) {
        this.glassCount = glassCount;
    }

    public class WaterGlassViewHolder extends RecyclerView.ViewHolder {
        public WaterGlassBinding binding;

        WaterGlassViewHolder(WaterGlassBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
