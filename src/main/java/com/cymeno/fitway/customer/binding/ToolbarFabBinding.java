/*
 * Holds seven views: a Toolbar, an ExtendedFloatingActionButton, a RecyclerView, two
 * LinearLayouts, an ImageView and a TextView. A subclass resolves them and passes them in once
 * through the protected constructor.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class ToolbarFabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  /**
   * container and footer are both LinearLayouts, so only their argument order keeps them apart.
   * ViewDataBinding is set up first, then each final field is assigned.
   */
  protected ToolbarFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label, LinearLayout container, LinearLayout footer,
      RecyclerView recyclerView, Toolbar toolbar, ExtendedFloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.container = container;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.fab = fab;
  }
}
