/*
 * Builds the wallet screen binding from an inflated root. mapBindings fills a 9-slot array, with
 * the root in slot 0 and eight children found by id in slots 1 to 8. The constructor casts each
 * slot to the type WalletBinding expects. The binding then registers on the root and invalidates;
 * with no variables, each rebind only clears the dirty flag.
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
 * activity_wallet: the views WalletBinding maps.
 */
public class WalletBindingImpl extends WalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.balance, 2);
        // The convert and recharge ids feed the convertButton and rechargeButton parameters
        // through slots 3 and 6.
        sViewsWithIds.put(R.id.convert, 3);
        sViewsWithIds.put(R.id.currency, 4);
        sViewsWithIds.put(R.id.family_recycler, 5);
        sViewsWithIds.put(R.id.recharge, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.wallet_recycler, 8);
    }

    /**
     * -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public WalletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight ids above. A smaller array would make the
        // constructor's read of bindings[8] throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
        ((android.view.View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
