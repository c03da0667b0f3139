/*
 * Holds a water-intake card's title, icon, amount and goal texts and a progress view in public
 * final fields. The static inflate methods inflate the item_water_card layout and return its
 * binding, and the three-argument form supplies the default component.
 */
package com.cymeno.fitway.customer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymeno.fitway.mycfitness.R;

public abstract class WaterCardBinding extends ViewDataBinding {
  public final TextView amountText;

  public final TextView goalText;

  /**
   * A plain View, so any progress effect must come from changing its size or background rather
   * than from a progress API.
   */
  public final View progressView;

  public final TextView titleText;

  public final ImageView waterIcon;

  /**
   * amountText and goalText are both TextViews, as is titleText, so their positions must match.
   */
  protected WaterCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView waterIcon, View progressView, TextView amountText,
      TextView goalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.waterIcon = waterIcon;
    this.progressView = progressView;
    this.amountText = amountText;
    this.goalText = goalText;
  }

  /**
   * attachToRoot should be false inside a RecyclerView adapter, where the list attaches item views
   * itself.
   */
  public static WaterCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WaterCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The item_water_card layout must produce a WaterCardBinding for this return to succeed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_water_card, root, attachToRoot, component);
  }
}
