/*
 * Connects a booking screen layout to the view fields of ActivityChooseBinding. The public
 * constructor has ViewDataBinding.mapBindings collect views into a 14-slot array. Slot 0 is the
 * ConstraintLayout root, and slots 1 to 13 follow the id table in sViewsWithIds. The private
 * constructor then casts each slot to the type the parent expects and requests the first rebind.
 * mDirtyFlags, guarded by the instance lock, is the only mutable state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class BookingDetailBindingImpl extends ActivityChooseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot of the bindings array. For example, R.id.bookFinalSlot goes to
        // 12, so bindings[12] is cast to Button and passed first to the parent constructor.
        // Changing a number here without changing the matching cast moves a view into the wrong
        // field.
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
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // pending-binding flags; all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public BookingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 14: one root slot plus the 13 ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, because nothing is bound. Afterward
            // hasPendingBindings reports false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so scheduling the later executeBindings pass does not
        // hold this object's monitor.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    private BookingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable java.lang.Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange ignoring
        // every change. The arguments follow the parent constructor's order, not slot order. A
        // cast throws ClassCastException if the view at that slot has another type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root layout carried from inflation. setRootTag then attaches this
        // binding to root, so it can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 1 and schedules the first binding pass, after
        // every field has been set.
        invalidateAll();
    }
}
