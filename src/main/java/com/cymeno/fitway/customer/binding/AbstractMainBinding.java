/*
 * Holds typed, final references to a main screen's app bar, toolbar, title text, logo image, a
 * LinearLayout container and a list. The concrete subclass passes the six views once to the
 * constructor, and they stay fixed for the life of the binding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractMainBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  protected AbstractMainBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull AppBarLayout appBar, @NonNull ImageView logoImage,
      @NonNull LinearLayout container, @NonNull RecyclerView recycler, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.logoImage = logoImage;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
