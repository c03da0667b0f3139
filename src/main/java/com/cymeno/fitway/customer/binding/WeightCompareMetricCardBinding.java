/*
 * Exposes the four text views of a metric comparison row as final fields. It also offers inflate,
 * which expands the row layout through ViewDataBinding with the default binding component and
 * returns the binding built for it.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Binding base of one comparison row (item_weight_compare_metric_card): metric label, value,
 * difference and status.
 */
public abstract class WeightCompareMetricCardBinding extends ViewDataBinding {

  @NonNull
  public final TextView deltaText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  protected WeightCompareMetricCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deltaText, TextView titleText, TextView unitText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deltaText = deltaText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  @NonNull
  public static WeightCompareMetricCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only lends its layout parameters, and with true the row
    // is added to it at once.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_weight_compare_metric_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
