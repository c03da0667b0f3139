/*
 * Holds the views of a step card row, made up of six labels, two icons and a divider, together
 * with a FitnessRecord variable. A concrete subclass sets that variable through the abstract
 * setter. Static inflate methods build the binding from item_step_card.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.customer.utils.fitness.FitnessRecord;
import com.cymeno.fitway.mycfitness.R;

public abstract class StepCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final TextView label4;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final View divider;

  /**
   * The bound record, protected so that the subclass's setStepItem can store it for its binding
   * pass; it may be null.
   */
  protected FitnessRecord stepItem;

  protected StepCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label1, TextView label2, TextView label3, ImageView icon1, TextView label4,
      ImageView icon2, TextView label5, TextView label6, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.icon1 = icon1;
    this.label4 = label4;
    this.icon2 = icon2;
    this.label5 = label5;
    this.label6 = label6;
    this.divider = divider;
  }

  /**
   * Accepts null, and what is shown for a null or changed record depends on the subclass.
   */
  public abstract void setStepItem(@Nullable FitnessRecord stepItem);

  @NonNull
  public static StepCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. When attachToRoot is true, the inflated
    // card is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StepCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding generated for item_step_card extends this class, and
    // otherwise ClassCastException is thrown.
    return (StepCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_step_card, root, attachToRoot, component);
  }
}
