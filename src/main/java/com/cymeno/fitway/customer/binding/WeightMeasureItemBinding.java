/*
 * Holds the divider, image and two text views of a measurement row as final fields, assigned once
 * by a subclass constructor. It also offers inflate, which builds the row through ViewDataBinding
 * with the default binding component.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

/**
 * Binding base of the item_weight_measure_info layout: the views its generated subclass hands in.
 */
public abstract class WeightMeasureItemBinding extends ViewDataBinding {

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.ImageView measureImage;

  @NonNull
  public final android.widget.TextView measureTitle;

  @NonNull
  public final android.widget.TextView measureValue;

  protected WeightMeasureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View divider,
      android.widget.ImageView measureImage,
      android.widget.TextView measureTitle,
      android.widget.TextView measureValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.measureImage = measureImage;
    this.measureTitle = measureTitle;
    this.measureValue = measureValue;
  }

  @NonNull
  public static WeightMeasureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once. With false it only borrows root's
    // layout parameters, which suits a RecyclerView that adds the row itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_weight_measure_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
