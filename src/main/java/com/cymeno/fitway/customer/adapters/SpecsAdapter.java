/*
 * Displays a list of plain strings, one per row, in a name text view, with no click handling; the
 * Context argument is not stored.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;

public class SpecsAdapter extends RecyclerView.Adapter<SpecsAdapter.SpecsViewHolder> {

    private ArrayList<String> items;

    public SpecsAdapter(Context context, ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public SpecsViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.specs_list_item, parent, false);
        return new SpecsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecsViewHolder holder, int position) {
        // Because of the empty-string concatenation, a null entry shows as the text "null" instead
        // of throwing.
        holder.nameText.setText(""+items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so rows are not recycled across positions.
        return position;
    }

    protected static class SpecsViewHolder extends RecyclerView.ViewHolder {
        protected View rootView;
        protected TextView nameText;

        public SpecsViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }

}
