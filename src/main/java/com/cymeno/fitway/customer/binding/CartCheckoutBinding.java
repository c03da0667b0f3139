/*
 * Maps a cart checkout layout onto the eleven fields of CartCheckoutBaseBinding. The static id
 * table gives each view a slot, and mapBindings fills a twelve-slot array with the root
 * LinearLayout in slot 0. The private constructor casts each slot into place. Dirty flags start
 * fully set, invalidateAll sets a single bit and requests a rebind, and executeBindings clears
 * them. No variables are accepted, so binding never changes view content.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class CartCheckoutBinding extends CartCheckoutBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Example: change_address is slot 5, so bindings[5] is passed as changeAddress, the fourth
     * view argument. The casts below must stay in step with these numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.address, 4);
        sViewsWithIds.put(R.id.change_address, 5);
        sViewsWithIds.put(R.id.cart_recycler, 6);
        sViewsWithIds.put(R.id.total, 7);
        sViewsWithIds.put(R.id.checkBox, 8);
        sViewsWithIds.put(R.id.order, 9);
        sViewsWithIds.put(R.id.tick, 10);
        sViewsWithIds.put(R.id.check, 11);
    }


    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;
    public CartCheckoutBinding(DataBindingComponent bindingComponent, View view) {
        // 12 is the eleven mapped ids plus slot 0 for the root. Adding an id means raising this
        // count.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }
    private CartCheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's alphabetical parameters, so slots are read out of
        // order. For example, bindings[11] (check) comes fifth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (cdflynn.android.library.checkview.CheckView) bindings[11]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
        // at construction.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Held under the lock because invalidateAll may set the flags from another thread.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since the flags begin at -1, until executeBindings clears
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used, because the layout has no bound expressions to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that this layout declares no variable by
        // that id.
        return false;
    }
}
