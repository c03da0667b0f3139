/*
 * Binds the Bluetooth scan layout's views to the typed fields of AbstractRippleBinding, with no
 * data variables. The public constructor has the data binding library collect the views with ids
 * into a nine-slot array. The private constructor then casts each slot into the superclass fields.
 * mDirtyFlags only records whether a binding pass is still due, and executeBindings clears it.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;
import com.skyfishjy.library.RippleBackground;

public class BluetoothScanBindingImpl2 extends AbstractRippleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
     * LinearLayout, so the highest slot, 8, gives the array size of 9.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scanningView, 1);
        // This id is read from the razorpay library's R class, not the app's. The RippleBackground
        // in the layout must carry that id to be placed in slot 2.
        sViewsWithIds.put(com.razorpay.R.id.content, 2);
        sViewsWithIds.put(R.id.centerImage, 3);
        sViewsWithIds.put(R.id.listView, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.refresh_Scan, 6);
        sViewsWithIds.put(R.id.scanning_progress, 7);
        sViewsWithIds.put(R.id.bluetooth_list, 8);
    }

    public BluetoothScanBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    
    // Nothing to bind; just clear the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
            
            return false;
        }
    }
    
    // Mark all bindings dirty and request a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
    

    private BluetoothScanBindingImpl2(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Arguments follow the superclass parameter order, not slot order. For example, R.id.back
        // maps to slot 5, so bindings[5] is passed first as an ImageView.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (RecyclerView) bindings[8], (ImageView) bindings[3], (RippleBackground) bindings[2], (LinearLayout) bindings[4], (ImageView) bindings[6], (ProgressBar) bindings[7], (LinearLayout) bindings[1]);
        
        // Sets every bit, and invalidateAll below then sets it to 1. Any nonzero value makes
        // hasPendingBindings report true until executeBindings runs.
        this.mDirtyFlags = -1;
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
