/*
 * Holds typed, non-null references to the views of a screen with a toolbar, a title, an icon and
 * two labelled RecyclerView lists, so callers reach each view through a field rather than by id
 * lookup. A subclass supplies the views through the protected constructor, which registers the
 * root with ViewDataBinding and then stores each view.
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

public abstract class ActivityListBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final RecyclerView firstList;
  @NonNull
  public final TextView firstLabel;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final RecyclerView secondList;
  @NonNull
  public final TextView secondLabel;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView titleText;

  /**
   * Views arrive in a different order from the field declarations; a subclass must follow this
   * parameter order, because swapping same-typed arguments, such as the two RecyclerView or three
   * TextView parameters, still compiles but wires the wrong views.
   */
  protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView titleText, android.widget.ImageView iconImage
      , androidx.recyclerview.widget.RecyclerView firstList
      , androidx.recyclerview.widget.RecyclerView secondList, android.widget.TextView firstLabel
      , android.widget.TextView secondLabel, androidx.appcompat.widget.Toolbar toolbar
      , android.widget.LinearLayout container) {
    // Java requires this call before any field assignment; it gives ViewDataBinding the root view
    // and the count of observed fields.
    super( _bindingComponent, _root, _localFieldCount );
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.firstList = firstList;
    this.secondList = secondList;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.toolbar = toolbar;
    this.container = container;
  }
}
