/*
 * Connects the device-search layout to its base binding. The public constructor has mapBindings
 * walk the inflated root and fill a 14-slot array: slot 0 holds the root, and slots 1 to 13 hold
 * the views listed in the static id table. The private constructor casts each slot and passes it
 * to the superclass. No variables or observable fields are bound, so the dirty flag only records
 * whether a rebind is queued.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;
import com.skyfishjy.library.RippleBackground;

public class DeviceSearchBinding extends RippleCardBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Every slot number must
     * stay below the size passed to mapBindings. Adding a view means adding an entry here and a
     * matching cast in the private constructor.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        DeviceSearchBinding.viewIds.put(R.id.close, 1);
        DeviceSearchBinding.viewIds.put(R.id.externalSensorLayout, 2);
        DeviceSearchBinding.viewIds.put(R.id.searchinigLayout, 3);
        DeviceSearchBinding.viewIds.put(R.id.searchingBackground, 4);
        DeviceSearchBinding.viewIds.put(R.id.searchingImage, 5);
        DeviceSearchBinding.viewIds.put(R.id.selectedDeviceInfoLayout, 6);
        DeviceSearchBinding.viewIds.put(R.id.selectedDeviceStatus, 7);
        DeviceSearchBinding.viewIds.put(R.id.selectedDeviceName, 8);
        DeviceSearchBinding.viewIds.put(R.id.selectedDeviceHeartRate, 9);
        DeviceSearchBinding.viewIds.put(R.id.disconnectSelected, 10);
        DeviceSearchBinding.viewIds.put(R.id.blutoothDeviceListLayout, 11);
        DeviceSearchBinding.viewIds.put(R.id.device_counter_title, 12);
        DeviceSearchBinding.viewIds.put(R.id.bluetoothDeviceListView, 13);
    }

    public DeviceSearchBinding(final DataBindingComponent bindingComponent, final View root) {
        // The size 14 is one slot for the root plus the 13 ids in the table. Passing null includes
        // means no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, DeviceSearchBinding.includes, DeviceSearchBinding.viewIds));
    }

    private DeviceSearchBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 13, the device
        // list, goes first as a RecyclerView. Each cast must match the view's real type in the
        // layout, or construction throws ClassCastException. The 0 tells the base class that no
        // observable fields are tracked.
        super(bindingComponent, root, 0, (RecyclerView) bindings[13], (CardView) bindings[11], (ImageView) bindings[1], (TextView) bindings[12], (Button) bindings[10], (LinearLayout) bindings[2], (RippleBackground) bindings[4], (ImageView) bindings[5], (CardView) bindings[3], (TextView) bindings[9], (CardView) bindings[6], (TextView) bindings[8], (TextView) bindings[7]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root view so it
        // can later be looked up from that view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Overwrites the -1 above with 1 and schedules a rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running bindings only clears the flag. The lock keeps this
            // write consistent with the reads and writes in hasPendingBindings and invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning false means no observed field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable is refused, because the layout declares none this binding handles.
        return false;
    }
}
