/*
 * Connects a booking-timeslot layout to the view fields that SelectionListBinding takes, with no
 * data variables. The public constructor gets a 14-slot array of views from
 * ViewDataBinding.mapBindings. The private constructor casts slots 1 to 13 to the widget types the
 * superclass expects and keeps slot 0 as the root. A dirty-flag word, read and written under the
 * binding's own lock, tracks rebinding: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookingTimeslotBinding extends SelectionListBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each index must match a cast in the private constructor. For example, R.id.cancel maps
        // to 13, and bindings[13] is passed as the third argument, a Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileTop, 1);
        sViewsWithIds.put(R.id.profile_toolbar, 2);
        sViewsWithIds.put(R.id.name_toolbar, 3);
        sViewsWithIds.put(R.id.selectBookingType, 4);
        sViewsWithIds.put(R.id.selectDate, 5);
        sViewsWithIds.put(R.id.timeslotRecycler, 6);
        sViewsWithIds.put(R.id.linearLayout3, 7);
        sViewsWithIds.put(R.id.sessionTime, 8);
        sViewsWithIds.put(R.id.sessionCost, 9);
        sViewsWithIds.put(R.id.check, 10);
        sViewsWithIds.put(R.id.bottomButton, 11);
        sViewsWithIds.put(R.id.bookFinalSlot, 12);
        sViewsWithIds.put(R.id.cancel, 13);
    }
    private final ConstraintLayout rootLayout;
    /**
     * -1 has every bit set, so the binding reports pending work from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BookingTimeslotBinding(DataBindingComponent bindingComponent, View view) {
        // 14 is the array size: slot 0 plus the thirteen id slots mapped in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private BookingTimeslotBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (Button) bindings[12]
                , (LinearLayout) bindings[11]
                , (Button) bindings[13]
                , (CheckBox) bindings[10]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[3]
                , (CircleImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[6]
        );
        // No id maps to slot 0; it holds the inflated root, which must be a ConstraintLayout or
        // this cast throws ClassCastException.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        this.setRootTag(view);
        // Sets the flags to 1 and requests a rebind, so hasPendingBindings returns true until
        // executeBindings clears the flags.
        this.invalidateAll();

    }

    @Override
    protected void executeBindings() {
        // There are no variables or expressions to apply, so running the bindings only resets the
        // flags to 0.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0 local fields), so no change
        // can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable id belongs to this layout.
        return false;
    }
}
