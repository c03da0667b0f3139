/*
 * Binds the cart layout to ToolbarRecyclerBinding3 through the id table and mapBindings. The
 * constructor passes six collected views to the superclass and keeps the root LinearLayout itself.
 * With no variables, setVariable rejects every id and executeBindings only resets the pending
 * flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class CartLayoutBindingImpl extends ToolbarRecyclerBinding3 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6; slot 0 is the root, which the constructor reads back as a
        // LinearLayout.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.back, 2);
        viewsWithIds.put(R.id.cart_recycler, 3);
        viewsWithIds.put(R.id.totalLayout, 4);
        viewsWithIds.put(R.id.amount, 5);
        viewsWithIds.put(R.id.checkout, 6);
    }

    public CartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        // 7 covers slots 0 to 6 and must stay above the highest slot in the table.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 7, includedLayouts, viewsWithIds));
    }

    private CartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] boundViews) {
        // Arguments follow the superclass constructor's order: slot 5 (R.id.amount) comes first
        // and slot 4 (R.id.totalLayout) last. Changing a slot number in the table means changing
        // the matching index here.
        super(bindings, root, 0
                , (android.widget.TextView) boundViews[5]
                , (android.widget.ImageView) boundViews[2]
                , (androidx.recyclerview.widget.RecyclerView) boundViews[3]
                , (android.widget.TextView) boundViews[6]
                , (androidx.appcompat.widget.Toolbar) boundViews[1]
                , (android.widget.LinearLayout) boundViews[4]
        );
        this.rootLayout = (android.widget.LinearLayout) boundViews[0];
        // Clearing the root's tag removes the marker that mapBindings matched. setRootTag then
        // records this binding on the root view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind asks the library to run executeBindings later, rather than binding
        // synchronously here.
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
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
