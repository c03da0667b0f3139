/*
 * Stores the views of the package summary form as final fields, so code holding the binding
 * reaches them without id lookups. A subclass supplies all eighteen views, in a fixed order, to
 * the protected constructor. The constructor calls ViewDataBinding first with the binding
 * component, root and observed-field count, then assigns each field once; no field changes
 * afterwards.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the package summary form (activity_package_summary): club, trainer, package, dates,
 * coupon, amounts, wallet check box and the pay button.
 */
public abstract class ScrollableFormBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.ImageView backButton;

  /**
   * An ExtendedFloatingActionButton from the Material components library; this class sets no click
   * listener or text on it.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton saveButton;

  /**
   * A CheckBox whose checked state is neither read nor set anywhere in this class.
   */
  @NonNull
  public final android.widget.CheckBox agreeBox;

  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final android.widget.TextView hintText;

  @NonNull
  public final android.widget.ImageView leftIcon;

  @NonNull
  public final android.widget.ImageView menuIcon;

  @NonNull
  public final android.widget.TextView detailText;

  @NonNull
  public final android.widget.TextView summaryText;

  /**
   * The NestedScrollView is stored like any other view; scroll position is not managed here.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final android.widget.TextView errorText;

  @NonNull
  public final android.widget.TextView counterText;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  @NonNull
  public final android.widget.TextView descriptionText;

  /**
   * Eleven of the eighteen parameters are TextView, and backButton, leftIcon and menuIcon are all
   * ImageView, so only the order of arguments tells them apart; a swapped pair compiles and binds
   * the wrong view.
   */
  protected ScrollableFormBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView titleText
      , android.widget.TextView subtitleText
      , android.widget.TextView priceText
      , android.widget.ImageView backButton
      , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton saveButton
      , android.widget.CheckBox agreeBox
      , android.widget.TextView labelText
      , android.widget.TextView hintText
      , android.widget.ImageView leftIcon
      , android.widget.ImageView menuIcon
      , android.widget.TextView detailText
      , android.widget.TextView summaryText
      , androidx.core.widget.NestedScrollView scrollView
      , android.widget.TextView errorText
      , android.widget.TextView counterText
      , androidx.appcompat.widget.Toolbar toolbar
      , android.widget.TextView toolbarTitle
      , android.widget.TextView descriptionText) {
    // Has to run before any field assignment; the superclass keeps _root as the binding's root
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.agreeBox = agreeBox;
    this.labelText = labelText;
    this.hintText = hintText;
    this.leftIcon = leftIcon;
    this.menuIcon = menuIcon;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.scrollView = scrollView;
    this.errorText = errorText;
    this.counterText = counterText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.descriptionText = descriptionText;
  }
}
