/*
 * Holds final references to the eleven views of a card layout, received from a subclass through
 * the protected constructor. It declares no inflate methods and no bound variables.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleAvatarCardBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final CardView profileCard;

  public final TextView ageText;

  public final TextView heightText;

  public final TextView weightText;

  public final LinearLayout detailsLayout;

  public final TextView goalText;

  public final TextView statusText;

  /**
   * CircleImageView comes from the de.hdodenhof library and is an ImageView subclass.
   */
  public final CircleImageView avatarImage;

  public final TextView footerText;

  /**
   * The views arrive by position, and eight of them are TextViews, so two swapped arguments still
   * compile but leave fields pointing at the wrong views. Each final field is assigned exactly
   * once here, after super.
   */
  protected CircleAvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, CardView profileCard, TextView ageText,
      TextView heightText, TextView weightText, LinearLayout detailsLayout, TextView goalText,
      TextView statusText, CircleImageView avatarImage, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.profileCard = profileCard;
    this.ageText = ageText;
    this.heightText = heightText;
    this.weightText = weightText;
    this.detailsLayout = detailsLayout;
    this.goalText = goalText;
    this.statusText = statusText;
    this.avatarImage = avatarImage;
    this.footerText = footerText;
  }
}
