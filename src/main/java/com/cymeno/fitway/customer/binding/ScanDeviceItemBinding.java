/*
 * Exposes the three views of R.layout.item_scan_device as final fields and inflates that layout.
 * The three-argument inflate supplies the default binding component to the four-argument overload,
 * which calls inflateInternal.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class ScanDeviceItemBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final TextView deviceName;

  public final ConstraintLayout deviceLayout;

  protected ScanDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView deviceName, ConstraintLayout deviceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.deviceName = deviceName;
    this.deviceLayout = deviceLayout;
  }

  /**
   * With attachToParent false, parent only provides layout parameters and the caller attaches the
   * returned root; with true, the root is added to parent.
   */
  public static ScanDeviceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding returned by inflateInternal is typed to this class, so the layout must be bound by
   * a ScanDeviceItemBinding subclass.
   */
  @Deprecated
  public static ScanDeviceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_scan_device, parent, attachToParent, bindingComponent);
  }
}
