/*
 * Holds final references to the booking screen's day calendar, navigation icon, slot list and two
 * header texts. They are assigned once in the constructor that BookingCalendarBindingImpl calls
 * with its array slots 1 to 5.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the PT session booking screen (activity_ptsession_booking): day calendar, slot list and
 * the booked-sessions header.
 */
public abstract class CalendarToolbarBinding extends ViewDataBinding {
  @NonNull
  public final devs.mulham.horizontalcalendar.HorizontalCalendarView calendarView;

  @NonNull
  public final android.widget.ImageView navIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * subtitleText and titleText are both TextViews, so only their position in the constructor call
   * keeps them apart.
   */
  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * The parameter order is calendar, icon, list, subtitle, title, which matches the alphabetical
   * id slots in the subclass.
   */
  protected CalendarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , devs.mulham.horizontalcalendar.HorizontalCalendarView calendarView
      , android.widget.ImageView navIcon
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , android.widget.TextView subtitleText
      , android.widget.TextView titleText) {
    // The subclass passes 0, so the base observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.navIcon = navIcon;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
