/*
 * Concrete binding for a swipeable workout row that fills ExerciseCardBinding's fields and keeps
 * the root LinearLayout in its own field. The public constructor runs mapBindings once over the
 * tree, placing the 19 views listed in sViewsWithIds into slots 1 to 19 and the root into slot 0.
 * The private constructor then casts those slots in the superclass's parameter order. It declares
 * no variables and watches no fields, so executeBindings only clears the dirty flag and callers
 * set the view contents themselves.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class WorkoutSwipeItemBinding extends ExerciseCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 15 hold the hr_zone indicators, 16 holds the blank indicator, and 17 to 19 hold
     * the parent_Swipe, child_swipe and exercise_delete_view views. The array size of 20 passed
     * below is the highest slot plus one.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.draggable_exercise_card, 1);
        sViewsWithIds.put(R.id.workout_icon, 2);
        sViewsWithIds.put(R.id.workout_name, 3);
        sViewsWithIds.put(R.id.workout_recorder_date_and_time, 4);
        sViewsWithIds.put(R.id.workout_time, 5);
        sViewsWithIds.put(R.id.workout_unit, 6);
        sViewsWithIds.put(R.id.calories_count, 7);
        sViewsWithIds.put(R.id.calorie_unit, 8);
        sViewsWithIds.put(R.id.average_heart_rate, 9);
        sViewsWithIds.put(R.id.heart_rate_unit, 10);
        sViewsWithIds.put(R.id.hr_zone_indicator, 11);
        sViewsWithIds.put(R.id.hr_zone_warm_up_indicator, 12);
        sViewsWithIds.put(R.id.hr_zone_fat_burn_indicator, 13);
        sViewsWithIds.put(R.id.hr_zone_cardio_indicator, 14);
        sViewsWithIds.put(R.id.hr_zone_peak_indicator, 15);
        sViewsWithIds.put(R.id.blank_indicator, 16);
        sViewsWithIds.put(R.id.parent_Swipe, 17);
        sViewsWithIds.put(R.id.child_swipe, 18);
        sViewsWithIds.put(R.id.exercise_delete_view, 19);
    }
    /**
     * The root view from slot 0, kept here because the superclass call receives no slot 0.
     */
    private final android.widget.LinearLayout mboundView0;

    public WorkoutSwipeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in the layout. For example, slots 17 and 18 become
     * FrameLayout, slot 11 CardView and slot 1 ConstraintLayout. If the layout changed one of
     * those views to another type, this constructor would throw ClassCastException.
     */
    private WorkoutSwipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The root is cast here rather than in the super call. Its tag from mapBindings is then
        // cleared and the root is tagged with this binding before the first invalidate.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the whole binding dirty because no variables exist, and
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings pass resets the flags to
        // 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false because no observable fields are registered, so no field change marks this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false for every id, which tells callers that no variable belongs to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
