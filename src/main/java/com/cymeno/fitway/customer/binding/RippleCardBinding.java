/*
 * Holds the views of the sensor selection layout as final fields: a RecyclerView, three CardViews,
 * a RippleBackground from the skyfishjy ripple library, images, texts, a button and a
 * LinearLayout. A subclass passes them once to the protected constructor. The constructor hands
 * the binding component, root and observed-field count to ViewDataBinding first, then stores each
 * view.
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
 * Binding base of the activity_sensor_selection layout: the views its generated subclass hands in.
 */
public abstract class RippleCardBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  @NonNull
  public final androidx.cardview.widget.CardView bottomCard;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.Button actionButton;

  @NonNull
  public final android.widget.LinearLayout container;

  /**
   * Only the reference is held; nothing in this class starts or stops its ripple animation.
   */
  @NonNull
  public final com.skyfishjy.library.RippleBackground rippleView;

  @NonNull
  public final android.widget.ImageView searchingImage;

  @NonNull
  public final androidx.cardview.widget.CardView topCard;

  @NonNull
  public final android.widget.TextView caption;

  @NonNull
  public final androidx.cardview.widget.CardView sideCard;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView infoText;

  /**
   * bottomCard, topCard and sideCard share the CardView type, as do several TextView parameters,
   * so an order mix-up in the subclass compiles and silently swaps views.
   */
  protected RippleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recycler,
      androidx.cardview.widget.CardView bottomCard,
      android.widget.ImageView icon,
      android.widget.TextView label,
      android.widget.Button actionButton,
      android.widget.LinearLayout container,
      com.skyfishjy.library.RippleBackground rippleView,
      android.widget.ImageView searchingImage,
      androidx.cardview.widget.CardView topCard,
      android.widget.TextView caption,
      androidx.cardview.widget.CardView sideCard,
      android.widget.TextView nameText,
      android.widget.TextView infoText) {
    // Forwarded untouched; _localFieldCount sets how many observable fields ViewDataBinding will
    // watch for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.bottomCard = bottomCard;
    this.icon = icon;
    this.label = label;
    this.actionButton = actionButton;
    this.container = container;
    this.rippleView = rippleView;
    this.searchingImage = searchingImage;
    this.topCard = topCard;
    this.caption = caption;
    this.sideCard = sideCard;
    this.nameText = nameText;
    this.infoText = infoText;
  }
}
