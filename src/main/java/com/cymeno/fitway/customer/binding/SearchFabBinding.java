/*
 * Keeps references to seven views: a SearchView, an ExtendedFloatingActionButton, a RecyclerView,
 * a ConstraintLayout and three TextViews. A subclass supplies them once through the protected
 * constructor, and they stay fixed after that.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class SearchFabBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The three TextViews (title, subtitle, label) are positional, so their order here decides which
   * view each field receives.
   */
  protected SearchFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, ConstraintLayout container, SearchView searchView,
      ExtendedFloatingActionButton fab, TextView label, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
    this.searchView = searchView;
    this.fab = fab;
    this.label = label;
    this.recyclerView = recyclerView;
  }
}
