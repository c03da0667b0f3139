/*
 * Holds the views of a screen with an AppBarLayout, a Toolbar, a loading ProgressBar and a
 * RecyclerView; a subclass passes them to the protected constructor, which registers the root and
 * stores each view.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarListBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final Toolbar toolbar;

  /**
   * The four parameters all have different types, so a misordered subclass call fails to compile
   * instead of binding the wrong view.
   */
  protected ToolbarListBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , com.google.android.material.appbar.AppBarLayout appBarLayout
      , android.widget.ProgressBar loadingBar
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , androidx.appcompat.widget.Toolbar toolbar) {
    super( _bindingComponent, _root, _localFieldCount );
    this.appBarLayout = appBarLayout;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
