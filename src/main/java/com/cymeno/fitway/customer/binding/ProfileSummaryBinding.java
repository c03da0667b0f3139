/*
 * Keeps typed references to a profile summary card: age, BMI, date, gender, height and weight
 * TextView views, six ImageView views and a ConstraintLayout. A subclass passes the views to the
 * protected constructor, which registers the root with ViewDataBinding and then copies each
 * argument into its field.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileSummaryBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView ageText;
  @NonNull
  public final TextView bmiText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView genderText;
  @NonNull
  public final TextView heightText;
  @NonNull
  public final ImageView leftImage;
  /**
   * The only ConstraintLayout here, passed as the last constructor argument.
   */
  @NonNull
  public final ConstraintLayout layout;
  @NonNull
  public final ImageView rightImage;
  @NonNull
  public final ImageView secondImage;
  @NonNull
  public final ImageView statusImage;
  @NonNull
  public final TextView weightText;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView iconImage;

  /**
   * Six TextView and six ImageView parameters are interleaved in an order unlike the field list;
   * swapping two of the same type compiles fine but binds the wrong view, so subclasses must
   * follow this order exactly.
   */
  protected ProfileSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView iconImage, android.widget.TextView weightText
      , android.widget.TextView dateText, android.widget.ImageView leftImage
      , android.widget.ImageView rightImage, android.widget.TextView heightText
      , android.widget.ImageView statusImage, android.widget.TextView ageText
      , android.widget.TextView genderText, android.widget.TextView bmiText
      , android.widget.ImageView firstImage, android.widget.ImageView secondImage
      , androidx.constraintlayout.widget.ConstraintLayout layout) {
    // Registers the root and local field count before the view fields are set.
    super( _bindingComponent, _root, _localFieldCount );
    this.ageText = ageText;
    this.bmiText = bmiText;
    this.dateText = dateText;
    this.genderText = genderText;
    this.heightText = heightText;
    this.leftImage = leftImage;
    this.layout = layout;
    this.rightImage = rightImage;
    this.secondImage = secondImage;
    this.statusImage = statusImage;
    this.weightText = weightText;
    this.firstImage = firstImage;
    this.iconImage = iconImage;
  }
}
