/*
 * Holds the views of a list screen with a toolbar, a back icon and a recycler view inside a
 * LinearLayout root, found once through mapBindings. No data is bound; a single dirty bit goes
 * from invalidateAll to executeBindings, which clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RechargeListBinding extends ListToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three ids take slots 1 to 3 and the root takes slot 0, so the size is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.toolbar, 1);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.back, 2);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.rv_recharge, 3);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRoot;

    public RechargeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared, because nothing is bound to the views.
            mDirtyFlags = 0L;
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

    private RechargeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 means no observable slots; the back icon at slot 2 is the first argument of the
        // parent constructor.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // Removes the root's binding tag; setRootTag then ties the root view to this binding.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects all variable ids.
        return false;
    }
}
