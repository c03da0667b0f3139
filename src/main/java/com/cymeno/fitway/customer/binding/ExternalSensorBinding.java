/*
 * Binds the external sensor screen to typed view references. This screen holds a device list, a
 * searching indicator and a selected-device card. The public constructor collects views with one
 * mapBindings pass, and the private constructor casts thirteen of them into the parent
 * constructor. With no variables or observed fields, the binding cycle only sets and clears a
 * pending flag.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class ExternalSensorBinding extends RippleListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.close, 1);
        viewIdMap.put(R.id.externalSensorLayout, 2);
        viewIdMap.put(R.id.blutoothDeviceListLayout, 3);
        viewIdMap.put(R.id.device_counter_title, 4);
        viewIdMap.put(R.id.bluetoothDeviceListView, 5);
        viewIdMap.put(R.id.searchinigLayout, 6);
        viewIdMap.put(R.id.searchingBackground, 7);
        viewIdMap.put(R.id.searchingImage, 8);
        viewIdMap.put(R.id.selectedDeviceInfoLayout, 9);
        viewIdMap.put(R.id.selectedDeviceStatus, 10);
        viewIdMap.put(R.id.selectedDeviceName, 11);
        viewIdMap.put(R.id.selectedDeviceHeartRate, 12);
        viewIdMap.put(R.id.disconnectSelected, 13);
    }

    private long dirtyFlags = -1L;

    // views
    private final RelativeLayout rootLayout;

    public ExternalSensorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    private ExternalSensorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order is the parent's parameter order. bindings[5] (bluetoothDeviceListView)
        // must be a RecyclerView, and bindings[7] (searchingBackground) must be a
        // RippleBackground. Otherwise construction fails with ClassCastException. Three different
        // slots (3, 6 and 9) are all cast to CardView.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Button) bindings[13]
                , (android.widget.LinearLayout) bindings[2]
                , (com.skyfishjy.library.RippleBackground) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The pending flag is raised last, after the root field and root tag are in place.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so executing the bindings writes no view values and only
        // clears the flag.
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
            // The lock matches the one in invalidateAll, so a flag raised on another thread is
            // seen here. The method returns true from any invalidateAll until the next
            // executeBindings.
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
