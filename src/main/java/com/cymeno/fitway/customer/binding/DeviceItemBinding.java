/*
 * Collects the views with ids device_icon, device_name, is_connected and moreOptions, all under a
 * LinearLayout root, into a typed holder. The ids map to slots 1 to 4 and mapBindings fills a
 * five-slot array. The private constructor passes those slots to the superclass and keeps slot 0
 * itself. The dirty flag is set at construction and by invalidateAll, cleared by executeBindings,
 * and read by hasPendingBindings, always under a lock on the instance.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DeviceItemBinding extends SavedDeviceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.device_icon, 1);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.device_name, 2);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.is_connected, 3);
        sViewsWithIds.put(com.cymeno.fitway.mycfitness.R.id.moreOptions, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five entries: slot 0 for the root and slots 1 to 4 for the ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and parameter order match, 1 through 4. Three of the four views are cast
        // to ImageView, so each of those ids must name an ImageView in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Every variable id is reported as not accepted, and nothing is stored. This differs from the
     * other bindings here, which return true.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
