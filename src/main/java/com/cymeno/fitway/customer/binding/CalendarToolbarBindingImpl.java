/*
 * Builds the gym slot booking binding. mapBindings reads the eight ids into a nine-slot array, and
 * the private constructor casts slots 1 to 8 to their view types and passes them to
 * GymSlotBookingBinding in that order. Slot 0, the root, only has its tag cleared. Unlike the
 * LinearLayout-rooted bindings, this class keeps no field for the root and casts it only to View.
 * The flag methods record whether a binding pass is pending; nothing is written to the views.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * activity_gym_slot_booking: the views GymSlotBookingBinding maps.
 */
public class CalendarToolbarBindingImpl extends GymSlotBookingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids are in alphabetical order, and each slot number must match the position of its
        // cast in the private constructor.
        sViewsWithIds.put(R.id.action_image, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.no_slots_message, 3);
        sViewsWithIds.put(R.id.no_slots_view, 4);
        sViewsWithIds.put(R.id.slot_recycler, 5);
        sViewsWithIds.put(R.id.slot_recycler_view, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    private long mDirtyFlags = -1L;

    public CalendarToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CalendarToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 4 are all ImageViews and slots 5 and 6 are both RecyclerViews, so
        // reordering the id table without this list still compiles and hands the base class the
        // wrong view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root so the library can find it from that view.
        setRootTag(root);
        // Leaves one pass pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declines every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the shared lock and updates no view.
            mDirtyFlags = 0;
        }
    }
}
