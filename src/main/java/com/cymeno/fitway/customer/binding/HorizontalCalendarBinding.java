package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base of the calories screen (fragment_calori): a day calendar, the nutrient chart and
 * the diet list below them.
 */
public abstract class HorizontalCalendarBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recycler;

  protected HorizontalCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }
}
