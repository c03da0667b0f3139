/*
 * Connects the body measurement layout to AbstractMainBinding's view fields, with no variables or
 * observed fields. Construction maps six views with ids, plus the root ConstraintLayout, into a
 * seven-slot array and hands them to the superclass. It then tags the root and schedules one pass
 * that only resets mDirtyFlags.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;

public class BodyMeasurementBindingImpl extends AbstractMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here must match the bindings[] indexes cast in the private constructor.
     * Slot 0 holds the root, so six ids give a count of 7.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.bodyMeasurement, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.bottomLayout, 6);
    }

    public BodyMeasurementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Always returning false means no field change triggers a rebind.
     */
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
        requestRebind();
    }
    

    private BodyMeasurementBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The superclass parameter order decides the argument order. The appbar in slot 1 goes
        // first, and tvName in slot 3 goes last.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[6], (RecyclerView) bindings[5], (Toolbar) bindings[2], (TextView) bindings[3]);
        
        this.mDirtyFlags = -1;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears any plain tag on the root view. setRootTag then records this binding on the root
        // so it can be looked up from the view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
