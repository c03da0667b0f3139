/*
 * Binds a club class list layout to typed view references. The public constructor has mapBindings
 * walk the inflated tree once, and the private constructor passes seven of the collected views to
 * the parent constructor. No variables or observed fields exist here. The rebind cycle only
 * toggles one pending flag: construction and invalidateAll set it, and executeBindings clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ClubClassListBinding extends ToolbarFabBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.back, 2);
        viewIdMap.put(R.id.club_name, 3);
        viewIdMap.put(R.id.listLayout, 4);
        viewIdMap.put(R.id.recyclerViewClass, 5);
        viewIdMap.put(R.id.noSessionLayout, 6);
        viewIdMap.put(R.id.tryNow, 7);
    }

    private long dirtyFlags = -1L;

    // views
    private final LinearLayout rootLayout;

    public ClubClassListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private ClubClassListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the back button in
        // slot 2 comes first. A view whose type differs from its cast throws ClassCastException
        // here. An id absent from the layout leaves its slot null, and null is passed on.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This call runs last, after rootLayout is assigned, so the first rebind is requested only
        // once every field is set.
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
