/*
 * Declares, as final fields, every view of a dashboard layout that a concrete binding subclass
 * hands over through one constructor. Most entries repeat a pattern of a divider View, two
 * ImageViews, a ConstraintLayout and a TextView. The remaining fields are toolbar parts,
 * guidelines, a custom curve view and two circular images. The constructor forwards the component,
 * root and field count to ViewDataBinding and then stores each view exactly as received.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.customer.utils.CurveView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so each instance comes from a subclass that finds the views and calls the constructor
 * below.
 */
public abstract class DashboardBinding extends ViewDataBinding {
  /**
   * Entry 1 of the repeated pattern: divider1, icon1, icon2, container1 and label1. Entries 2 to
   * 7, 9 to 11, 13, 14 and 16 keep this field order.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ConstraintLayout container1;

  @NonNull
  public final TextView label1;

  /**
   * The app bar sits inside entry 1's run of constructor parameters, between label1 and divider2,
   * and not at the start of the list.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final TextView label2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ConstraintLayout container3;

  @NonNull
  public final TextView label3;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ConstraintLayout container4;

  @NonNull
  public final TextView label4;

  @NonNull
  public final View divider5;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ConstraintLayout container5;

  @NonNull
  public final TextView label5;

  @NonNull
  public final View divider6;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView icon12;

  @NonNull
  public final ConstraintLayout container6;

  @NonNull
  public final TextView label6;

  @NonNull
  public final View divider7;

  @NonNull
  public final ImageView icon13;

  @NonNull
  public final ImageView icon14;

  @NonNull
  public final ConstraintLayout container7;

  @NonNull
  public final TextView label7;

  /**
   * The collapsing toolbar and container8 come before divider8, so entry 8's container leads its
   * group while the others end with it.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout container8;

  @NonNull
  public final View divider8;

  @NonNull
  public final ImageView icon15;

  @NonNull
  public final ImageView icon16;

  @NonNull
  public final TextView label8;

  /**
   * Two guidelines, start and end, sit between label8 and divider9.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final View divider9;

  @NonNull
  public final ImageView icon17;

  @NonNull
  public final ImageView icon18;

  @NonNull
  public final ConstraintLayout container9;

  @NonNull
  public final TextView label9;

  @NonNull
  public final View divider10;

  @NonNull
  public final ImageView icon19;

  @NonNull
  public final ImageView icon20;

  @NonNull
  public final ConstraintLayout container10;

  @NonNull
  public final TextView label10;

  @NonNull
  public final View divider11;

  @NonNull
  public final ImageView icon21;

  @NonNull
  public final ImageView icon22;

  @NonNull
  public final ConstraintLayout container11;

  @NonNull
  public final TextView label11;

  @NonNull
  public final View divider12;

  @NonNull
  public final ImageView icon23;

  @NonNull
  public final ImageView icon24;

  /**
   * In entry 12, label12 comes before container12, which is the reverse of the usual
   * container-then-label order.
   */
  @NonNull
  public final TextView label12;

  @NonNull
  public final ConstraintLayout container12;

  @NonNull
  public final View divider13;

  @NonNull
  public final ImageView icon25;

  @NonNull
  public final ImageView icon26;

  @NonNull
  public final ConstraintLayout container13;

  @NonNull
  public final TextView label13;

  @NonNull
  public final View divider14;

  @NonNull
  public final ImageView icon27;

  @NonNull
  public final ImageView icon28;

  @NonNull
  public final ConstraintLayout container14;

  @NonNull
  public final TextView label14;

  /**
   * label15 follows label14 directly and belongs to no icon group.
   */
  @NonNull
  public final TextView label15;

  /**
   * CurveView is a project class, and only its reference is stored here.
   */
  @NonNull
  public final CurveView curveView;

  @NonNull
  public final View divider15;

  @NonNull
  public final ImageView icon29;

  /**
   * Entry 15 mixes CircleImageViews into the pattern: divider15, icon29, avatar1, icon30,
   * container15, label16, and then avatar2.
   */
  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final ImageView icon30;

  @NonNull
  public final ConstraintLayout container15;

  @NonNull
  public final TextView label16;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final View divider16;

  @NonNull
  public final ImageView icon31;

  @NonNull
  public final ImageView icon32;

  @NonNull
  public final ConstraintLayout container16;

  @NonNull
  public final TextView label17;

  /**
   * container17, toolbar and container18 follow entry 16 and form no icon group.
   */
  @NonNull
  public final ConstraintLayout container17;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout container18;

  @NonNull
  public final TextView label18;

  /**
   * label18, label19 and label20 end the list with no container.
   */
  @NonNull
  public final TextView label19;

  @NonNull
  public final TextView label20;

  /**
   * Many neighbouring parameters share a type, such as pairs of ImageViews. Swapping two of them
   * in a subclass call still compiles and silently stores the wrong views, so callers must match
   * this exact order.
   */
  protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, ImageView icon1, ImageView icon2, ConstraintLayout container1,
      TextView label1, AppBarLayout appBarLayout, View divider2, ImageView icon3, ImageView icon4,
      ConstraintLayout container2, TextView label2, View divider3, ImageView icon5, ImageView icon6,
      ConstraintLayout container3, TextView label3, View divider4, ImageView icon7, ImageView icon8,
      ConstraintLayout container4, TextView label4, View divider5, ImageView icon9,
      ImageView icon10, ConstraintLayout container5, TextView label5, View divider6,
      ImageView icon11, ImageView icon12, ConstraintLayout container6, TextView label6,
      View divider7, ImageView icon13, ImageView icon14, ConstraintLayout container7,
      TextView label7, CollapsingToolbarLayout collapsingToolbar, ConstraintLayout container8,
      View divider8, ImageView icon15, ImageView icon16, TextView label8, Guideline guidelineStart,
      Guideline guidelineEnd, View divider9, ImageView icon17, ImageView icon18,
      ConstraintLayout container9, TextView label9, View divider10, ImageView icon19,
      ImageView icon20, ConstraintLayout container10, TextView label10, View divider11,
      ImageView icon21, ImageView icon22, ConstraintLayout container11, TextView label11,
      View divider12, ImageView icon23, ImageView icon24, TextView label12,
      ConstraintLayout container12, View divider13, ImageView icon25, ImageView icon26,
      ConstraintLayout container13, TextView label13, View divider14, ImageView icon27,
      ImageView icon28, ConstraintLayout container14, TextView label14, TextView label15,
      CurveView curveView, View divider15, ImageView icon29, CircleImageView avatar1,
      ImageView icon30, ConstraintLayout container15, TextView label16, CircleImageView avatar2,
      View divider16, ImageView icon31, ImageView icon32, ConstraintLayout container16,
      TextView label17, ConstraintLayout container17, Toolbar toolbar,
      ConstraintLayout container18, TextView label18, TextView label19, TextView label20) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the views are
    // stored only after that call.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are @NonNull, yet the constructor stores what it receives without checking, so a
    // subclass must never pass null.
    this.divider1 = divider1;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.container1 = container1;
    this.label1 = label1;
    this.appBarLayout = appBarLayout;
    this.divider2 = divider2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.container2 = container2;
    this.label2 = label2;
    this.divider3 = divider3;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.container3 = container3;
    this.label3 = label3;
    this.divider4 = divider4;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.container4 = container4;
    this.label4 = label4;
    this.divider5 = divider5;
    this.icon9 = icon9;
    this.icon10 = icon10;
    this.container5 = container5;
    this.label5 = label5;
    this.divider6 = divider6;
    this.icon11 = icon11;
    this.icon12 = icon12;
    this.container6 = container6;
    this.label6 = label6;
    this.divider7 = divider7;
    this.icon13 = icon13;
    this.icon14 = icon14;
    this.container7 = container7;
    this.label7 = label7;
    this.collapsingToolbar = collapsingToolbar;
    this.container8 = container8;
    this.divider8 = divider8;
    this.icon15 = icon15;
    this.icon16 = icon16;
    this.label8 = label8;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.divider9 = divider9;
    this.icon17 = icon17;
    this.icon18 = icon18;
    this.container9 = container9;
    this.label9 = label9;
    this.divider10 = divider10;
    this.icon19 = icon19;
    this.icon20 = icon20;
    this.container10 = container10;
    this.label10 = label10;
    this.divider11 = divider11;
    this.icon21 = icon21;
    this.icon22 = icon22;
    this.container11 = container11;
    this.label11 = label11;
    this.divider12 = divider12;
    this.icon23 = icon23;
    this.icon24 = icon24;
    this.label12 = label12;
    this.container12 = container12;
    this.divider13 = divider13;
    this.icon25 = icon25;
    this.icon26 = icon26;
    this.container13 = container13;
    this.label13 = label13;
    this.divider14 = divider14;
    this.icon27 = icon27;
    this.icon28 = icon28;
    this.container14 = container14;
    this.label14 = label14;
    this.label15 = label15;
    this.curveView = curveView;
    this.divider15 = divider15;
    this.icon29 = icon29;
    this.avatar1 = avatar1;
    this.icon30 = icon30;
    this.container15 = container15;
    this.label16 = label16;
    this.avatar2 = avatar2;
    this.divider16 = divider16;
    this.icon31 = icon31;
    this.icon32 = icon32;
    this.container16 = container16;
    this.label17 = label17;
    this.container17 = container17;
    this.toolbar = toolbar;
    this.container18 = container18;
    this.label18 = label18;
    this.label19 = label19;
    this.label20 = label20;
  }
}
