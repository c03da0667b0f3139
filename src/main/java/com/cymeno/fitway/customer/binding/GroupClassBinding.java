/*
 * Holds the calendar strip, placeholder image and RecyclerView of the group class screen, and
 * inflates that screen's layout, fragment_group_class, returning its binding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public abstract class GroupClassBinding extends ViewDataBinding {
  public final HorizontalCalendarView calendar;

  public final ImageView placeholderImage;

  public final RecyclerView recyclerView;

  protected GroupClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalCalendarView calendar, ImageView placeholderImage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.placeholderImage = placeholderImage;
    this.recyclerView = recyclerView;
  }

  /**
   * Convenience entry point that supplies the default binding component; with attachToRoot false
   * the root only provides layout parameters and the caller adds the view itself.
   */
  public static GroupClassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_group_class and returns the binding the library creates for it,
   * cast to this type.
   */
  @Deprecated
  public static GroupClassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_class, root, attachToRoot, component);
  }
}
