/*
 * Connects the goal-picker layout to its base binding. mapBindings fills a 5-slot array with the
 * root and four views: a title, two NumberPickers and a button. The private constructor casts
 * these to the superclass's fields. Nothing is data-bound, so the dirty flag only marks a pending
 * rebind.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.button.MaterialButton;

public class GoalPickerBinding extends PickerDialogBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers 1 to 4 index the array mapBindings returns. Slot 0 is left for the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        GoalPickerBinding.viewIds.put(R.id.goalTitle, 1);
        GoalPickerBinding.viewIds.put(R.id.value, 2);
        GoalPickerBinding.viewIds.put(R.id.valueDecimal, 3);
        GoalPickerBinding.viewIds.put(R.id.next_button, 4);
    }

    public GoalPickerBinding(final DataBindingComponent bindingComponent, final View root) {
        // The size 5 is the root plus the four listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, GoalPickerBinding.includes, GoalPickerBinding.viewIds));
    }

    private GoalPickerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The button in slot 4 is passed before the pickers in slots 2 and 3, following the
        // superclass parameter order. A type mismatch in any cast throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1], (MaterialButton) bindings[4], (NumberPicker) bindings[2], (NumberPicker) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 with 1 and schedules executeBindings.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, running the bindings only resets the flag, and does
            // so under the same lock the other methods use.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are accepted.
        return false;
    }
}
