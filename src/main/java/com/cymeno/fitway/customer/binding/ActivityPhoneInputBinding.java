/*
 * Holds final references to the views of a phone-input layout: a country code picker, two text
 * inputs, two progress bars, a toolbar and several labels. A subclass passes the views in. The
 * constructor gives the binding component, root and local field count to ViewDataBinding before
 * storing them.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public abstract class ActivityPhoneInputBinding extends ViewDataBinding {
  /**
   * CountryCodePicker is a widget from the rilixtech library. The selected country code is read
   * from this picker, separately from the numbers typed into the EditText fields.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout firstInputLayout;

  @NonNull
  public final EditText firstInputText;

  @NonNull
  public final EditText lastInputText;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * loginProgress and progressBar are two distinct ProgressBar views, so showing or hiding one
   * does not affect the other.
   */
  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final TextView otpQuestionText;

  @NonNull
  public final TextView otpSendText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txFooter;

  /**
   * Parameters are assigned by position. Two EditTexts, two ProgressBars and four TextViews share
   * types, so their order in a caller must match this signature exactly.
   */
  protected ActivityPhoneInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker countryCodePicker, TextView descriptionText,
      ConstraintLayout firstInputLayout, EditText firstInputText, EditText lastInputText,
      LinearLayout linearLayout2, ProgressBar loginProgress, TextView otpQuestionText,
      TextView otpSendText, ProgressBar progressBar, Toolbar toolbar, TextView txFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryCodePicker = countryCodePicker;
    this.descriptionText = descriptionText;
    this.firstInputLayout = firstInputLayout;
    this.firstInputText = firstInputText;
    this.lastInputText = lastInputText;
    this.linearLayout2 = linearLayout2;
    this.loginProgress = loginProgress;
    this.otpQuestionText = otpQuestionText;
    this.otpSendText = otpSendText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txFooter = txFooter;
  }
}
