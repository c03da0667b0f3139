/*
 * Holds typed, final references to the views of a screen built on a collapsing app bar. These are
 * the toolbar and header, a scroll view inside a swipe-to-refresh container, title, summary and
 * description labels, a list, a grouped content area and a circular progress submit button. A
 * subclass locates these views and passes them once to the protected constructor. The binding only
 * exposes them and keeps no state of its own.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AbstractCollapsingBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is a ConstraintLayout Group, so one visibility change on it applies to every view it
   * references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CircularProgressButton submitButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divider;

  /**
   * The fourteen view parameters follow layout-mapping order rather than field order. titleText,
   * summaryText and descriptionText are all TextView, and headerLayout and contentLayout are both
   * ConstraintLayout, so the compiler does not catch positional mistakes between them.
   */
  protected AbstractCollapsingBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull AppBarLayout appBar, @NonNull View divider,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView titleText, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull CircularProgressButton submitButton,
      @NonNull TextView summaryText, @NonNull TextView descriptionText,
      @NonNull Group contentGroup, @NonNull RecyclerView recycler) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.contentGroup = contentGroup;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.swipeRefresh = swipeRefresh;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
    this.divider = divider;
  }
}
