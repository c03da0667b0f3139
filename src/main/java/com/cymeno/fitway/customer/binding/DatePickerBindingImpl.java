/*
 * Maps the date picker layout's three NumberPickers, title, container and next button into
 * AbstractSetDateBinding fields. The public constructor fills a seven-slot array, with slot 0 for
 * the root ConstraintLayout. The private constructor casts the slots, tags the root and requests
 * one binding pass. No variable or observed field feeds the views, so that pass only clears
 * mDirtyFlags.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.button.MaterialButton;

public class DatePickerBindingImpl extends AbstractSetDateBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3, 4 and 5 hold the day, month and year pickers. The casts in the private constructor
     * rely on these numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.day_picker, 3);
        sViewsWithIds.put(R.id.month_picker, 4);
        sViewsWithIds.put(R.id.year_picker, 5);
        sViewsWithIds.put(R.id.next_button, 6);
    }

    public DatePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 covers slots 0 through 6, where next_button sits in the last slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    
    // Nothing to bind; just clear the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
            
            return false;
        }
    }
    
    // Mark all bindings dirty and request a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is set before requestRebind, so the scheduled executeBindings finds pending
        // work.
        requestRebind();
    }
    

    private DatePickerBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The month picker comes from slot 4 and the year picker from slot 5. They are passed in
        // the superclass order, where the next button sits between them.
        super(bindingComponent, root, 0, (TextView) bindings[1], (NumberPicker) bindings[3], (LinearLayout) bindings[2], (NumberPicker) bindings[4], (MaterialButton) bindings[6], (NumberPicker) bindings[5]);
        
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId even though nothing is stored. Callers are told any
        // variable was accepted.
        return true;
    }
}
