/*
 * Holds typed references to six views of a card layout: a ConstraintLayout, two LinearLayouts, two
 * TextViews and an ImageView. A subclass passes them in once through the protected constructor,
 * which sets up ViewDataBinding first and then stores each view in a final field.
 */
package com.cymeno.fitway.customer.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ImageView icon;

  /**
   * title and value are both TextViews, and infoContainer and footer are both LinearLayouts, so
   * only the argument order decides which field gets which view.
   */
  protected CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardLayout, LinearLayout infoContainer, TextView title, TextView value,
      LinearLayout footer, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.infoContainer = infoContainer;
    this.title = title;
    this.value = value;
    this.footer = footer;
    this.icon = icon;
  }
}
