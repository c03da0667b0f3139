/*
 * Holds six views: a Toolbar, a RecyclerView stored as list, a LinearLayout, an ImageView and two
 * TextViews. A subclass hands them in through the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout container;

  /**
   * label and subtitle are both TextViews, so only their position in this parameter list tells
   * them apart for the subclass that passes them. The super call comes first, then each final
   * field is set.
   */
  protected ToolbarRecyclerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, ImageView icon, RecyclerView list, TextView subtitle, Toolbar toolbar,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.icon = icon;
    this.list = list;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.container = container;
  }
}
