/*
 * Holds final references to the seven views of one layout: a horizontal calendar, a title, a
 * RecyclerView, a toolbar, the root ConstraintLayout and two extended floating action buttons. The
 * class is abstract and has no inflate helpers, so instances come only from a subclass calling the
 * protected constructor.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public abstract class CalendarScheduleBinding extends ViewDataBinding {
    @NonNull
    public final HorizontalCalendarView calendarView;

    @NonNull
    public final TextView titleText;

    /**
     * A RecyclerView lays out no items until both an adapter and a layout manager are attached.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ExtendedFloatingActionButton addButton;

    @NonNull
    public final ExtendedFloatingActionButton todayButton;

    /**
     * Each view is stored unchanged. addButton and todayButton share a type, so swapping them at
     * the call site compiles but binds each field to the other button.
     */
    protected CalendarScheduleBinding(Object bindingComponent, View root, int localFieldCount,
            HorizontalCalendarView calendarView, TextView titleText, RecyclerView recyclerView,
            Toolbar toolbar, ConstraintLayout rootLayout, ExtendedFloatingActionButton addButton,
            ExtendedFloatingActionButton todayButton) {
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.todayButton = todayButton;
    }
}
