/*
 * Gives typed access to a ruler layout: a RulerView, text views for a value with its minimum,
 * maximum and unit, two indicator images and a Guideline they are arranged against. A subclass
 * supplies the views. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores the eight views.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ke.tang.ruler.RulerView;

public abstract class ActivityRulerBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerMarkerMaxValue;

  @NonNull
  public final TextView centerMarkerMinValue;

  /**
   * A ConstraintLayout Guideline is never drawn and only serves as an anchor that other views are
   * constrained to. Moving it shifts those views, not anything visible of its own.
   */
  @NonNull
  public final Guideline centerMarkerRuler;

  @NonNull
  public final ImageView centerMarkerRulerIndicatorLeft;

  @NonNull
  public final ImageView centerMarkerRulerIndicatorRight;

  @NonNull
  public final TextView centerMarkerText;

  @NonNull
  public final TextView centerMarkerUnitValue;

  /**
   * RulerView comes from the ke.tang.ruler library. The text views are separate, so the value they
   * show does not change unless the calling code updates them.
   */
  @NonNull
  public final RulerView rulerview;

  protected ActivityRulerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView centerMarkerMaxValue, TextView centerMarkerMinValue, Guideline centerMarkerRuler,
      ImageView centerMarkerRulerIndicatorLeft, ImageView centerMarkerRulerIndicatorRight,
      TextView centerMarkerText, TextView centerMarkerUnitValue, RulerView rulerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerMarkerMaxValue = centerMarkerMaxValue;
    this.centerMarkerMinValue = centerMarkerMinValue;
    this.centerMarkerRuler = centerMarkerRuler;
    this.centerMarkerRulerIndicatorLeft = centerMarkerRulerIndicatorLeft;
    this.centerMarkerRulerIndicatorRight = centerMarkerRulerIndicatorRight;
    this.centerMarkerText = centerMarkerText;
    this.centerMarkerUnitValue = centerMarkerUnitValue;
    this.rulerview = rulerview;
  }
}
