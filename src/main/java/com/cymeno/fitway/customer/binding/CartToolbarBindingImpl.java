/*
 * Maps the new store layout onto RecyclerToolbarBinding2. The cart, list and title ids go into
 * slots 1 to 3 of a four-slot array, and the private constructor passes them on in that order.
 * Slot 0, the root, is only cast to View to clear its tag. No variable or observable is bound, so
 * the dirty flag only tracks whether a pass is pending and executeBindings clears it without
 * changing any view.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * activity_store_new: cart area, product list and title.
 */
public class CartToolbarBindingImpl extends RecyclerToolbarBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The cart view is passed on as a plain View, so any widget class under that id passes the
        // cast.
        sViewsWithIds.put(R.id.cart, 1);
        sViewsWithIds.put(R.id.booking_recycler, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    private long mDirtyFlags = -1L;

    public CartToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CartToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the id table: 1 is the cart, 2 is the list, 3 is the title.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root for later lookup.
        setRootTag(root);
        // Leaves one binding pass pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Declines every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag, under the shared lock.
            mDirtyFlags = 0;
        }
    }
}
