/*
 * Binds a layout whose root is a ConstraintLayout with one id-tagged FrameLayout, which it passes
 * to the FrameBinding2 constructor. mapBindings fills a two-slot array, and the private
 * constructor reads slot 0 as the root and slot 1 as fragment_container. There are no variables or
 * observables, so dirtyFlags alone records whether a rebind is pending.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentContainerBindingImpl4 extends FrameBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    /**
     * -1 has every bit set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    // View ids and their positions in the bindings array
    static {
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.fragment_container, 1);
    }

    public FragmentContainerBindingImpl4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and fragment_container at 1 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsByIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables exist, so nothing is written to the views; only the pending state is
            // cleared.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    private FragmentContainerBindingImpl4(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // Slot 1 must hold a FrameLayout, or this cast throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared and the binding stored on it before invalidateAll, so the
        // first rebind sees a complete object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The value is discarded for every id.
        return true;
    }
}
