/*
 * Binds the Bluetooth device screen's layout to TitleRecyclerBinding. The static id map assigns
 * five child views to slots 1–5, the public constructor has mapBindings fill a six-slot array with
 * slot 0 holding the root LinearLayout, and the private constructor hands those views to the
 * superclass. No variables or observable fields are bound, so the rebind cycle only tracks a dirty
 * flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.cymeno.fitway.customer.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public class BluetoothDevicesBindingImpl extends TitleRecyclerBinding {


  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewIdMap;

  static {
    includes = null;
    // Each value is a slot in the bindings array, so the array size of 6 passed below must stay
    // one more than the largest slot.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.scan, 1);
    viewIdMap.put(R.id.disconnect, 2);
    viewIdMap.put(R.id.set_notification, 3);
    viewIdMap.put(R.id.bounded_list, 4);
    viewIdMap.put(R.id.scanned_list, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags;

  public BluetoothDevicesBindingImpl(DataBindingComponent _bindingComponent,
      @NonNull View root) {
    this(_bindingComponent, root,
        BluetoothDevicesBindingImpl.mapBindings(_bindingComponent, root, 6, includes, viewIdMap));
  }

  private BluetoothDevicesBindingImpl(DataBindingComponent _bindingComponent,
      View root, Object[] bindings) {
    // The argument order follows the superclass constructor, not slot order: slot 4 (bounded list)
    // goes first and slot 1 (scan) goes third. Swapping two slots of the same type compiles and
    // runs but wires the wrong view.
    super(_bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[4],
        (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[5],
        (android.widget.TextView) bindings[3]);
    this.dirtyFlags = -1L;
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
