/*
 * Holds the twenty-one views of a list screen: header, content, empty and error groups, two
 * recyclers, a toolbar, icons and text. A subclass finds these views and passes them to the
 * constructor, and they stay reachable as public final fields.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  /**
   * A Group lets a caller change the visibility of several views at once by setting it on the
   * group.
   */
  public final Group contentGroup;
  public final LinearLayout bottomLayout;
  public final TextView actionText;
  public final ImageView actionIcon;
  public final TextView countText;
  public final ImageView iconImage;
  public final ImageView leftIcon;
  public final TextView emptyText;
  public final Group emptyGroup;
  public final LinearLayout topLayout;
  public final TextView footerText;
  public final ImageView rightIcon;
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout contentLayout;
  public final Toolbar screenToolbar;
  public final Group errorGroup;
  public final RecyclerView errorRecyclerView;
  public final TextView subtitleText;
  public final Group headerGroup;
  public final RecyclerView itemsRecyclerView;
  public final TextView titleText;

  /**
   * Parameters must be supplied in exactly this order. Several share a type (four Groups, two
   * RecyclerViews and two ConstraintLayouts), so swapping two of them still compiles but wires the
   * wrong view to the field.
   */
  protected ListScreenBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, Group contentGroup, LinearLayout bottomLayout, TextView actionText,
      ImageView actionIcon, TextView countText, ImageView iconImage, ImageView leftIcon,
      TextView emptyText, Group emptyGroup, LinearLayout topLayout, TextView footerText,
      ImageView rightIcon, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
      Toolbar screenToolbar, Group errorGroup, RecyclerView errorRecyclerView,
      TextView subtitleText, Group headerGroup, RecyclerView itemsRecyclerView,
      TextView titleText) {
    // Passes the local field count to ViewDataBinding, which sizes its observed-field table by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
    this.bottomLayout = bottomLayout;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
    this.countText = countText;
    this.iconImage = iconImage;
    this.leftIcon = leftIcon;
    this.emptyText = emptyText;
    this.emptyGroup = emptyGroup;
    this.topLayout = topLayout;
    this.footerText = footerText;
    this.rightIcon = rightIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.screenToolbar = screenToolbar;
    this.errorGroup = errorGroup;
    this.errorRecyclerView = errorRecyclerView;
    this.subtitleText = subtitleText;
    this.headerGroup = headerGroup;
    this.itemsRecyclerView = itemsRecyclerView;
    this.titleText = titleText;
  }
}
