/*
 * Holds a toolbar, an icon, a label and a recycler list, which a concrete subclass passes through
 * the protected constructor. No inflate helper is declared here.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are stored unchecked, in parameter order.
   */
  protected ToolbarRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, RecyclerView itemList, ImageView icon, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.itemList = itemList;
    this.icon = icon;
    this.toolbar = toolbar;
  }
}
