/*
 * Binds a layout whose ConstraintLayout root holds a single FrameLayout, giving that FrameLayout
 * to the ContainerBinding parent. mapBindings fills two slots: the root at 0 and
 * R.id.fragment_container at 1. The private constructor casts both and requests the first rebind.
 * mDirtyFlags under the instance lock is the only state: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class FragmentContainerBindingImpl3 extends ContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This is the only id entry, so the 2-slot array holds just the root and this FrameLayout.
        sViewsWithIds.put(R.id.fragment_container, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // pending-binding flags; all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public FragmentContainerBindingImpl3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only after the flags have been cleared by executeBindings.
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
        // Sets the flag first and then schedules a pass, so hasPendingBindings already reports
        // true before that pass runs.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private FragmentContainerBindingImpl3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called only after rootLayout and the root tag are set.
        invalidateAll();
    }
}
