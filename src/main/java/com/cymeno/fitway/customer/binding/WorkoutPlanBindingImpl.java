/*
 * Binds a workout plan layout whose LinearLayout root holds step buttons, workout type texts, two
 * spinners, a check box and a next button, and passes them to FormFieldsBinding. mapBindings fills
 * a 15-slot array from the id table. The private constructor casts slots 1 to 14 to the types the
 * parent declares and keeps slot 0, the root, for itself. There are no variables or observed
 * fields, so the binding cycle is a single dirty bit that invalidateAll sets and executeBindings
 * clears.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class WorkoutPlanBindingImpl extends FormFieldsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 14. They must be distinct and below 15, because slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.button_step_1, 2);
        sViewsWithIds.put(R.id.button_step_2, 3);
        sViewsWithIds.put(R.id.button_step_3, 4);
        sViewsWithIds.put(R.id.goal_selection_text, 5);
        sViewsWithIds.put(R.id.workout_type_distance_countdown_btn, 6);
        sViewsWithIds.put(R.id.workout_type_time_countdown_btn, 7);
        sViewsWithIds.put(R.id.workout_type_instruction_text, 8);
        sViewsWithIds.put(R.id.workout_plan_text, 9);
        sViewsWithIds.put(R.id.plan_date_spinner, 10);
        sViewsWithIds.put(R.id.plan_week_spinner, 11);
        sViewsWithIds.put(R.id.checkBox, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.next_btn, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WorkoutPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the root plus the fourteen mapped ids. sIncludes is null because there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WorkoutPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order, 2, 3, 4, 12, 5, 1, 14, 10, 11, 13, 9, 6, 8, 7,
        // not in slot order. The two spinners differ in type: slot 10 (plan_date_spinner) is cast
        // to TextView and slot 11 (plan_week_spinner) to BetterSpinner. A layout change that
        // breaks either type fails the cast at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (com.cymeno.fitway.customer.utils.BetterSpinner) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Keeps the root from slot 0, clears its layout tag, and ties this binding to it with
        // setRootTag. invalidateAll then schedules the first bind.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit under the lock, then requestRebind asks ViewDataBinding to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while the dirty bit is set, reading it under the lock its writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is refused and the method returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The parent was given 0 observed fields, so no change is reported and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Only resets the flags, since the layout has no bound expressions. hasPendingBindings is then
     * false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
