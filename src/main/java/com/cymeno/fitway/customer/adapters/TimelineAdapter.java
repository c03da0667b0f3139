/*
 * Draws a vertical timeline in which each LabelValue becomes a row: its value and label fill two
 * text views, and its label also selects the marker style. lineTypeFor picks how the connecting
 * line is drawn from the row's place in the list. The holder keeps the name's original colours, so
 * a row reused after a cancelled entry goes back to normal.
 */
package com.cymeno.fitway.customer.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.model.LabelValue;
import com.cymeno.fitway.mycfitness.R;
import com.repsly.library.timelineview.LineType;
import com.repsly.library.timelineview.TimelineView;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder> {

    /**
     * Held by reference; the adapter must be notified after the caller changes this list.
     */
    private final List<LabelValue> items;
    Context context;

    public TimelineAdapter(Context context, List<LabelValue> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new TimelineViewHolder(view);
    }

    /**
     * With three items the rows get BEGIN, NORMAL and END; a single item gets ONLYONE. An empty
     * list binds no rows, so this method is never asked about it.
     */
    private LineType lineTypeFor(int position) {
        if (getItemCount() == 1) {
            return LineType.ONLYONE;
        } else if (position == 0) {
            return LineType.BEGIN;
        } else if (position == getItemCount() - 1) {
            return LineType.END;
        } else {
            return LineType.NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {

        holder.nameText.setText(items.get(position).getValue());
        holder.addressText.setText(items.get(position).getLabel());
        holder.timeline.setLineType(lineTypeFor(position));
        // Resetting first undoes the red that the "cancel" branch may have left on a recycled
        // holder.
        holder.nameText.setTextColor(holder.defaultNameColors);

        // Labels other than these four leave the marker as a recycled holder had it.
        if (items.get(position).getLabel().equals("fill")) {
            holder.timeline.setFillMarker(true);
        } else if (items.get(position).getLabel().equals("nfill")) {
            holder.timeline.setFillMarker(false);

        } else if (items.get(position).getLabel().equals("checked")) {
            // "checked" and "cancel" swap the marker drawable instead of changing its fill.
            holder.timeline.setDrawable(AppCompatResources.getDrawable(holder.timeline.getContext(), R.drawable.ic_checked));
        } else if (items.get(position).getLabel().equals("cancel")) {
            holder.timeline.setDrawable(AppCompatResources.getDrawable(holder.timeline.getContext(), R.drawable.ic_baseline_cancel_24));
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.red));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type doubles as the layout to inflate
        return R.layout.item_vertical;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TimelineViewHolder extends RecyclerView.ViewHolder {
        TimelineView timeline;
        TextView nameText;
        TextView addressText;
        /**
         * Captured at construction, before any bind can change the text colour.
         */
        final ColorStateList defaultNameColors;

        TimelineViewHolder(View itemView) {
            super(itemView);

            timeline = itemView.findViewById(R.id.timeline);
            nameText = itemView.findViewById(R.id.tv_name);
            addressText = itemView.findViewById(R.id.tv_address);
            defaultNameColors = nameText.getTextColors();
        }
    }
}
