/*
 * Holds the ten views of a review-style item as public final fields that a subclass fills once:
 * name, email, date and duration texts, an icon, a RatingBar, comment and caption texts, a badge
 * image and a value text. It contains no binding logic.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReviewBinding extends ViewDataBinding {
  public final TextView nameText;

  public final TextView emailText;

  public final TextView dateText;

  public final TextView durationText;

  public final ImageView iconImage;

  public final RatingBar ratingBar;

  public final TextView commentText;

  public final TextView captionText;

  public final ImageView badgeImage;

  public final TextView valueText;

  /**
   * The fields are final and set only here, so a subclass has to supply every view, in this
   * parameter order, at construction.
   */
  protected ReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView emailText, TextView dateText, TextView durationText,
      ImageView iconImage, RatingBar ratingBar, TextView commentText, TextView captionText,
      ImageView badgeImage, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.emailText = emailText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.iconImage = iconImage;
    this.ratingBar = ratingBar;
    this.commentText = commentText;
    this.captionText = captionText;
    this.badgeImage = badgeImage;
    this.valueText = valueText;
  }
}
