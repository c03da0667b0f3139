/*
 * Binds a layout that maps only its ConstraintLayout root, so beyond view lookup it keeps just the
 * dirty-flag bookkeeping. The constructor maps the root, clears its tag, registers the binding on
 * it and requests a rebind, and executeBindings then only clears the flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the item_exercise_trainer layout, a row with no views that are looked up or bound.
 */
public class TrainerItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = null;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true even before the constructor
     * narrows it to 1; executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    public TrainerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 is enough: with no includes and no id map, mapBindings fills only slot 0,
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_ID_MAP));
    }

    private TrainerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
