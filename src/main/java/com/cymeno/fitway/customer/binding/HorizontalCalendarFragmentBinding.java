/*
 * Declares 29 public final view references for a calendar-based screen, built around a
 * HorizontalCalendarView with lists, labels, icons and a toolbar. The class has no inflate or bind
 * factory. Instances come only from a concrete subclass that maps the views from its layout and
 * passes them into the protected constructor. Nothing else is stored, so the fields are fixed for
 * the life of the binding.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public abstract class HorizontalCalendarFragmentBinding extends ViewDataBinding {

    public final HorizontalCalendarView calendarView;

    public final LinearLayout container;

    public final TextView titleText;

    public final CircleImageView avatarImage;

    public final TextView subtitleText;

    public final ExpandableListView expandableList;

    public final FloatingActionButton addButton;

    public final ImageView previousIcon;

    public final ImageView nextIcon;

    public final ImageView todayIcon;

    public final TextView dateText;

    public final ImageView filterIcon;

    public final ImageView shareIcon;

    public final TextView caloriesText;

    public final TextView goalText;

    public final TextView totalText;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final ImageView menuIcon;

    public final Toolbar toolbar;

    public final ImageView backButton;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final ConstraintLayout rootLayout;

    /**
     * Takes the 29 views as positional parameters, and a subclass must pass them in exactly this
     * order. Several parameters share a type, for example eleven ImageView and ten TextView, so a
     * swapped argument still compiles and shows up only as the wrong view being updated at
     * runtime.
     */
    protected HorizontalCalendarFragmentBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, HorizontalCalendarView calendarView, LinearLayout container,
                                                TextView titleText, CircleImageView avatarImage, TextView subtitleText,
                                                ExpandableListView expandableList, FloatingActionButton addButton,
                                                ImageView previousIcon,
                                                ImageView nextIcon, ImageView todayIcon, TextView dateText, ImageView filterIcon,
                                                ImageView shareIcon, TextView caloriesText, TextView goalText, TextView totalText,
                                                RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, TextView labelOne,
                                                TextView labelTwo, TextView labelThree, TextView labelFour, ImageView menuIcon,
                                                Toolbar toolbar,
                                                ImageView backButton, LinearLayout leftLayout,
                                                LinearLayout rightLayout,
                                                ConstraintLayout rootLayout) {
        // The base constructor receives the component, the root view and the count of observable
        // fields before any field is assigned. The fields are final, so each is assigned once here
        // and never changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.container = container;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.expandableList = expandableList;
        this.addButton = addButton;
        this.previousIcon = previousIcon;
        this.nextIcon = nextIcon;
        this.todayIcon = todayIcon;
        this.dateText = dateText;
        this.filterIcon = filterIcon;
        this.shareIcon = shareIcon;
        this.caloriesText = caloriesText;
        this.goalText = goalText;
        this.totalText = totalText;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.menuIcon = menuIcon;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.rootLayout = rootLayout;
    }
}
