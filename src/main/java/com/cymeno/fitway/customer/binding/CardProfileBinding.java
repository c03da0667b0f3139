/*
 * Holds direct references to the views of a profile card layout so callers can reach them without
 * findViewById; the abstract class only stores the views, and a concrete subclass supplies them
 * after mapping the inflated layout.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardProfileBinding extends ViewDataBinding {
  public final CircleImageView avatarImage;

  public final CardView cardView;

  public final TextView firstText;

  public final LinearLayout infoLayout;

  public final ImageView recommended;

  public final TextView secondText;

  public final TextView subtitleText;

  public final TextView thirdText;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Subclasses must pass views in this parameter order, which differs from the field order above
   * (cardView first, recommended last); the five TextViews share a type, so swapping two of them
   * would still compile but fill the wrong fields.
   */
  protected CardProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView firstText, TextView secondText, LinearLayout infoLayout,
      TextView subtitleText, TextView titleText, TextView thirdText, CircleImageView avatarImage,
      TextView valueText, ImageView recommended) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.thirdText = thirdText;
    this.avatarImage = avatarImage;
    this.valueText = valueText;
    this.recommended = recommended;
  }
}
