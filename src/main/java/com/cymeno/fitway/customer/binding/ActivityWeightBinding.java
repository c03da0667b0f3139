/*
 * Binds a weight layout whose root is a CoordinatorLayout. One tree walk locates thirteen views by
 * id, and they are handed to AbstractWeightMeasurementBinding. sViewsWithIds maps each id to a
 * slot in the array that mapBindings fills, with slot 0 reserved for the root. The private
 * constructor casts each slot to its widget type in the superclass's parameter order. The layout
 * has no variables, so the dirty flags only record whether an empty binding pass is still pending.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ActivityWeightBinding extends AbstractWeightMeasurementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 13 are used and 0 is the
     * root, so mapBindings is asked for 14 slots. A new view needs a new slot number and a larger
     * count.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.test, 3);
        sViewsWithIds.put(R.id.half_space_guideline, 4);
        sViewsWithIds.put(R.id.weight, 5);
        sViewsWithIds.put(R.id.weight_unit, 6);
        sViewsWithIds.put(R.id.current_status, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.toolbar_content, 9);
        sViewsWithIds.put(R.id.toolbar_name, 10);
        sViewsWithIds.put(R.id.nested_Scroll_view, 11);
        sViewsWithIds.put(R.id.weight_measure_info_recycler_view, 12);
        sViewsWithIds.put(R.id.save_weight, 13);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mRootView;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending before the first
     * invalidateAll. invalidateAll sets it to 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityWeightBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the thirteen mapped ids. mapBindings fills each slot whose id it
        // finds under root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWeightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order. For example, the third view
        // is slot 7 (current_status) and the sixth is slot 13 (save_weight). The 0 means no
        // observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[6]
        );
        this.mRootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the inflated layout carried on its root. setRootTag then associates this
        // binding with root so it can be found again from the view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. Because executeBindings only resets the
        // flags, that pass changes no views.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is done under the same lock that invalidateAll and executeBindings use, so
            // it sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // This call sits outside the synchronized block. requestRebind schedules executeBindings
        // instead of running it inline.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing can mark
        // the binding dirty through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // There are no values to push into views, so the pass only clears the flags.
                // hasPendingBindings then returns false until the next invalidateAll.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables. Returning false tells the caller that the variable id
        // was not used.
        return false;
    }
}
