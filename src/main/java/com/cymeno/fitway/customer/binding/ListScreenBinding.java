/*
 * Holds the views of a list screen as public final fields for subclasses to fill: an app bar and
 * toolbar with a back button and title, a progress bar and a RecyclerView. It declares no
 * variables and no binding logic of its own.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView backButton;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Subclasses pass views they have already found in their layout, in this parameter order;
   * nothing here checks them for null.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView backButton, ProgressBar progressBar,
      RecyclerView recyclerView, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
