/*
 * Holds typed references to the views of a screen with a collapsing app bar over scrolling
 * content: an AppBarLayout with its CollapsingToolbarLayout and Toolbar, an ImageView, six
 * TextViews, a RecyclerView, a NestedScrollView and a ConstraintLayout. A subclass finds these
 * views in the inflated layout and passes them in through the protected constructor. Nothing here
 * reads or changes them afterwards.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingDashboardBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView value;

  /**
   * A subclass must pass the parameters in exactly this order. Six of them are TextViews, so
   * swapping two of those still compiles but binds the wrong view to a field.
   */
  protected CollapsingDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ImageView image,
      TextView greeting, RecyclerView recyclerView, NestedScrollView scrollContent, TextView title,
      TextView subtitle, ConstraintLayout contentLayout, Toolbar toolbar, TextView label,
      TextView caption, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.image = image;
    this.greeting = greeting;
    this.recyclerView = recyclerView;
    this.scrollContent = scrollContent;
    this.title = title;
    this.subtitle = subtitle;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.label = label;
    this.caption = caption;
    this.value = value;
  }
}
