/*
 * Binds the free-style workout layout, rooted in a CoordinatorLayout, to
 * CollapsingDashboardBinding. The static table assigns thirteen ids to slots 1 to 13, and
 * mapBindings collects the views into a fourteen-entry array. The private constructor casts
 * thirteen of them into the superclass and holds slot 0 as the root. invalidateAll marks a rebind
 * and requests it, executeBindings clears the mark, and no variable or field change is accepted.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class FreeStyleWorkoutBindingImpl extends CollapsingDashboardBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;
    /**
     * Kept so its tag can be cleared in the constructor; no binding step reads it afterwards.
     */
    private final CoordinatorLayout rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers are array indices; slot 0 is taken by the root, so the first id gets 1.
        viewsWithIds.put(R.id.app_bar_layout, 1);
        viewsWithIds.put(R.id.collapsing_toolbar, 2);
        viewsWithIds.put(R.id.free_style_program_banner, 3);
        viewsWithIds.put(R.id.toolbar, 4);
        viewsWithIds.put(R.id.nested_Scroll_view, 5);
        viewsWithIds.put(R.id.free_style_program_description, 6);
        viewsWithIds.put(R.id.free_style_workout_recycler_view, 7);
        viewsWithIds.put(R.id.workout_calorie, 8);
        viewsWithIds.put(R.id.workout_minute, 9);
        viewsWithIds.put(R.id.workout_level, 10);
        viewsWithIds.put(R.id.start_exercise_workout_old, 11);
        viewsWithIds.put(R.id.start_exercise_workout, 12);
        viewsWithIds.put(R.id.play_mirror, 13);
    }

    public FreeStyleWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        // 14 is one above the highest slot, 13 (R.id.play_mirror).
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 14, includedLayouts, viewsWithIds));
    }

    private FreeStyleWorkoutBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] boundViews) {
        // Slots reach the superclass in its parameter order, not in slot order. Slot 13
        // (R.id.play_mirror) is the seventh argument, and slot 11
        // (R.id.start_exercise_workout_old) is the ninth, cast to ConstraintLayout while slot 12
        // before it is a TextView. A mismatch between a cast and the layout's view type throws
        // ClassCastException here.
        super(bindings, root, 0
                , (com.google.android.material.appbar.AppBarLayout) boundViews[1]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) boundViews[2]
                , (android.widget.ImageView) boundViews[3]
                , (android.widget.TextView) boundViews[6]
                , (androidx.recyclerview.widget.RecyclerView) boundViews[7]
                , (androidx.core.widget.NestedScrollView) boundViews[5]
                , (android.widget.TextView) boundViews[13]
                , (android.widget.TextView) boundViews[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) boundViews[11]
                , (androidx.appcompat.widget.Toolbar) boundViews[4]
                , (android.widget.TextView) boundViews[8]
                , (android.widget.TextView) boundViews[10]
                , (android.widget.TextView) boundViews[9]
        );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) boundViews[0];
        // Clearing the root's tag drops the marker mapBindings used; setRootTag then ties this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no expressions to apply, so this only marks the flags clean, turning
     * hasPendingBindings false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Returning false reports that no observed field change calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, telling callers this binding accepts no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
