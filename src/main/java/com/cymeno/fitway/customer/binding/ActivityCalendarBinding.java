/*
 * Holds final, typed references to the views of a layout with a calendar, a horizontal day picker,
 * a list, a toolbar and navigation images, so callers use fields instead of looking views up by
 * id. A subclass supplies the views. The protected constructor passes the binding component, root
 * view and local field count to ViewDataBinding, then stores each view once.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;

public abstract class ActivityCalendarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button calanderButton;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView prevImage;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final HorizontalPicker horizontalPicker;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, Button calanderButton, ImageView nextImage, ImageView prevImage,
      CalendarView calendarView, HorizontalPicker horizontalPicker, RecyclerView itemList,
      Toolbar toolbar) {
    // The super call must come first, as Java requires. _localFieldCount tells ViewDataBinding how
    // many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.calanderButton = calanderButton;
    this.nextImage = nextImage;
    this.prevImage = prevImage;
    this.calendarView = calendarView;
    this.horizontalPicker = horizontalPicker;
    this.itemList = itemList;
    this.toolbar = toolbar;
  }
}
