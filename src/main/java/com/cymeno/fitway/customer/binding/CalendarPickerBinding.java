/*
 * Abstract holder for a date-selection screen: a HorizontalCalendarView, a HorizontalPicker,
 * header and footer layouts, a RecyclerView with an empty-state text, and a Toolbar. The
 * constructor forwards the binding component, root and field count to ViewDataBinding and stores
 * each view reference as a public final field.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CalendarPickerBinding extends ViewDataBinding {

    public final devs.mulham.horizontalcalendar.HorizontalCalendarView calendarView;
    public final com.github.jhonnyx2012.horizontalpicker.HorizontalPicker datePicker;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout footerLayout;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final android.widget.TextView emptyText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * headerLayout and footerLayout share a type, so a subclass that swaps them still compiles but
     * makes each field name the other view.
     */
    protected CalendarPickerBinding(Object bindingComponent, View root, int localFieldCount
        , devs.mulham.horizontalcalendar.HorizontalCalendarView calendarView
        , com.github.jhonnyx2012.horizontalpicker.HorizontalPicker datePicker
        , android.widget.LinearLayout headerLayout
        , android.widget.LinearLayout footerLayout
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.TextView emptyText
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView;
        this.datePicker = datePicker;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.listView = listView;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }
}
