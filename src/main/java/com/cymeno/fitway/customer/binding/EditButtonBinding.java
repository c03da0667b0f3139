/*
 * Keeps final references to the four views of an input-and-button layout, set once by a subclass
 * through the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class EditButtonBinding extends ViewDataBinding {
  public final EditText inputField;

  public final MaterialButton submitButton;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  /**
   * The views are stored in the order given, so a subclass must pass them in exactly this
   * parameter order.
   */
  protected EditButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, MaterialButton submitButton, TextView titleText,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }
}
