/*
 * Holds the icon, title, subtitle and card of a relax list item, and inflates its layout,
 * item_relax_layout, returning the typed binding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.card.MaterialCardView;

public abstract class RelaxItemBinding extends ViewDataBinding {
  public final MaterialCardView cardView;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView titleText;

  /**
   * Parameter order (icon, titleText, cardView, subtitle) differs from field order; the two
   * TextViews are told apart only by position.
   */
  protected RelaxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, MaterialCardView cardView, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.cardView = cardView;
    this.subtitle = subtitle;
  }

  /**
   * Uses the default component from DataBindingUtil.getDefaultComponent() and forwards to the overload below.
   */
  public static RelaxItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_relax_layout through the library and returns its binding cast to this
   * type; with attachToRoot true the new view is added to root.
   */
  @Deprecated
  public static RelaxItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_relax_layout, root, attachToRoot, component);
  }
}
