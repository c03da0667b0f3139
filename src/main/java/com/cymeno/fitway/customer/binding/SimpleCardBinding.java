/*
 * Holds the three views of a simple card, the CardView and two labels, which a subclass passes
 * once through the constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  /**
   * Stores the views exactly as received after ViewDataBinding records the component, root and
   * observable-field count.
   */
  protected SimpleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, TextView label1, TextView label2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.label1 = label1;
    this.label2 = label2;
  }
}
