/*
 * Connects a calendar screen layout, rooted in a LinearLayout, to the view fields of
 * ActivityCalendarBinding. mapBindings fills a 9-slot array with the root at slot 0 and slots 1 to
 * 8 taken from sViewsWithIds. The private constructor hands each slot to the parent with a cast.
 * Pending work is tracked only by mDirtyFlags, which invalidateAll sets, executeBindings clears
 * and hasPendingBindings tests under the instance lock.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class CalendarBookingBindingImpl extends ActivityCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices are array slots. For example, R.id.bookSlotBtn at 8 becomes the Button, and
        // R.id.calendarView at 5 becomes the applandeo CalendarView handed to the parent.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.calendarTypeWeek, 3);
        sViewsWithIds.put(R.id.calendarTypeMonth, 4);
        sViewsWithIds.put(R.id.calendarView, 5);
        sViewsWithIds.put(R.id.datePicker, 6);
        sViewsWithIds.put(R.id.meetingRecyclr, 7);
        sViewsWithIds.put(R.id.bookSlotBtn, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // pending-binding flags; all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public CalendarBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus the eight ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value present before
            // invalidateAll first runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local fields, so no field change can trigger a rebind.
        return false;
    }
    private CalendarBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable java.lang.Object[] bindings) {
        // Slots 4 and 3 are both ImageViews and are passed in that order. Swapping their ids in
        // the table would compile, but the views would land in each other's parent fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.applandeo.materialcalendarview.CalendarView) bindings[5]
            , (com.github.jhonnyx2012.horizontalpicker.HorizontalPicker) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last so the first binding pass is requested only after the fields and the root tag
        // are in place.
        invalidateAll();
    }
}
