/*
 * Holds a toolbar with four text views (title, subtitle, back and action) split across top and
 * bottom ConstraintLayouts. These are public final fields, set once by the protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextBinding extends ViewDataBinding {
  public final TextView actionText;

  /**
   * A TextView used as the back control, so it needs its own click listener rather than the
   * toolbar's navigation button.
   */
  public final TextView backText;

  public final ConstraintLayout bottomLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public final ConstraintLayout topLayout;

  public final Toolbar toolbar;

  /**
   * The first four parameters are all TextViews, so their order decides which field each view
   * lands in.
   */
  protected ToolbarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView backText, TextView actionText,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.backText = backText;
    this.actionText = actionText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.toolbar = toolbar;
  }
}
