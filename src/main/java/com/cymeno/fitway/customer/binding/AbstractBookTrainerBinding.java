/*
 * Stores typed, final references to the views of a trainer-booking screen so screen code can use
 * them without looking up ids. A concrete subclass maps the views from the inflated layout and
 * passes them to the protected constructor, which assigns each field exactly once.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public abstract class AbstractBookTrainerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView back;

  @NonNull
  public final ExtendedFloatingActionButton bookTrainer;

  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView recyclerViewClass;

  @NonNull
  public final TextView slotAvailableTxt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarName;

  /**
   * Arguments are matched by position only. back and menu are both ImageView, and slotAvailableTxt
   * and toolbarName are both TextView, so swapping either pair still compiles but binds the wrong
   * view.
   */
  protected AbstractBookTrainerBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
      @NonNull ImageView back, @NonNull ExtendedFloatingActionButton bookTrainer,
      @NonNull HorizontalCalendarView calendarView, @NonNull ImageView menu,
      @NonNull RecyclerView recyclerViewClass, @NonNull TextView slotAvailableTxt,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarName) {
    super(bindingComponent, root, localFieldCount);
    this.back = back;
    this.bookTrainer = bookTrainer;
    this.calendarView = calendarView;
    this.menu = menu;
    this.recyclerViewClass = recyclerViewClass;
    this.slotAvailableTxt = slotAvailableTxt;
    this.toolbar = toolbar;
    this.toolbarName = toolbarName;
  }
}
