/*
 * Concrete binding for a device row that maps an icon, a name text and the root ConstraintLayout
 * onto ScanDeviceItemBinding's fields. mapBindings walks the view tree once and uses sViewsWithIds
 * to place views by id, and the private constructor then casts the array slots. It declares no
 * variables and observes no fields, so a rebind only clears the dirty flag.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class DeviceItemBinding2 extends ScanDeviceItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and the other slots are looked up by view id. The 3 passed to mapBindings
     * is the array length, so adding an entry means raising that count.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.device_icon, 1);
        sViewsWithIds.put(R.id.device_name, 2);
    }

    public DeviceItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DeviceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag that mapBindings read from the root layout, tags the root with this
        // binding, then marks everything dirty so a first pass is scheduled.
        this.deviceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables. Any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    protected void executeBindings() {
        // Nothing is bound from data, so a pass only resets the flags and hasPendingBindings turns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns false for every id, which tells callers that no variable belongs to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
