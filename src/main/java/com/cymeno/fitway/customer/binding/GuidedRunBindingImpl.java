/*
 * Wraps a layout with a ConstraintLayout root, holding a RecyclerView, a ProgressBar and a
 * Toolbar. The public constructor gathers the views by id. The private constructor casts slots 1
 * to 3 for the superclass and uses slot 0 only to clear the root's tag. Because the layout binds
 * nothing, the dirty flag is the only state: it is set on construction and by invalidateAll, and
 * cleared by executeBindings.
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
 * Binding of the fragment_exercise_guided_run layout: no bound expressions, every view mapped by id.
 */
public class GuidedRunBindingImpl extends RecyclerProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // The slots must follow the super-call order: recycler_view 1, loading_bar 2, toolbar 3.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.recycler_view, 1);
        VIEW_ID_MAP.put(R.id.loading_bar, 2);
        VIEW_ID_MAP.put(R.id.toolbar, 3);
    }

    /**
     * Starts with all bits set, so the binding is pending before the constructor narrows it to 1.
     */
    private long dirtyFlags = -1;

    public GuidedRunBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private GuidedRunBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on the root view.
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
            // There are no views to update; resetting the flag ends the pending state.
            dirtyFlags = 0;
        }
    }
}
