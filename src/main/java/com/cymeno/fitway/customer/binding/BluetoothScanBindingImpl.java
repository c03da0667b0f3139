/*
 * Gives the Bluetooth scan screen typed access to its views and binds no data. The public
 * constructor has mapBindings walk the root and fill a nine-slot array. The private constructor
 * passes slots 1 to 8 to the superclass and keeps slot 0 as the root. The dirty flag starts at -1,
 * so a new binding reports pending work. invalidateAll sets the flag to 1 and schedules a rebind,
 * and executeBindings only clears it because there are no expressions to evaluate.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class BluetoothScanBindingImpl extends BluetoothScanFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so numbering starts at 1 and the size passed below is 9: eight ids plus the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scanningView, 1);
        sViewsWithIds.put(com.razorpay.R.id.content, 2);
        sViewsWithIds.put(R.id.centerImage, 3);
        sViewsWithIds.put(R.id.listView, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.scanning_progress, 6);
        sViewsWithIds.put(R.id.refresh_Scan, 7);
        sViewsWithIds.put(R.id.bluetooth_list, 8);
    }


    private long mDirtyFlags = -1L;

    private final LinearLayout mRoot;

    public BluetoothScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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

    /**
     * The casts follow the superclass parameter order, not slot order, so slot 5 is the first view
     * passed and slot 8 the second.
     */
    private BluetoothScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (com.skyfishjy.library.RippleBackground) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag ties this binding to the root view.
        // invalidateAll then marks the binding dirty so a first rebind is requested.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
