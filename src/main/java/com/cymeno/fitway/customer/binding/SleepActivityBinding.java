/*
 * Holds the views of the sleep layout as final fields. These are an AppBarLayout with a
 * CollapsingToolbarLayout and toolbar, a NestedScrollView, a RecyclerView, a SwipeRefreshLayout, a
 * CircularProgressButton from the loading button library, text views and a ConstraintLayout Group.
 * A subclass passes them once to the protected constructor. The constructor first forwards the
 * binding component, root and observed-field count to ViewDataBinding, then stores each reference.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Binding base of the activity_sleep layout: the views its generated subclass hands in.
 */
public abstract class SleepActivityBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout header;

  @NonNull
  public final android.widget.TextView nameToolbar;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView sleepHistoryRecyclerView;

  /**
   * Stored only; this class sets no refresh listener and never changes the refreshing state.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshWaterHistory;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbarContent;

  /**
   * Held as a CircularProgressButton from the loading_button_lib package; this class starts no
   * animation on it and sets no click listener.
   */
  @NonNull
  public final br.com.simplepass.loading_button_lib.customViews.CircularProgressButton tryToFetchWaterHistory;

  @NonNull
  public final android.widget.TextView waterHistoryInternetNotConnected;

  @NonNull
  public final android.widget.TextView waterHistoryNoDataToShow;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so hiding or
   * showing this one field toggles all of them together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group waterHistoryNoInternetConnection;

  /**
   * header and toolbarContent are both ConstraintLayout, and nameToolbar,
   * waterHistoryInternetNotConnected and waterHistoryNoDataToShow are all TextView, so only
   * argument order keeps them apart.
   */
  protected SleepActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
      androidx.constraintlayout.widget.ConstraintLayout header,
      android.widget.TextView nameToolbar,
      androidx.core.widget.NestedScrollView nestedScrollView,
      androidx.recyclerview.widget.RecyclerView sleepHistoryRecyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshWaterHistory,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.constraintlayout.widget.ConstraintLayout toolbarContent,
      br.com.simplepass.loading_button_lib.customViews.CircularProgressButton tryToFetchWaterHistory,
      android.widget.TextView waterHistoryInternetNotConnected,
      android.widget.TextView waterHistoryNoDataToShow,
      androidx.constraintlayout.widget.Group waterHistoryNoInternetConnection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.nameToolbar = nameToolbar;
    this.nestedScrollView = nestedScrollView;
    this.sleepHistoryRecyclerView = sleepHistoryRecyclerView;
    this.swipeRefreshWaterHistory = swipeRefreshWaterHistory;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.tryToFetchWaterHistory = tryToFetchWaterHistory;
    this.waterHistoryInternetNotConnected = waterHistoryInternetNotConnected;
    this.waterHistoryNoDataToShow = waterHistoryNoDataToShow;
    this.waterHistoryNoInternetConnection = waterHistoryNoInternetConnection;
  }
}
