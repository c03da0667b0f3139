/*
 * Holds five icon ImageViews and two label TextViews of an icon grid layout as public fields set
 * once by a subclass.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBinding extends ViewDataBinding {
  public final ImageView iconFive;

  public final ImageView iconFour;

  public final ImageView iconOne;

  public final ImageView iconThree;

  public final ImageView iconTwo;

  public final TextView labelOne;

  public final TextView labelTwo;

  /**
   * Parameters come in alphabetical order (iconFive, iconFour, iconOne, iconThree, iconTwo), not
   * numeric order, so a subclass passing icons by number would store them in the wrong fields
   * without a compile error.
   */
  protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconFive, ImageView iconFour, ImageView iconOne, ImageView iconThree,
      ImageView iconTwo, TextView labelOne, TextView labelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconFive = iconFive;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }
}
