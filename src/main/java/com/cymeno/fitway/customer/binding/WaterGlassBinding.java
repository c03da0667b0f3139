/*
 * Holds the image and amount text of one water glass item and inflates it from item_water_glass.
 * The three-argument inflate supplies DataBindingUtil's default component and forwards to the
 * four-argument form. That form lets ViewDataBinding.inflateInternal inflate the layout and return
 * its binding.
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

import com.cymeno.fitway.mycfitness.R;

public abstract class WaterGlassBinding extends ViewDataBinding {

  @NonNull
  public final ImageView glassImage;

  @NonNull
  public final TextView amountText;

  protected WaterGlassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView glassImage, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.glassImage = glassImage;
    this.amountText = amountText;
  }

  @NonNull
  public static WaterGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaterGlassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is false, parent only supplies layout parameters and the caller must add
    // the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_water_glass, parent, attachToParent, component);
  }
}
