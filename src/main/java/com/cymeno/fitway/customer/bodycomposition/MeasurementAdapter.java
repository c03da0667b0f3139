/*
 * Wraps measurement entries with a view type and a selection flag and renders each as a card in a
 * RecyclerView. Callers fill the list with setEntries or addEntries, change selection through
 * setSelectedId and setSelectionMode, and remove entries by id with removeEntry. None of these
 * notify the RecyclerView, so the caller must call the matching notify method afterwards. Each
 * bound card tags its root and its goalText view with the entry's server and local ids, which lets
 * the two injected click listeners tell which entry was tapped. View type 0 yields a header holder
 * that binding leaves untouched, but every entry added here gets type 1.
 */
package com.cymeno.fitway.customer.bodycomposition;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.binding.DateStickyHeaderBinding;
import com.cymeno.fitway.customer.binding.WeightCardBinding;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

public class MeasurementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Wrappers, not the caller's entries: setEntries replaces this list with a fresh one, and
     * addEntries appends to it.
     */
    private List<MeasurementItem> entries;
    private final View.OnClickListener removeListener;
    /**
     * Read only at bind time to decide whether the check box icon shows, so a change takes effect
     * on the next rebind.
     */
    public boolean selectionMode;
    private final View.OnClickListener itemClickListener;
    /**
     * Starts at -1L. Assigning the field directly does not touch the items' selected flags; only
     * setSelectedId recomputes them.
     */
    public Long selectedId;

    public MeasurementAdapter(View.OnClickListener removeListener, View.OnClickListener itemClickListener) {
        this.removeListener = removeListener;
        this.selectionMode = false;
        this.selectedId = -1L;
        this.itemClickListener = itemClickListener;
        this.entries = new ArrayList<>();
    }

    /**
     * New items start unselected, so after setEntries or addEntries any selection is lost until
     * setSelectedId runs again.
     */
    private class MeasurementItem {
        SortableEntry entry;
        int viewType;
        boolean selected;

        MeasurementItem(SortableEntry entry, int viewType) {
            this.entry = entry;
            this.viewType = viewType;
            this.selected = false;
        }
    }

    class MeasurementViewHolder extends RecyclerView.ViewHolder {
        WeightCardBinding binding;

        MeasurementViewHolder(WeightCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    class MeasurementHeaderViewHolder extends RecyclerView.ViewHolder {
        MeasurementHeaderViewHolder(DateStickyHeaderBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Appends every entry as a type 1 card and keeps the existing items and their selected flags.
     */
    public void addEntries(List<SortableEntry> bmList) {
        for (SortableEntry bm: bmList) {
            entries.add(new MeasurementItem(bm, 1));
        }
    }

    /**
     * Matches by getServerId(), the same value tagged as server_id, or, for an entry never synced
     * (server id 0), by its local id, which is what a local delete reports; returns the removed
     * index or -1 and does not notify.
     */
    public int removeEntry(int recordId) {
        int index = -1;
        for (int i = 0; i < entries.size(); ++i) {
            if (entries.get(i).entry.getServerId() == recordId
                    || entries.get(i).entry.getServerId() == 0 && entries.get(i).entry.getLocalId() == recordId) {
                index = i;
                // Stops at the first match, so if two entries share an id only the earlier one is
                // removed.
                break;
            }
        }
        if (index >= 0) {
            // Removing shifts every later item down by one, so the caller should pass the returned
            // index to notifyItemRemoved.
            entries.remove(index);
        }

        return index;
    }

    /**
     * Marks only the entry whose server id matches; the long comparison unboxes selectedId, so null
     * would throw.
     */
    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
        for (MeasurementItem item: entries) {
            item.selected = item.entry.getServerId() == selectedId;
        }
    }

    /**
     * Stores the flag only; the icons change when the rows are rebound.
     */
    public void setSelectionMode(boolean mode) {
        this.selectionMode = mode;
    }

    /**
     * Builds a new wrapper list, so later changes to the caller's list are not seen here, and
     * every selected flag resets to false.
     */
    public void setEntries(List<SortableEntry> entries) {
        this.entries = new ArrayList<>();
        for (SortableEntry entry: entries) {
            this.entries.add(new MeasurementItem(entry, 1));
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id follows the slot rather than the entry once items are
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeasurementItem item = entries.get(position);

        // Header holders, view type 0, get no binding at all.
        if (holder.getItemViewType() == 1) {
            MeasurementViewHolder measurementHolder = (MeasurementViewHolder)holder;
            // Only the first card gets extra top spacing; other positions have it cleared so a
            // recycled holder does not keep it.
            {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams)measurementHolder.binding.getRoot().getLayoutParams();
                int top = position == 0 ? measurementHolder.binding.getRoot().getResources().getDimensionPixelOffset(R.dimen.dp_xs) : 0;
                params.setMargins(0, top, 0, 0);
                measurementHolder.binding.getRoot().setLayoutParams(params);
            }
            // The weightValue view receives the date as dd-MM-yyyy, and unitText receives the
            // 12-hour time with an AM/PM marker.
            measurementHolder.binding.weightValue.setText(DateUtils2.formatDateWithPattern(item.entry.getTimestampMillis(), "dd-MM-yyyy"));
            measurementHolder.binding.unitText.setText(DateUtils2.formatDateWithPattern(item.entry.getTimestampMillis(), "hh:mm a"));

            // Weight and body fat are rounded to two decimals by roundFloat. If the conversion
            // throws NumberFormatException, the catch shows both raw values unrounded.
            try {
                measurementHolder.binding.noteText.setText(String.valueOf(DateUtils2.roundFloat(Float.valueOf(item.entry.getWeight()), 2)));
                measurementHolder.binding.dateText.setText(String.valueOf(DateUtils2.roundFloat(Float.valueOf(item.entry.getBodyFat()),2)));
            } catch (NumberFormatException e) {
                measurementHolder.binding.noteText.setText(String.valueOf(item.entry.getWeight()));
                measurementHolder.binding.dateText.setText(String.valueOf(item.entry.getBodyFat()));
            }


            // The listeners read these tags: the root's tags for item clicks and goalText's tags
            // for removal.
            measurementHolder.binding.getRoot().setTag(R.string.server_id, item.entry.getServerId());
            measurementHolder.binding.getRoot().setTag(R.string.local_id, item.entry.getLocalId());
            measurementHolder.binding.getRoot().setOnClickListener(itemClickListener);
            measurementHolder.binding.goalText.setTag(R.string.server_id, item.entry.getServerId());
            measurementHolder.binding.goalText.setTag(R.string.local_id, item.entry.getLocalId());
            measurementHolder.binding.goalText.setOnClickListener(removeListener);

            // In selection mode a selected row shows a filled check box tinted dark green and any
            // other row shows a black outline box. Outside selection mode the icon is hidden.
            if (selectionMode) {
                measurementHolder.binding.statusIcon.setVisibility(View.VISIBLE);
                if (item.selected) {
                    measurementHolder.binding.statusIcon.setColorFilter(ContextCompat.getColor(measurementHolder.binding.getRoot().getContext(), R.color.steps_dark_green), PorterDuff.Mode.SRC_IN);
                    measurementHolder.binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(measurementHolder.binding.getRoot().getContext(), R.drawable.ic_check_box_black_24dp));
                } else {
                    measurementHolder.binding.statusIcon.setColorFilter(ContextCompat.getColor(measurementHolder.binding.getRoot().getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
                    measurementHolder.binding.statusIcon.setImageDrawable(ContextCompat.getDrawable(measurementHolder.binding.getRoot().getContext(), R.drawable.ic_check_box_outline_blank_black_24dp));
                }
            } else {
                measurementHolder.binding.statusIcon.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the date header, every other type is a measurement card
        if (viewType == 0) {
            DateStickyHeaderBinding binding = DateStickyHeaderBinding.inflateView(LayoutInflater.from(parent.getContext()), parent, false);
            return new MeasurementHeaderViewHolder(binding);
        } else {
            WeightCardBinding binding = WeightCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MeasurementViewHolder(binding);
        }
    }
}
