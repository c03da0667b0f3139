/*
 * Exposes the views of a date-setting layout and can inflate that layout on its own. The views are
 * separate day, month and year NumberPickers in a row, a title and a confirm button. inflate uses
 * the default binding component, and inflateInternal inflates dialog_set_date and casts the result
 * to this class.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.button.MaterialButton;

public abstract class AbstractSetDateBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final NumberPicker dayPicker;

  @NonNull
  public final LinearLayout pickerRow;

  @NonNull
  public final NumberPicker monthPicker;

  @NonNull
  public final NumberPicker yearPicker;

  @NonNull
  public final TextView titleText;

  /**
   * The three NumberPickers share a type, so day, month and year must be passed in this
   * signature's order. Otherwise the pickers end up swapped with no compile error.
   */
  protected AbstractSetDateBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull TextView titleText, @NonNull NumberPicker dayPicker,
      @NonNull LinearLayout pickerRow, @NonNull NumberPicker monthPicker,
      @NonNull MaterialButton confirmButton, @NonNull NumberPicker yearPicker) {
    super(bindingComponent, root, localFieldCount);
    this.confirmButton = confirmButton;
    this.dayPicker = dayPicker;
    this.pickerRow = pickerRow;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
    this.titleText = titleText;
  }

  @NonNull
  public static AbstractSetDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbstractSetDateBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and attachToRoot false. The root view therefore comes
    // back detached and its layout_ attributes are not applied, so the caller must place it
    // somewhere.
    return (AbstractSetDateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_set_date, null, false, component);
  }
}
