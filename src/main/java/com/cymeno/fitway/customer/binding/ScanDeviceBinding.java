/*
 * Binds a device-scan screen whose root is a CoordinatorLayout with a collapsing app bar, a
 * toolbar, a rescan icon, a progress indicator and two lists inside a NestedScrollView. The public
 * constructor maps the root and nine id-tagged views into a ten-slot array. The private
 * constructor casts them in DeviceScanFragmentBinding's order, tags the root and requests a
 * rebind. No variables or watched fields exist, so executeBindings only resets the dirty flag.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ScanDeviceBinding extends DeviceScanFragmentBinding  {

    /**
     * Null: there are no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 9 with slot 0 kept for the root. R.id.scan_device_list takes slot
        // 8 and R.id.bluetooth_list takes slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.device_name, 4);
        sViewsWithIds.put(R.id.re_scan, 5);
        sViewsWithIds.put(R.id.scanning_in_progress, 6);
        sViewsWithIds.put(R.id.nested_Scroll_view, 7);
        sViewsWithIds.put(R.id.scan_device_list, 8);
        sViewsWithIds.put(R.id.bluetooth_list, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * -1 until the constructor calls invalidateAll, which sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ScanDeviceBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine mapped ids, the highest being 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ScanDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two lists have different types: slot 9 is cast to RecyclerView and slot 8 to
        // ListView. Swapping those indexes would throw a ClassCastException when the layout's
        // views don't match.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ListView) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Slot 0 is the CoordinatorLayout root.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Requests the first rebind with the dirty flag set to 0x1.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Locked so concurrent callers see the same flag value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this returns false for every change.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag reset is needed, as no expressions are bound.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted for any id.
        return false;
    }
}
