/*
 * Exposes the views of a screen built around a collapsing app bar, with a hero image, title text,
 * header, overlay and scrim views, a toolbar and a ViewPager, as public final fields that a
 * concrete subclass fills once at construction.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final Guideline guideline;

  public final View headerView;

  public final ImageView heroImage;

  public final View overlayView;

  public final View scrimView;

  public final TextView shadowView;

  public final ConstraintLayout contentLayout;

  public final View subtitleText;

  public final TextView titleText;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  /**
   * Arguments arrive in a different order from the field declarations, with viewPager third and
   * guideline last, so a subclass must match this signature; each view is stored as given with no
   * null check, so a missing view only shows up when a caller uses its field.
   */
  protected CollapsingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ViewPager viewPager,
      TextView titleText, View headerView, View overlayView, View scrimView, TextView shadowView,
      View subtitleText, ImageView heroImage, ConstraintLayout contentLayout,
      Toolbar toolbar, Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.viewPager = viewPager;
    this.titleText = titleText;
    this.headerView = headerView;
    this.overlayView = overlayView;
    this.scrimView = scrimView;
    this.subtitleText = subtitleText;
    this.shadowView = shadowView;
    this.heroImage = heroImage;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.guideline = guideline;
  }
}
