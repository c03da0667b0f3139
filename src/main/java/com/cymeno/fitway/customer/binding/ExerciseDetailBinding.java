/*
 * Binds the exercise detail screen's layout to typed view references and carries no data
 * expressions. The static table gives each view id a slot number. The public constructor has
 * `mapBindings` walk the inflated tree and fill a 30-slot array by those slots, with the root in
 * slot 0. The private constructor casts each slot into the matching base-class field, then
 * requests a first binding pass. The binding methods only keep a dirty flag that `executeBindings`
 * clears.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ExerciseDetailBinding extends ExerciseDetailBindingBase {

    /**
     * No included sub-layouts, so `mapBindings` collects only views found directly in this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each resource id to its index in the bindings array. Index 0 is kept for the root, so
     * these run from 1 to 29.
     */
    private static final SparseIntArray viewIds;

    private final CoordinatorLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so `hasPendingBindings` reports true until the first
     * `executeBindings` clears it.
     */
    private long dirtyFlags = -1L;

    static {
        // Each number here must match the index cast in the private constructor. For example
        // `R.id.Img2` is put at 22, and `bindings[22]` is cast to `ImageView` as the first view
        // argument. A mismatch would hand the wrong view to a field or throw `ClassCastException`.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.app_bar_layout, 1);
        viewIds.put(R.id.collapsing_toolbar, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.device_name, 4);
        viewIds.put(R.id.device_status, 5);
        viewIds.put(R.id.moreWtype, 6);
        viewIds.put(R.id.img_exercise_screen_base, 7);
        viewIds.put(R.id.test, 8);
        // This id and `start` come from the razorpay `R` class, yet they land in the same array as
        // the app's own ids.
        viewIds.put(com.razorpay.R.id.time, 9);
        viewIds.put(R.id.time_unit, 10);
        viewIds.put(R.id.heart_rate, 11);
        viewIds.put(R.id.heart_rate_unit, 12);
        viewIds.put(R.id.calories, 13);
        viewIds.put(R.id.calories_unit, 14);
        viewIds.put(R.id.vertical_divider1, 15);
        viewIds.put(R.id.vertical_divider2, 16);
        viewIds.put(R.id.chart, 17);
        viewIds.put(R.id.second_layout, 18);
        viewIds.put(R.id.firstBg, 19);
        viewIds.put(R.id.firtImg, 20);
        viewIds.put(R.id.firstText, 21);
        viewIds.put(R.id.Img2, 22);
        viewIds.put(R.id.Text2, 23);
        viewIds.put(R.id.Img3, 24);
        viewIds.put(R.id.Text3, 25);
        viewIds.put(R.id.Img4, 26);
        viewIds.put(R.id.Text4, 27);
        viewIds.put(com.razorpay.R.id.start, 28);
        viewIds.put(R.id.stop, 29);
    }

    public ExerciseDetailBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 30 is the 29 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only clears the flags. That is
        // what lets `hasPendingBindings` turn false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, then `requestRebind` schedules `executeBindings` to clear
            // it again.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ExerciseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[22]
                , (ImageView) bindings[24]
                , (ImageView) bindings[26]
                , (TextView) bindings[23]
                , (TextView) bindings[25]
                , (TextView) bindings[27]
                , (AppBarLayout) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (LineChart) bindings[17]
                , (CollapsingToolbarLayout) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[19]
                , (TextView) bindings[21]
                , (ImageView) bindings[20]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[28]
                , (TextView) bindings[29]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (Toolbar) bindings[3]
                , (Guideline) bindings[15]
                , (Guideline) bindings[16]
        );
        // Slot 0 holds the root view. Its tag is cleared, then `setRootTag` attaches this binding
        // to the root so it can be found from the view later.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first binding pass as soon as the views are wired.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }
}
