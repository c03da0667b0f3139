/*
 * Connects the plan-calendar layout to its base binding. mapBindings fills an 8-slot array: the
 * root in slot 0, then a toolbar, its content, a title, a horizontal calendar, a list and two
 * extended action buttons. The private constructor casts these into the superclass. No variables
 * or observable fields are bound, so the dirty flag only signals a queued rebind.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public class PlanCalendarBinding extends CalendarScheduleBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each entry gives the array index for one layout id. Slots 1 to 7 must stay below the size
     * passed to mapBindings.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final ConstraintLayout rootLayout4;
    private long dirtyFlags;

    static {
        PlanCalendarBinding.viewIds.put(R.id.toolbar, 1);
        PlanCalendarBinding.viewIds.put(R.id.toolbar_content, 2);
        PlanCalendarBinding.viewIds.put(R.id.name_toolbar, 3);
        PlanCalendarBinding.viewIds.put(R.id.calendarView, 4);
        PlanCalendarBinding.viewIds.put(R.id.plan_recycler, 5);
        PlanCalendarBinding.viewIds.put(R.id.view_plan, 6);
        PlanCalendarBinding.viewIds.put(R.id.view_history, 7);
    }

    public PlanCalendarBinding(final DataBindingComponent bindingComponent, final View root) {
        // The size 8 covers the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, PlanCalendarBinding.includes, PlanCalendarBinding.viewIds));
    }

    private PlanCalendarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // view_history in slot 7 is passed before view_plan in slot 6. Both are
        // ExtendedFloatingActionButton, so swapping them would still compile and run, but would
        // attach each view to the other's field. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (HorizontalCalendarView) bindings[4], (TextView) bindings[3], (RecyclerView) bindings[5], (Toolbar) bindings[1], (ConstraintLayout) bindings[2], (ExtendedFloatingActionButton) bindings[7], (ExtendedFloatingActionButton) bindings[6]);
        this.dirtyFlags = -1L;
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then stores this binding on the root view.
        this.rootLayout4.setTag(null);
        this.setRootTag(root);
        // Sets the flag to 1 and requests a rebind.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock; there are no bound expressions to evaluate.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run after construction or invalidateAll.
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
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses any variable id.
        return false;
    }
}
