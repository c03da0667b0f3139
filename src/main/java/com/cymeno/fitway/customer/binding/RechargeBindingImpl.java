/*
 * Binds the recharge layout's toolbar, back icon and RecyclerView to the fields of its superclass,
 * with no data variables. mapBindings fills a four-slot array, root first. The private constructor
 * forwards slots 2, 3 and 1 in the superclass's order and keeps slot 0 as the LinearLayout root.
 * The dirty flag exists only so hasPendingBindings, invalidateAll and executeBindings follow the
 * usual rebind cycle.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class RechargeBindingImpl extends RecyclerToolbarBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Three ids take slots 1 to 3, which with the root at 0 gives the array size of 4 used below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.rv_recharge, 3);
    }


    private long mDirtyFlags = -1L;

    private final LinearLayout mRoot;

    public RechargeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private RechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        // Clearing the root's layout tag and attaching this binding to the root view come before
        // invalidateAll, which requests the first rebind.
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
