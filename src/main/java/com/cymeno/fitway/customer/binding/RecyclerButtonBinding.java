/*
 * Holds final references to five views of a list-and-button layout, set once by a subclass through
 * the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

public abstract class RecyclerButtonBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView itemList;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling
   * contentGroup changes all of them at once.
   */
  public final Group contentGroup;

  /**
   * CircularProgressButton comes from the br.com.simplepass loading button library, not the
   * platform.
   */
  public final CircularProgressButton actionButton;

  /**
   * The views are stored in the order given, and the two TextViews could be swapped without a
   * compile error.
   */
  protected RecyclerButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, RecyclerView itemList, Group contentGroup,
      CircularProgressButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
    this.contentGroup = contentGroup;
    this.actionButton = actionButton;
  }
}
