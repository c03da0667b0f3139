/*
 * Holds typed, final references to a list screen built from a SlidingItemMenuRecyclerView inside a
 * NestedScrollView. The list sits under a collapsing app bar, is wrapped in swipe-to-refresh, and
 * comes with a progress bar and an empty-state text. The concrete subclass supplies all eight
 * views once through the constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.customer.utils.ui.simrv.SlidingItemMenuRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AbstractSwipeListBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The field is typed as SlidingItemMenuRecyclerView rather than a generic view, so callers can
   * use that class's own methods without casting.
   */
  @NonNull
  public final SlidingItemMenuRecyclerView slidingRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The eight views are taken in layout order, not field order, and each is stored unchanged.
   */
  protected AbstractSwipeListBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull NestedScrollView scrollView,
      @NonNull TextView emptyText, @NonNull SlidingItemMenuRecyclerView slidingRecycler,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.slidingRecycler = slidingRecycler;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }
}
