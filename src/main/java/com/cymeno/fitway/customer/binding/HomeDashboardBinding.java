/*
 * Holds the views of a dashboard screen, located once through mapBindings: a toolbar with club
 * icon and name, a horizontal calendar, three tab labels, three lists for plans, classes and
 * training with their empty-state images, a floating button, and a workout selector. No data is
 * bound. A single dirty bit is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class HomeDashboardBinding extends HorizontalCalendarFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids 1 to 29 map to array slots; the root uses slot 0, so mapBindings is given 30 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.club_icon, 2);
        sViewsWithIds.put(R.id.club_name, 3);
        // This slot is keyed by an id from a library's R class rather than the app's own, so slot
        // 4 is found only if the layout's view resolves to that same id.
        sViewsWithIds.put(com.razorpay.R.id.info, 4);
        sViewsWithIds.put(R.id.calendarView, 5);
        sViewsWithIds.put(R.id.classes, 6);
        sViewsWithIds.put(R.id.plan, 7);
        sViewsWithIds.put(R.id.personalTraining, 8);
        sViewsWithIds.put(R.id.expandableListView, 9);
        sViewsWithIds.put(R.id.wPlanLinear, 10);
        sViewsWithIds.put(R.id.planTitle, 11);
        sViewsWithIds.put(R.id.recyclerViewPlan, 12);
        sViewsWithIds.put(R.id.no_workout_image, 13);
        sViewsWithIds.put(R.id.classLayout, 14);
        sViewsWithIds.put(R.id.recyclerViewClass, 15);
        sViewsWithIds.put(R.id.no_classes_image, 16);
        sViewsWithIds.put(R.id.trainingLayout, 17);
        sViewsWithIds.put(R.id.slotAvailableTxt, 18);
        sViewsWithIds.put(R.id.recyclerViewTraining, 19);
        sViewsWithIds.put(R.id.no_traning_image, 20);
        sViewsWithIds.put(R.id.noPtAssignText, 21);
        sViewsWithIds.put(R.id.floating_btn, 22);
        sViewsWithIds.put(R.id.workout_selector, 23);
        sViewsWithIds.put(R.id.trainers, 24);
        sViewsWithIds.put(R.id.start_hr_workout_text, 25);
        sViewsWithIds.put(R.id.timings, 26);
        sViewsWithIds.put(R.id.start_outdoor_workout_text, 27);
        sViewsWithIds.put(R.id.memberships, 28);
        sViewsWithIds.put(R.id.start_treadmill_workout_text, 29);
    }

    /**
     * Stays all ones until the constructor's invalidateAll sets it to 1; executeBindings then
     * brings it to 0.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    public HomeDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a rebind only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings pass, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private HomeDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 means no observable slots. The 29 casts follow the parent constructor's parameter
        // order, which differs from slot order: bindings[5] (the calendar) comes first and
        // bindings[23] (the selector) comes last. Reordering either side without the other would
        // assign views to the wrong fields or fail a cast.
        super(bindingComponent, root, 0,
                (devs.mulham.horizontalcalendar.HorizontalCalendarView) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ExpandableListView) bindings[9]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[22]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[29]
                , (android.widget.ImageView) bindings[26]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding tag from the root once it is stored; setRootTag then links the root
        // view back to this binding.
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
        // Returns true for every variable id while storing nothing, so callers are told that any
        // variable was accepted.
        return true;
    }
}
