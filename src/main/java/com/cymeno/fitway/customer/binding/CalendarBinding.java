/*
 * Keeps final references to the meetings screen views, set once by the subclass constructor. The
 * month and week type icons and the two date widgets are all exposed side by side. Nothing in this
 * class shows or hides either widget; it only holds the references.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the meetings screen (activity_meetings): month calendar or week picker and the meeting list.
 */
public abstract class CalendarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  /**
   * calendarTypeMonth and calendarTypeWeek are both ImageViews, so swapping them in the
   * constructor call compiles and goes unnoticed.
   */
  @NonNull
  public final android.widget.ImageView calendarTypeMonth;

  @NonNull
  public final android.widget.ImageView calendarTypeWeek;

  @NonNull
  public final com.applandeo.materialcalendarview.CalendarView calendarView;

  @NonNull
  public final com.github.jhonnyx2012.horizontalpicker.HorizontalPicker datePicker;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView meetingRecycler;

  /**
   * Arguments arrive in the order back, month icon, week icon, calendar, picker, list.
   * CalendarBindingImpl casts its array slots 1 to 6 in that same order.
   */
  protected CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView back
      , android.widget.ImageView calendarTypeMonth
      , android.widget.ImageView calendarTypeWeek
      , com.applandeo.materialcalendarview.CalendarView calendarView
      , com.github.jhonnyx2012.horizontalpicker.HorizontalPicker datePicker
      , androidx.recyclerview.widget.RecyclerView meetingRecycler) {
    // The subclass passes 0 here, so no field is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.calendarTypeMonth = calendarTypeMonth;
    this.calendarTypeWeek = calendarTypeWeek;
    this.calendarView = calendarView;
    this.datePicker = datePicker;
    this.meetingRecycler = meetingRecycler;
  }
}
