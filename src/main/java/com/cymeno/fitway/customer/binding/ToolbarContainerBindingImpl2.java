/*
 * Binds a layout whose root is a LinearLayout and passes four id-tagged views to the
 * ToolbarContentBinding constructor: a FrameLayout, a TextView, a Toolbar and a ConstraintLayout.
 * mapBindings fills a five-slot array from the static id table, with slot 0 being the root. With
 * no variables or observables, dirtyFlags only records whether a rebind is pending between
 * invalidateAll and executeBindings.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarContainerBindingImpl2 extends ToolbarContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    /**
     * Starts at -1, every bit set, so a rebind is reported pending until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    // View ids and their positions in the bindings array
    static {
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.toolbar, 1);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.toolbar_content, 2);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.name_toolbar, 3);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.fragment_container, 4);
    }

    public ToolbarContainerBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then toolbar, toolbar_content, name_toolbar and
        // fragment_container at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsByIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views because no variables exist; clearing the flag
            // completes the rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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

    private ToolbarContainerBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // Passed in superclass order, which does not follow the slots. Slot 4 goes first as a
        // FrameLayout, then slot 3 as a TextView, slot 1 as a Toolbar and slot 2 as a
        // ConstraintLayout. A wrong index fails the cast or wires the wrong view.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4], (TextView) bindings[3], (Toolbar) bindings[1],
                (ConstraintLayout) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared and this binding stored on it before invalidateAll, so the
        // scheduled rebind sees every field set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The value is discarded whatever the id.
        return true;
    }
}
