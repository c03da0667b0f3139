/*
 * Binds a layout whose LinearLayout root holds a start_date view and an end_date view. A static
 * table gives both ids a slot, mapBindings gathers them into a three-slot array, and the private
 * constructor passes them to the superclass as TextViews while keeping the root. With no variables
 * or expressions, rebinding only resets a dirty flag, which construction sets and executeBindings
 * clears.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DateRangeBinding extends DateStickyHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.start_date, 1);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.end_date, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DateRangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: slot 0 for the root and slots 1 and 2 for start_date and end_date.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DateRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, so end_date (slot 2) comes before
        // start_date (slot 1). Swapping the two lines would swap the two views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
