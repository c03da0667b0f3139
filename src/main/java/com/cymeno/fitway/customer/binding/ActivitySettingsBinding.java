/*
 * Stores final references to a settings layout's back image, switch, cancel button and toolbar,
 * which are passed in by a subclass after ViewDataBinding is initialised with the binding
 * component, root and local field count.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  /**
   * The field named button is a Switch, which has a checked state. The actual Button is
   * buttonCancel.
   */
  @NonNull
  public final Switch button;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Toolbar toolbar;

  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, Switch button, Button buttonCancel, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.button = button;
    this.buttonCancel = buttonCancel;
    this.toolbar = toolbar;
  }
}
