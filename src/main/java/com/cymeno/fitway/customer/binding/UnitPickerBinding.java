/*
 * Holds the views of a unit-picker dialog: a title TextView, a NumberPicker and a MaterialButton
 * to confirm. inflate routes through inflateWithBinder, which inflates R.layout.dialog_set_unit
 * with no parent and casts the result to this type.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.button.MaterialButton;

public abstract class UnitPickerBinding extends ViewDataBinding {
  // views
  @NonNull
  public final MaterialButton confirmButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final NumberPicker unitPicker;

  /**
   * The three parameters have different types, so a misordered call from a subclass fails to
   * compile.
   */
  protected UnitPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView titleText
      , com.google.android.material.button.MaterialButton confirmButton
      , android.widget.NumberPicker unitPicker) {
    super( _bindingComponent, _root, _localFieldCount );
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.unitPicker = unitPicker;
  }
  /**
   * Uses the app-wide default binding component from DataBindingUtil.
   */
  @NonNull
  public static UnitPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithBinder(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Still called by inflate even though it is marked deprecated.
   */
  @NonNull
  @Deprecated
  public static UnitPickerBinding inflateWithBinder(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag return a detached view tree, as a dialog needs; the
    // cast fails if the layout doesn't produce this binding type.
    return (UnitPickerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_set_unit, null, false, component);
  }
}
