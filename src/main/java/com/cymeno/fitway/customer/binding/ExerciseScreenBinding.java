/*
 * Connects the exercise-screen layout to its base binding. mapBindings fills a 28-slot array, with
 * the root in slot 0 and the 27 ids from the static table in slots 1 to 27. The private
 * constructor casts each slot to its widget type and hands them to the superclass in that class's
 * parameter order. No data variables or observable fields exist, so the dirty flag only tracks
 * whether a rebind is pending, and executeBindings just clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ExerciseScreenBinding extends ExerciseControlBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each layout id maps to the index where mapBindings stores its view. Ids come from two R
     * classes, and both must resolve to ids present in the inflated layout. A view whose id is
     * missing leaves its slot null, so the matching field ends up null.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags;

    static {
        ExerciseScreenBinding.viewIds.put(R.id.app_bar_layout, 1);
        ExerciseScreenBinding.viewIds.put(R.id.collapsing_toolbar, 2);
        ExerciseScreenBinding.viewIds.put(R.id.img_exercise_screen_base, 3);
        ExerciseScreenBinding.viewIds.put(R.id.test, 4);
        ExerciseScreenBinding.viewIds.put(R.id.vertical_divider1, 5);
        ExerciseScreenBinding.viewIds.put(R.id.vertical_divider2, 6);
        ExerciseScreenBinding.viewIds.put(R.id.distance, 7);
        ExerciseScreenBinding.viewIds.put(R.id.distance_unit, 8);
        ExerciseScreenBinding.viewIds.put(com.razorpay.R.id.time, 9);
        ExerciseScreenBinding.viewIds.put(R.id.time_unit, 10);
        ExerciseScreenBinding.viewIds.put(R.id.calories, 11);
        ExerciseScreenBinding.viewIds.put(R.id.calories_unit, 12);
        ExerciseScreenBinding.viewIds.put(R.id.toolbar, 13);
        ExerciseScreenBinding.viewIds.put(R.id.device_name, 14);
        ExerciseScreenBinding.viewIds.put(R.id.device_status, 15);
        ExerciseScreenBinding.viewIds.put(R.id.exercise_control_view_pager, 16);
        ExerciseScreenBinding.viewIds.put(R.id.live_leader_board_page_indicator, 17);
        ExerciseScreenBinding.viewIds.put(R.id.music_page_indicator, 18);
        ExerciseScreenBinding.viewIds.put(R.id.treadmill_control_indicator, 19);
        ExerciseScreenBinding.viewIds.put(R.id.heart_rate_card_indicator, 20);
        ExerciseScreenBinding.viewIds.put(R.id.outdoor_control_indicator, 21);
        ExerciseScreenBinding.viewIds.put(R.id.vertical_divider, 22);
        ExerciseScreenBinding.viewIds.put(com.razorpay.R.id.start, 23);
        ExerciseScreenBinding.viewIds.put(R.id.pause, 24);
        ExerciseScreenBinding.viewIds.put(R.id.resume, 25);
        ExerciseScreenBinding.viewIds.put(R.id.stop, 26);
        ExerciseScreenBinding.viewIds.put(R.id.stopMap, 27);
    }

    public ExerciseScreenBinding(final DataBindingComponent bindingComponent, final View root) {
        // The size 28 is the root's slot 0 plus the 27 table entries. Growing the table without
        // raising this number would leave too small an array for the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, ExerciseScreenBinding.includes, ExerciseScreenBinding.viewIds));
    }

    private ExerciseScreenBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts are paired with superclass parameters, not with slot order. For example, slot 16,
        // the control view pager, is the ninth view argument as a ViewPager. Slots 22, 5 and 6 go
        // last as Guidelines. A cast that does not match the real view type throws
        // ClassCastException here. The 0 means no observable fields are registered.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (TextView) bindings[11], (TextView) bindings[12], (CollapsingToolbarLayout) bindings[2], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[8], (ViewPager) bindings[16], (ImageView) bindings[20], (ImageView) bindings[3], (ImageView) bindings[17], (ImageView) bindings[18], (ImageView) bindings[21], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[23], (TextView) bindings[26], (TextView) bindings[27], (ConstraintLayout) bindings[4], (TextView) bindings[9], (TextView) bindings[10], (Toolbar) bindings[13], (ImageView) bindings[19], (Guideline) bindings[22], (Guideline) bindings[5], (Guideline) bindings[6]);
        this.dirtyFlags = -1L;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Drops the root's layout tag, then setRootTag records this binding on the root so it can
        // be found from the view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the flag to 1, replacing the -1 above, and requests a rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag needs resetting, since no expressions are evaluated. Holding the lock
            // keeps it consistent with invalidateAll on another thread.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until the next executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always refuses the variable; callers get false for any id.
        return false;
    }
}
