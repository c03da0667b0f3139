/*
 * Holds the views of a search screen as public final fields set once by a subclass constructor.
 * They are a toolbar with a back button, a search icon, the EditText input with a clear button, a
 * RecyclerView for results and an empty-state text. No binding logic lives here.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding extends ViewDataBinding {
  public final RelativeLayout relativeLayout;

  public final ImageView backButton;

  public final ImageView searchIcon;

  public final EditText searchInput;

  public final ImageView clearButton;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView emptyText;

  /**
   * The parameter order is the contract with subclasses, which must pass their mapped views in
   * exactly this sequence.
   */
  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout, ImageView backButton, ImageView searchIcon,
      EditText searchInput, ImageView clearButton, RecyclerView recyclerView, Toolbar toolbar,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }
}
