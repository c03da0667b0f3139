/*
 * Holds final references to thirteen views: a RecyclerView, three CardViews, a Button, a
 * LinearLayout, a RippleBackground, two ImageViews and four TextViews. A subclass passes them all
 * to the protected constructor, which sets up ViewDataBinding with the binding arguments before
 * storing each view.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

public abstract class RippleListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView label;

  @NonNull
  public final CardView card2;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView value;

  /**
   * The three CardViews, two ImageViews and four TextViews each share a type. A subclass that
   * swaps two arguments of the same type still compiles but puts the wrong view in a field.
   */
  protected RippleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CardView topCard, ImageView icon, TextView title,
      Button actionButton, LinearLayout container, RippleBackground rippleBackground,
      ImageView icon2, CardView card, TextView label, CardView card2, TextView caption,
      TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topCard = topCard;
    this.icon = icon;
    this.title = title;
    this.actionButton = actionButton;
    this.container = container;
    this.rippleBackground = rippleBackground;
    this.icon2 = icon2;
    this.card = card;
    this.label = label;
    this.card2 = card2;
    this.caption = caption;
    this.value = value;
  }
}
