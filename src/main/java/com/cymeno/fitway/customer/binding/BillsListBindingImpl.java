/*
 * Binds a layout whose root is a LinearLayout and hands its eight id-tagged child views to the
 * RecyclerToolbarBinding4 constructor. The public constructor has ViewDataBinding.mapBindings walk
 * the root into a nine-slot array using the static id table. The private constructor then casts
 * each slot and forwards it. The layout declares no variables or observables, so dirtyFlags is the
 * only state: it is set at creation and by invalidateAll, cleared by executeBindings, and read by
 * hasPendingBindings.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BillsListBindingImpl extends RecyclerToolbarBinding4 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdsByIndex = new SparseIntArray();

    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true before the first
     * executeBindings; any nonzero value means a rebind is due.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    // View ids and their positions in the bindings array
    static {
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.toolbar, 1);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.back, 2);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.toolbarName, 3);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.bill, 4);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.ptBill, 5);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.dietBill, 6);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.bills_recycler, 7);
        viewIdsByIndex.put(com.cymeno.fitway.mycfitness.R.id.no_data_found, 8);
    }

    public BillsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 covers slot 0 for the root plus the eight id slots 1 to 8; an id not found under
        // root leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdsByIndex));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to push into the views, so executing only clears
            // the pending flag.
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

    private BillsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 (back) goes
        // first as an ImageView. A wrong index throws ClassCastException here or silently wires
        // the wrong view.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[4],
                (RecyclerView) bindings[7], (TextView) bindings[6], (LinearLayout) bindings[8],
                (TextView) bindings[5], (Toolbar) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag and records this binding on the root so it can be found from the
        // view. Invalidation comes last, so the first rebind sees a fully built object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
