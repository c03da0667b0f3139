/*
 * Holds final references to the eleven views of a cart checkout screen. A subclass that maps the
 * layout sets them once through the protected constructor. Beyond what ViewDataBinding provides,
 * it adds no behaviour; callers read the public fields directly.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cdflynn.android.library.checkview.CheckView;

public abstract class CartCheckoutBaseBinding extends ViewDataBinding {
  public final TextView address;

  public final ImageView back;

  public final RecyclerView cartRecycler;

  public final TextView changeAddress;

  /**
   * The checkmark view comes from the checkview library and sits in the tick container in the
   * layout mapping.
   */
  public final CheckView check;

  public final CheckBox checkBox;

  public final LinearLayout mainLayout;

  public final TextView order;

  public final LinearLayout tick;

  public final Toolbar toolbar;

  public final TextView total;

  /**
   * Views must be passed in this exact order, which follows the field names alphabetically.
   * Swapping two views of the same type, such as address and changeAddress, still compiles but
   * binds the wrong view to each field.
   */
  protected CartCheckoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, ImageView back, RecyclerView cartRecycler, TextView changeAddress,
      CheckView check, CheckBox checkBox, LinearLayout mainLayout, TextView order,
      LinearLayout tick, Toolbar toolbar, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.back = back;
    this.cartRecycler = cartRecycler;
    this.changeAddress = changeAddress;
    this.check = check;
    this.checkBox = checkBox;
    this.mainLayout = mainLayout;
    this.order = order;
    this.tick = tick;
    this.toolbar = toolbar;
    this.total = total;
  }
}
