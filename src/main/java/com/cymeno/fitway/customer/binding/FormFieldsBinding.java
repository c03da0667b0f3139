/*
 * Holds the fourteen views of a form layout. A subclass finds the views and passes them in, and
 * this class keeps them as public final fields that callers use directly.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.customer.utils.BetterSpinner;

public abstract class FormFieldsBinding extends ViewDataBinding {
  public final TextView captionText;
  public final TextView companyName;
  public final TextView errorText;
  public final CheckBox agreeCheckBox;
  public final TextView footerText;
  public final LinearLayout optionsLayout;
  public final TextView hintText;
  public final TextView labelText;
  public final BetterSpinner countrySpinner;
  public final TextView noteText;
  public final TextView priceText;
  public final TextView subtitleText;
  public final TextView titleText;
  public final TextView valueText;

  /**
   * Takes the views in one fixed order, and a subclass must match it argument by argument. Every
   * field is final, so these references are set once here and never replaced.
   */
  protected FormFieldsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView captionText, TextView companyName, TextView errorText,
      CheckBox agreeCheckBox, TextView footerText, LinearLayout optionsLayout, TextView hintText,
      TextView labelText, BetterSpinner countrySpinner, TextView noteText, TextView priceText,
      TextView subtitleText, TextView titleText, TextView valueText) {
    // The local field count goes to ViewDataBinding, which sizes its table of observed fields by
    // it; zero means no field is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
    this.companyName = companyName;
    this.errorText = errorText;
    this.agreeCheckBox = agreeCheckBox;
    this.footerText = footerText;
    this.optionsLayout = optionsLayout;
    this.hintText = hintText;
    this.labelText = labelText;
    this.countrySpinner = countrySpinner;
    this.noteText = noteText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
