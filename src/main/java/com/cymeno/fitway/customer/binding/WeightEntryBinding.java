/*
 * Holds the views of a manual weight entry screen, located once through mapBindings. They sit
 * under a CoordinatorLayout root: a collapsing app bar with a toolbar, a device name, a rescan
 * icon and a progress bar, then a scroll view with date, weight and body fat cards and a save
 * text. No data is bound, so the one dirty bit only tracks whether executeBindings has run since
 * the last invalidateAll.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class WeightEntryBinding extends WeightManualEntryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 14 come from these ids and slot 0 is the root, which gives the size of 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.device_name, 4);
        sViewsWithIds.put(R.id.re_scan, 5);
        sViewsWithIds.put(R.id.scanning_in_progress, 6);
        sViewsWithIds.put(R.id.nested_Scroll_view, 7);
        sViewsWithIds.put(R.id.date_Card_view, 8);
        sViewsWithIds.put(R.id.date_selector, 9);
        sViewsWithIds.put(R.id.weight_card_view, 10);
        sViewsWithIds.put(R.id.weight, 11);
        sViewsWithIds.put(R.id.body_fat_card_view, 12);
        sViewsWithIds.put(R.id.body_fat, 13);
        sViewsWithIds.put(R.id.save_weight, 14);
    }

    /**
     * Set to 1 by the constructor's invalidateAll and to 0 by executeBindings.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final CoordinatorLayout mRoot;

    public WeightEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Only the flag changes; no view is written.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because there is only one state: rebind pending or not.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private WeightEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 means no observable slots. Arguments follow the parent constructor's order: body
        // fat (slot 13) comes second and weight (slot 11) comes thirteenth. Both are cast to
        // EditText, so the layout must hold edit texts at those slots.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.EditText) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[12]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ProgressBar) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (android.widget.EditText) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[10]
        );
        this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's binding tag; setRootTag then links the root view to this binding.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
        return false;
    }
}
