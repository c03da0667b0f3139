/*
 * Holds eleven views of a heart rate card, including a LineChart from the charting library, in
 * public final fields. The static inflate methods inflate the fragment_exercise_heart_rate_card
 * layout and return its binding. The three-argument form supplies the default binding component
 * and delegates to the four-argument form.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Callers get instances from the inflate methods below, since this type is abstract.
 */
public abstract class HeartRateCardBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final LinearLayout cardLayout;

  public final TextView dateText;

  public final LineChart heartRateChart;

  public final ImageView iconThree;

  public final ImageView iconTwo;

  public final ImageView iconOne;

  public final TextView titleText;

  public final TextView unitText;

  public final TextView valueText;

  public final ImageView actionIcon;

  /**
   * Parameters come in a different order from the field declarations. Fields are assigned by name,
   * but subclasses must pass views by position.
   */
  protected HeartRateCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, TextView valueText,
      TextView unitText, TextView titleText, LineChart heartRateChart,
      ConstraintLayout contentLayout, TextView dateText, ImageView actionIcon,
      LinearLayout cardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.valueText = valueText;
    this.unitText = unitText;
    this.titleText = titleText;
    this.heartRateChart = heartRateChart;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.actionIcon = actionIcon;
    this.cardLayout = cardLayout;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true, the inflated view is added
   * to root; with false, root only supplies layout parameters.
   */
  public static HeartRateCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated but still the overload that does the work. component is passed through
   * unchanged as an Object.
   */
  @Deprecated
  public static HeartRateCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns the binding for the given layout id, so this layout must produce a
    // HeartRateCardBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_exercise_heart_rate_card, root, attachToRoot, component);
  }
}
