/*
 * Holds five views: a Toolbar, a RecyclerView, a LinearLayout, an ImageView and a TextView. A
 * subclass resolves them and passes them to the protected constructor, which sets up
 * ViewDataBinding and then stores each in a final field.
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

public abstract class ToolbarListBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView label;

  protected ToolbarListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RecyclerView recyclerView, LinearLayout container, Toolbar toolbar,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.container = container;
    this.toolbar = toolbar;
    this.label = label;
  }
}
