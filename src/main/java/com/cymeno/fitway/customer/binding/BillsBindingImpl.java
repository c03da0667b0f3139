/*
 * Binds the bills layout to the views declared in ToolbarListBinding3. A static table gives each
 * identified view a slot, and mapBindings fills an array by those slots. The private constructor
 * then hands the slots to the superclass. There are no variables or observed fields, so the
 * dirty-flag methods only record whether a rebind is pending, and executeBindings just clears that
 * record.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class BillsBindingImpl extends ToolbarListBinding3 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts at -1L, which is non-zero, so hasPendingBindings reports true even before the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root view, so the five ids take slots 1 to 5 of the array that
        // mapBindings returns.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.back, 2);
        viewsWithIds.put(R.id.upload, 3);
        viewsWithIds.put(R.id.bills_recycler, 4);
        viewsWithIds.put(R.id.no_data_found, 5);
    }

    public BillsBindingImpl(androidx.databinding.DataBindingComponent bindings, View root) {
        // The size 6 is one more than the highest slot, 5; an id given slot 6 would need 7 here.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, includedLayouts, viewsWithIds));
    }

    private BillsBindingImpl(androidx.databinding.DataBindingComponent bindings, View root, Object[] boundViews) {
        // Views reach the superclass in its parameter order, not in slot order: slot 2 (R.id.back)
        // comes first. If the layout changes a view's type, its cast throws ClassCastException
        // here.
        super(bindings, root, 0
                , (android.widget.ImageView) boundViews[2]
                , (androidx.recyclerview.widget.RecyclerView) boundViews[4]
                , (android.widget.LinearLayout) boundViews[5]
                , (androidx.appcompat.widget.Toolbar) boundViews[1]
                , (android.widget.TextView) boundViews[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) boundViews[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards dirtyFlags in hasPendingBindings and executeBindings, so a flag set
        // here is not lost to a concurrent reset.
        synchronized (this) {
            dirtyFlags = 1L;
        }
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
