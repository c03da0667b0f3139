/*
 * Exposes typed, final references to a weight-measurement screen and can inflate its own layout.
 * The views are a collapsing app bar with toolbar and title, an input area with weight, unit, BMI
 * and date labels plus a Guideline, and a history list inside a NestedScrollView. inflate fills in
 * the default binding component, and inflateInternal inflates fragment_weight_measurement and
 * casts the result to this class.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AbstractWeightMeasurementBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bmiText;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dateText;

  /**
   * A Guideline is an invisible ConstraintLayout helper. Holding it here lets code move it at
   * runtime, for example through ConstraintLayout.LayoutParams.guidePercent, which shifts every
   * view constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView weightText;

  /**
   * Five TextView and two ConstraintLayout parameters share types, so their order must match this
   * signature. For example, swapping weightText and bmiText compiles but shows each value in the
   * other's label.
   */
  protected AbstractWeightMeasurementBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView titleText, @NonNull Guideline guideline,
      @NonNull NestedScrollView scrollView, @NonNull TextView weightText,
      @NonNull ConstraintLayout inputLayout, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView bmiText,
      @NonNull TextView dateText, @NonNull RecyclerView historyRecycler,
      @NonNull TextView unitText) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.bmiText = bmiText;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.guideline = guideline;
    this.historyRecycler = historyRecycler;
    this.inputLayout = inputLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.unitText = unitText;
    this.weightText = weightText;
  }

  /**
   * With attachToRoot true the new view is added to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static AbstractWeightMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AbstractWeightMeasurementBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding class that the data-binding library maps to this layout
    // extends this class; otherwise it throws ClassCastException.
    return (AbstractWeightMeasurementBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_weight_measurement, root, attachToRoot, component);
  }
}
