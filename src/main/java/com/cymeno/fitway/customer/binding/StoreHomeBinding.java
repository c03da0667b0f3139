/*
 * Holds twenty views of the store home screen layout and creates the binding by inflating
 * fragment_srore_home. The views include buttons, a banner pager, three recycler lists, a toolbar,
 * a scroll view and the surrounding layouts. The three-argument inflate fills in DataBindingUtil's
 * default component and forwards to the four-argument one, which calls
 * ViewDataBinding.inflateInternal. The fields are public and final, set once by the protected
 * constructor with views a concrete subclass supplies.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.fragments.home.auto_scroll.AutoScrollViewPager;

public abstract class StoreHomeBinding extends ViewDataBinding {

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout cartLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final RecyclerView offerList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The pager type comes from the app's home auto_scroll package rather than the platform, so this
   * binding depends on that class being present.
   */
  @NonNull
  public final AutoScrollViewPager bannerPager;

  @NonNull
  public final CardView cardView;

  /**
   * Each parameter is assigned to the field of the same name. Many share a type: five
   * LinearLayouts, three TextViews, three RecyclerViews, two Buttons and two ConstraintLayouts. A
   * subclass that passes them out of order therefore compiles but wires the wrong view.
   */
  protected StoreHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, LinearLayout headerLayout, LinearLayout contentLayout,
      TextView titleText, ConstraintLayout bannerLayout, ImageView iconImage, TextView subtitleText,
      TextView priceText, Button secondaryButton, NestedScrollView scrollView,
      LinearLayout topLayout, LinearLayout bottomLayout, ConstraintLayout cartLayout,
      LinearLayout footerLayout, RecyclerView categoryList, RecyclerView productList,
      RecyclerView offerList, Toolbar toolbar, AutoScrollViewPager bannerPager, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.bannerLayout = bannerLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.cartLayout = cartLayout;
    this.footerLayout = footerLayout;
    this.categoryList = categoryList;
    this.productList = productList;
    this.offerList = offerList;
    this.toolbar = toolbar;
    this.bannerPager = bannerPager;
    this.cardView = cardView;
  }

  @NonNull
  public static StoreHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached to parent only when attachToParent is true. parent may be null
    // when nothing is to be attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Uses the fully qualified R class because this file does not import it.
    return ViewDataBinding.inflateInternal(inflater, com.cymeno.fitway.mycfitness.R.layout.fragment_srore_home, parent, attachToParent, component);
  }
}
