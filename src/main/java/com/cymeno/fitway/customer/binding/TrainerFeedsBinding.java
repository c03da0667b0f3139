/*
 * Binds the trainer feeds screen to typed view references: trainer and feeds tabs, a search view,
 * a recycler, and a floating area with a workout button and a cart badge. A single mapBindings
 * pass fills an eight-entry array. The private constructor casts seven entries into the parent
 * constructor and keeps slot 0 as the root. Construction raises a pending flag that the next
 * executeBindings clears.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class TrainerFeedsBinding extends SearchFabBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.trainer, 1);
        viewIdMap.put(R.id.feeds, 2);
        viewIdMap.put(R.id.searchView, 3);
        viewIdMap.put(R.id.trainers_recycler, 4);
        viewIdMap.put(R.id.floating_btn, 5);
        viewIdMap.put(R.id.start_workout_fab, 6);
        viewIdMap.put(R.id.cart_badge, 7);
    }

    private long dirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;

    public TrainerFeedsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private TrainerFeedsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the parent's, not the slot order: cart_badge in slot 7 is the first
        // argument, then feeds in slot 2. floating_btn in slot 5 is cast to ConstraintLayout, so
        // the layout must declare that type, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.SearchView) bindings[3]
                , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs only after rootLayout and the root tag are set, so the queued rebind
        // sees a complete object.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The rebind is requested after leaving the synchronized block, so the lock is held only
        // while the flag is written.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
