/*
 * Holds a FrameLayout, a title TextView, a Toolbar and a ConstraintLayout from the calories layout
 * as final fields, which a subclass passes once through the protected constructor.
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
 * Binding base of the activity_calories layout: the views its generated subclass hands in.
 */
public abstract class ToolbarContentBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout frameLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  /**
   * The superclass call comes first and receives the root and observed-field count unchanged; the
   * four views are then stored without null checks.
   */
  protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout frameLayout,
      android.widget.TextView titleText,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
  }
}
