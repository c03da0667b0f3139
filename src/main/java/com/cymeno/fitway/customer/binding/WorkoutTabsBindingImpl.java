/*
 * Data binding that only maps views and never sets a value. The public constructor walks the
 * inflated tree once with mapBindings, and the private one hands the found views to the
 * superclass. invalidateAll and executeBindings share dirtyFlags under the instance lock, so each
 * requested pass just clears the flag that the invalidation set.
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
 * Binding of the fragment_exercise layout: no bound expressions, every view mapped by id.
 */
public class WorkoutTabsBindingImpl extends CollapsingToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // 1 to 13, and each number here must match the cast at the same index in the private
        // constructor.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.app_bar, 1);
        VIEW_ID_MAP.put(R.id.collapsing_toolbar, 2);
        VIEW_ID_MAP.put(R.id.view_pager, 3);
        VIEW_ID_MAP.put(R.id.title_text, 4);
        VIEW_ID_MAP.put(R.id.header_view, 5);
        VIEW_ID_MAP.put(R.id.overlay_view, 6);
        VIEW_ID_MAP.put(R.id.scrim_view, 7);
        VIEW_ID_MAP.put(R.id.shadow_view, 8);
        VIEW_ID_MAP.put(R.id.subtitle_text, 9);
        VIEW_ID_MAP.put(R.id.hero_image, 10);
        VIEW_ID_MAP.put(R.id.content_layout, 11);
        VIEW_ID_MAP.put(R.id.toolbar, 12);
        VIEW_ID_MAP.put(R.id.guideline, 13);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to one bit.
     */
    private long dirtyFlags = -1;

    public WorkoutTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the array mapBindings fills: the root in slot 0 plus the 13 mapped
        // ids. INCLUDES is null because no included layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_ID_MAP));
    }

    private WorkoutTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observed local fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.appcompat.widget.Toolbar) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
        );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first pass; that pass binds nothing and only
        // clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value counts as pending until executeBindings resets it under the same
            // lock.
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
