/*
 * Binds the exercise history screen layout. It maps twenty-two views by id, covering the
 * collapsing app bar and toolbar, a swipe-to-refresh list, no-connection and no-data states with a
 * retry button, and a workout selector with three start options, then passes them to the
 * superclass. The root CoordinatorLayout is kept locally. No data is bound: invalidateAll sets a
 * dirty flag and executeBindings clears it, and that flag is all hasPendingBindings reports on.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class WorkoutHistoryBinding extends ExerciseHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 22 follow the layout's order, and slot 0 is the root.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_content, 5);
        sViewsWithIds.put(R.id.name_toolbar, 6);
        sViewsWithIds.put(R.id.nested_Scroll_view, 7);
        sViewsWithIds.put(R.id.swipe_refresh_exercise_history, 8);
        sViewsWithIds.put(R.id.exercise_history_recycler_view, 9);
        sViewsWithIds.put(R.id.exercise_history_internet_not_connected, 10);
        sViewsWithIds.put(R.id.try_to_fetch_exercise_history, 11);
        sViewsWithIds.put(R.id.exercise_history_no_internet_connection, 12);
        sViewsWithIds.put(R.id.exercise_history_no_data_to_show, 13);
        sViewsWithIds.put(R.id.view_plan, 14);
        sViewsWithIds.put(R.id.start_workout_fab, 15);
        sViewsWithIds.put(R.id.workout_selector, 16);
        sViewsWithIds.put(R.id.start_hr_workout, 17);
        sViewsWithIds.put(R.id.start_hr_workout_text, 18);
        sViewsWithIds.put(R.id.start_outdoor_workout, 19);
        sViewsWithIds.put(R.id.start_outdoor_workout_text, 20);
        sViewsWithIds.put(R.id.start_treadmill_workout, 21);
        sViewsWithIds.put(R.id.start_treadmill_workout_text, 22);
    }
    /**
     * Starts with every bit set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public WorkoutHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 slots is the root plus twenty-two ids, and this count must change with the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private WorkoutHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 10 comes before
        // slots 13 and 12, and the three start-workout image and text pairs arrive as slots 17 to
        // 22 in sequence. Slot 11 is cast to CircularProgressButton. Slots 15 and 14 are both
        // ExtendedFloatingActionButtons passed far apart, so swapping them still compiles but
        // wires the wrong button.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[11]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            );
        // The root must be a CoordinatorLayout for this cast to succeed.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }
}
